package lib.bazookastudio.admanager;

/**
 * Audience Network placement ids, one per ad format. Plain fields so Gson can cache them.
 */
public class KeyFacebookParameter {
    public String bannerId = "";
    public String interstitialId = "";
    public String nativeId = "";
    public String nativeBannerId = "";
}
