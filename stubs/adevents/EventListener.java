// Stand-in for a library-internal listener type that timing/TimedEvent's merged listener part calls.
package adevents;

public interface EventListener {
    void onEvent(EventSource source, Object payload, long delayMillis);
}
