/*
 * Holds a pattern's dots together with a separate count supplied by the caller.
 */
package pattern.dots;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class CountedDotList extends DotListHolder {

    /**
     * Set once in the constructor and never checked against the dots list.
     */
    public final int count;

    public CountedDotList(int count, List<PatternLockView.Dot> dots) {
        super(dots);
        this.count = count;
    }
}
