package ads.wiring;

import android.os.Handler;

/**
 * Shared state of PostDelayedRunnable: the main-thread handler (null until set) and the two tasks
 * it posts, the second one 200 ms after the first.
 */
public final class MainThreadPoster {
    public static Handler handler;
    public static Runnable task;
    public static Runnable delayedTask;
}
