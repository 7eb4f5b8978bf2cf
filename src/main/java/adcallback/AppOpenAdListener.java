package adcallback;

/**
 * Load events of the app-open ad, as AppOpenAdsUtils preloads it.
 */
public interface AppOpenAdListener {
    void onStartLoad();

    void onAdLoaded();

    void onAdLoadFailed();
}
