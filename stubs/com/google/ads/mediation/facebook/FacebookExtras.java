// Stand-in for the Audience Network mediation adapter's request extras (com.google.ads.mediation.facebook.FacebookExtras).
package com.google.ads.mediation.facebook;

import android.os.Bundle;

public final class FacebookExtras {
    public static final String NATIVE_BANNER = "native_banner";

    private boolean nativeBanner;

    public FacebookExtras setNativeBanner(boolean nativeBanner) {
        this.nativeBanner = nativeBanner;
        return this;
    }

    public Bundle build() {
        Bundle extras = new Bundle();
        extras.putBoolean(NATIVE_BANNER, nativeBanner);
        return extras;
    }
}
