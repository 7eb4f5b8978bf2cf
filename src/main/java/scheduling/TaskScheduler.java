package scheduling;

import java.util.concurrent.TimeUnit;

/**
 * Runs a task on the scheduler's thread after a delay (disposables.AbstractDisposable uses the
 * main-thread one, scheduler.MainScheduler.mainThread).
 */
public abstract class TaskScheduler {
    public abstract void schedule(Runnable run, long delay, TimeUnit unit);
}
