package ads.wiring;

/**
 * The three AdShield settings that AdShield2Options holds; equality between options goes through
 * these getters.
 */
public abstract class AdShieldOptions {
    public abstract String getClientVersion();

    public abstract boolean shouldGetAdvertisingIdValue();

    public abstract boolean isGooglePlayServicesAvailableValue();
}
