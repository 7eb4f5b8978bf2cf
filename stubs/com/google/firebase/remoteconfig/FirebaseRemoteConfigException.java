// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigException
// (Google Maven only): why a fetch failed. The stand-in's fetch fails with it (no server).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
