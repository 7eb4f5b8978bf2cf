// Stand-in for com.andrognito.patternlockview.listener.PatternLockViewListener (PatternLockView library,
// not served by any reachable registry): what a PatternLockView tells about the pattern being drawn.
package com.andrognito.patternlockview.listener;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

public interface PatternLockViewListener {
    /** A finger went down on the view: a new pattern starts. */
    void onStarted();

    /** One or more dots were added; {@code progressPattern} holds all dots crossed so far. */
    void onProgress(List<PatternLockView.Dot> progressPattern);

    /** The finger went up; {@code pattern} holds the dots crossed, in order. */
    void onComplete(List<PatternLockView.Dot> pattern);

    /** The pattern was cleared (clearPattern or a cancelled touch). */
    void onCleared();
}
