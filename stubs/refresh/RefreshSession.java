// Stand-in for the swipe-refresh session type that app/ui/listeners/UiRunnable's merged refresh kind reads:
// the controller it drives and the refreshing state it applies. Nothing in the app creates one.
package refresh;

public class RefreshSession {
    public RefreshController controller;
    public boolean refreshing;
}
