/*
 * Carries an event's source, payload and delay, and hands them to a listener. apply casts the
 * listener to EventListener and the stored target to EventSource, so target must be an
 * EventSource, as the first constructor stores it. The int constructor sets a 3000 ms delay for
 * any mode other than 1; mode 1 leaves the delay at 0.
 */
package timing;

import android.os.Handler;

import adevents.EventListener;
import adevents.EventSource;
import adevents.ListenerAction;

public class TimedEvent implements ListenerAction
{
    public long delayMillis;
    public Object target;
    public Object payload;
    // The splash's pending timeout: the handler it was posted to and the runnable itself.
    public Handler handler;
    public Runnable runnable;

    public TimedEvent(final EventSource target, Object payload, long delayMillis)
    {
        this.target = target;
        this.payload = payload;
        this.delayMillis = delayMillis;
    }

    @Override
    public void apply(Object listener)
    {
        ((EventListener) listener).onEvent((EventSource) target, payload, delayMillis);
    }

    public TimedEvent(int mode)
    {
        if (mode != 1)
        {
            delayMillis = 3000L;
            return;
        }
    }
}
