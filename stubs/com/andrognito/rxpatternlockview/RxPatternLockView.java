// Stand-in for com.andrognito.rxpatternlockview.RxPatternLockView (PatternLockView's RxJava 2 add-on, not
// served by any reachable registry): a PatternLockView's listener events as Observables. The event types are
// the app's own pattern.dots classes (PlainDotList = a completed pattern; CountedDotList = any change, its
// count being 0 started, 1 progress, 2 complete, 3 cleared).
package com.andrognito.rxpatternlockview;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.List;

import io.reactivex.Observable;
import pattern.dots.CountedDotList;
import pattern.dots.PlainDotList;

public final class RxPatternLockView {
    private RxPatternLockView() {}

    /** Emits the drawn dots each time the user lifts the finger; stops listening when disposed. */
    public static Observable<PlainDotList> patternComplete(PatternLockView patternLockView) {
        return Observable.create(emitter -> {
            PatternLockViewListener listener = new PatternLockViewListener() {
                @Override public void onStarted() {}

                @Override public void onProgress(List<PatternLockView.Dot> progressPattern) {}

                @Override public void onComplete(List<PatternLockView.Dot> pattern) {
                    emitter.onNext(new PlainDotList(pattern));
                }

                @Override public void onCleared() {}
            };
            patternLockView.addPatternLockListener(listener);
            emitter.setCancellable(() -> patternLockView.removePatternLockListener(listener));
        });
    }

    /** Emits every listener event with its kind (0 started, 1 progress, 2 complete, 3 cleared) and the dots. */
    public static Observable<CountedDotList> patternChanges(PatternLockView patternLockView) {
        return Observable.create(emitter -> {
            PatternLockViewListener listener = new PatternLockViewListener() {
                @Override public void onStarted() {
                    emitter.onNext(new CountedDotList(0, null));
                }

                @Override public void onProgress(List<PatternLockView.Dot> progressPattern) {
                    emitter.onNext(new CountedDotList(1, progressPattern));
                }

                @Override public void onComplete(List<PatternLockView.Dot> pattern) {
                    emitter.onNext(new CountedDotList(2, pattern));
                }

                @Override public void onCleared() {
                    emitter.onNext(new CountedDotList(3, null));
                }
            };
            patternLockView.addPatternLockListener(listener);
            emitter.setCancellable(() -> patternLockView.removePatternLockListener(listener));
        });
    }
}
