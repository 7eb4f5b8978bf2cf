/*
 * Immutable value holder for a client version string and two flags, with equality, hashing and
 * text form defined over those three values.
 */
package ads.wiring;

public final class AdShield2Options extends AdShieldOptions {
    public final String clientVersion;
    public final boolean shouldGetAdvertisingId;
    public final boolean isGooglePlayServicesAvailable;

    public AdShield2Options(String clientVersion, boolean shouldGetAdvertisingId, boolean isGooglePlayServicesAvailable) {
        super();
        this.clientVersion = clientVersion;
        this. shouldGetAdvertisingId = shouldGetAdvertisingId;
        this. isGooglePlayServicesAvailable = isGooglePlayServicesAvailable;
    }

    @Override
    public final String getClientVersion() {
        return this.clientVersion;
    }

    @Override
    public final boolean shouldGetAdvertisingIdValue() {
        return this. shouldGetAdvertisingId;
    }

    @Override
    public final boolean isGooglePlayServicesAvailableValue() {
        return this. isGooglePlayServicesAvailable;
    }

    /**
     * Accepts any AdShieldOptions and reads its values through the getters, so another subclass
     * with the same three values compares equal. A null clientVersion here throws
     * NullPointerException.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof AdShieldOptions) {
            AdShieldOptions options = (AdShieldOptions)other;
            return this.clientVersion.equals(options.getClientVersion()) && this. shouldGetAdvertisingId == options.shouldGetAdvertisingIdValue() && this. isGooglePlayServicesAvailable == options.isGooglePlayServicesAvailableValue();
        } else {
            return false;
        }
    }

    /**
     * Folds the string hash and the two flags with the multiplier 1000003, using 1231 for true and
     * 1237 for false as Boolean.hashCode does. Two AdShield2Options that are equal under equals
     * therefore get the same hash.
     */
    @Override
    public final int hashCode() {
        return (((this.clientVersion.hashCode() ^ 1000003) * 1000003 ^ (this. shouldGetAdvertisingId ? 1231 : 1237)) * 1000003 ^ (this. isGooglePlayServicesAvailable ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        String clientVersion = this.clientVersion;
        boolean shouldGetAdvertisingId = this. shouldGetAdvertisingId;
        boolean isGooglePlayServicesAvailable = this. isGooglePlayServicesAvailable;
        // The extra 99 chars cover the fixed text (89) plus two booleans of at most "false" (5
        // each), so the builder never grows. For example: AdShield2Options{clientVersion=v1,
        // shouldGetAdvertisingId=true, isGooglePlayServicesAvailable=false}.
        StringBuilder str = new StringBuilder(clientVersion.length() + 99);
        str.append("AdShield2Options");
        str.append("{clientVersion=").append(clientVersion);
        str.append(", shouldGetAdvertisingId=").append(shouldGetAdvertisingId);
        str.append(", isGooglePlayServicesAvailable=").append(isGooglePlayServicesAvailable);
        str.append("}");
        return str.toString();
    }
}
