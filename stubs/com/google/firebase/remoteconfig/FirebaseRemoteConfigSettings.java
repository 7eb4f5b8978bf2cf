// Stand-in for Firebase Remote Config's com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
// (Google Maven only): the settings handed to the remote-config client (remote.RemoteConfigHelper).
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {

        @NonNull
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
