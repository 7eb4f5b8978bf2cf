package adcallback;

/**
 * What the screen that shows the app-open ad hears about it. Every method is a no-op, so a screen
 * overrides only what it needs.
 */
public abstract class AdCallbackBase {

    /** The ad is on screen. */
    public void onAdsShow() {
    }

    /** The user closed the ad. */
    public void onAdsClosed() {
    }

    /** No ad could be shown; the screen goes on without one. */
    public void onAdsFailToShow() {
    }
}
