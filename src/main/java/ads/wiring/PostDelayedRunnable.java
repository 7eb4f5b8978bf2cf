package ads.wiring;

import android.os.Handler;

/**
 * Reads only static state of MainThreadPoster, so every instance behaves the same.
 */
public final class PostDelayedRunnable implements Runnable {
    // Posts the task now and the delayed task 200 ms later, if a handler is set.
    @Override
    public final void run() {
        Handler handler = MainThreadPoster.handler;
        if (handler != null) {
            handler.post(MainThreadPoster.task);
            MainThreadPoster.handler.postDelayed(MainThreadPoster.delayedTask, 200L);
        }
    }
}
