/*
 * Base for disposables whose cleanup must happen once and on the main looper's thread. dispose
 * flips an atomic flag and runs onDisposed directly when already on the main looper, or schedules
 * it on MainScheduler.mainThread otherwise. isDisposed reports the flag, which can be true before
 * a scheduled onDisposed has run.
 */
package disposables;

import android.os.Looper;

import app.disposal.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import scheduler.MainScheduler;

import scheduling.TaskScheduler;

public abstract class AbstractDisposable implements Disposable
{
   public final AtomicBoolean disposed = new AtomicBoolean();

   /**
    * compareAndSet lets only the first of several concurrent calls through, so later calls do
    * nothing. A null MainScheduler.mainThread throws NullPointerException off the main thread.
    */
   @Override
   public final void dispose()
   {
      if (disposed.compareAndSet(false, true))
      {
         if (Looper.myLooper() == Looper.getMainLooper())
            onDisposed();
         else
         {
            TaskScheduler scheduler = MainScheduler.mainThread;
            Objects.requireNonNull(scheduler, "scheduler == null");
            scheduler.schedule(new Runnable()
            {
               @Override
               public void run()
               {
                  onDisposed();
               }
            }, 0L, TimeUnit.NANOSECONDS);
         }
      }
   }

   public final boolean isDisposed()
   {
      return disposed.get();
   }

   /**
    * Called once when dispose() is called
    */
   public abstract void onDisposed();

}
