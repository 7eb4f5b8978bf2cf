// Stand-in for the advertising-id client (com.google.android.gms.ads.identifier.AdvertisingIdClient).
// It never binds to a Play services id provider, so finishing has nothing to release.
package com.google.android.gms.ads.identifier;

import android.content.Context;

public class AdvertisingIdClient {
    public AdvertisingIdClient(Context context) {
    }

    public void finish() {
    }
}
