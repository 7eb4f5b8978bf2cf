package manager;

import app.ads.AdManager;
import app.ads2.TimeoutListener;

/**
 * Gives the Audience Network load timeout access to the ad manager whose advertisement settings it
 * changes.
 */
public class FacebookTimeoutListener implements TimeoutListener {

    public final AdManager adManager;

    public FacebookTimeoutListener(AdManager adManager) {
        this.adManager = adManager;
    }
}
