/*
 * Holds a pattern's dots with nothing added to DotListHolder.
 */
package pattern.dots;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public class PlainDotList extends DotListHolder {
    public PlainDotList(List<PatternLockView.Dot> dots) {
        super(dots);
    }
}
