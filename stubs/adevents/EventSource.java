// Stand-in for a library-internal event-source type that timing/TimedEvent's merged listener part
// names; only the type is needed.
package adevents;

public interface EventSource {
}
