package lib.bazookastudio.admanager;

/**
 * AdMob ad unit ids, one per ad format. Plain fields so Gson can cache them.
 */
public class KeyAdMobParameter {
    public String bannerId = "";
    public String interstitialId = "";
    public String nativeId = "";
    public String rewardedId = "";
    public String openAdsId = "";
}
