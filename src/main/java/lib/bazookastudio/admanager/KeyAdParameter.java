package lib.bazookastudio.admanager;

/**
 * The ad ids in use for both networks.
 */
public class KeyAdParameter {
    public KeyAdMobParameter admob;
    public KeyFacebookParameter facebook;

    public KeyAdParameter(KeyAdMobParameter admob, KeyFacebookParameter facebook) {
        this.admob = admob;
        this.facebook = facebook;
    }
}
