package ya;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

/**
 * A scheduler that runs its tasks on a Handler's thread (obfuscated name; scheduler.MainScheduler
 * builds one over the main looper).
 */
public final class b_2 extends wa.b_2 {
    public final Handler handler;

    public b_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void schedule(Runnable run, long delay, TimeUnit unit) {
        handler.postDelayed(run, unit.toMillis(delay));
    }
}
