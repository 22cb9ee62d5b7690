/*
 * Base for call event listeners. NONE is a shared instance with no overrides, and
 * EventListenerFactory creates a listener for each HttpCall.
 */
package app.net;

public abstract class NoOpEventListener {
    public static final NoOpEventListener NONE = new NoOpEventListener() {
    };

    public interface EventListenerFactory {
        NoOpEventListener create(HttpCall httpCall);
    }
}
