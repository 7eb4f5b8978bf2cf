/*
 * Keeps one shared scheduler, a ya.b_2 built over a Handler on the main Looper and exposed as
 * mainThread.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.internal.util.ExceptionHelper;

/**
 * Holds the scheduler that runs its work on the Android main thread.
 */
public final class MainScheduler {
  public static final wa.b_2 mainThread;
  
  static {
    wa.b_2 scheduler;
    try {
      scheduler = MainSchedulerHolder.scheduler;
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
    } catch (Throwable e) {
      // Any failure while reading the holder is rethrown through ExceptionHelper.wrapOrThrow, so
      // MainScheduler then fails to initialize.
      throw ExceptionHelper.wrapOrThrow(e);
    }
    mainThread = scheduler;
  }

  public static final class MainSchedulerHolder {
    public static final wa.b_2 scheduler = new ya.b_2(new Handler(Looper.getMainLooper()));
  }
}
