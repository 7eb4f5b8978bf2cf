// Stand-in for com.andrognito.patternlockview.utils.PatternLockUtils (PatternLockView library, not served
// by any reachable registry): turns a drawn pattern into the string the app stores and compares.
package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public final class PatternLockUtils {
    private PatternLockUtils() {}

    /**
     * Each dot becomes its index in the grid (row * dotCount + column), written in decimal, one after
     * the other: on a 3x3 grid the top row drawn left to right is "012".
     */
    public static String patternToString(PatternLockView patternLockView, List<PatternLockView.Dot> pattern) {
        if (pattern == null) {
            return "";
        }
        int dotCount = patternLockView.getDotCount();
        StringBuilder builder = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            builder.append(dot.getRow() * dotCount + dot.getColumn());
        }
        return builder.toString();
    }
}
