// Stand-in for a library-internal "apply to each listener" callback that timing/TimedEvent implements.
package adevents;

public interface ListenerAction {
    void apply(Object listener);
}
