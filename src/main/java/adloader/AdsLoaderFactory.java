package adloader;

import com.facebook.ads.AudienceNetworkAds;

import util.Logger2;

/**
 * Logs the outcome of the Audience Network start-up begun by GlobalApp.
 */
public class AdsLoaderFactory implements AudienceNetworkAds.InitListener {

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        Logger2.log("FacebookAdConfig", "Facebook SDK initialized: success = " + result.isSuccess() + " > " + result.getMessage());
    }
}
