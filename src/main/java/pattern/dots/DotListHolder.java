package pattern.dots;

import androidx.annotation.Nullable;

import com.andrognito.patternlockview.PatternLockView;

import java.util.ArrayList;
import java.util.List;

public abstract class DotListHolder {
    public List<PatternLockView.Dot> dots;

    public DotListHolder(List<PatternLockView.Dot> dots) {
        this.dots = dots;
    }

    /** Returns a copy of the dots, or an empty list when none are set. */
    @Nullable
    public List<PatternLockView.Dot> getDots() {
        // Never returns null; each call builds a new list, so callers may edit it without touching
        // dots.
        return dots == null ? new ArrayList<>() : new ArrayList<>(dots);
    }
}
