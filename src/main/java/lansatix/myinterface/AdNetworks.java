package lansatix.myinterface;

/**
 * The network that served an ad, as reported to the screen's AdCallback.
 */
public enum AdNetworks {
    ADMOB,
    FACEBOOK
}
