package app.ads2;

/**
 * Held by FacebookAdvancedManager for the Audience Network load timeout; see
 * manager.FacebookTimeoutListener.
 */
public interface TimeoutListener {
}
