// Stand-in for Firebase Remote Config's
// com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException (Google Maven only): a
// fetch refused because fetches came too often. The stand-in never throttles; the type is named by
// app/callbacks/ActionDispatcher.java.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {

    private final long throttleEndTimeMillis;

    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled.");
        this.throttleEndTimeMillis = throttleEndTimeMillis;
    }

    public long getThrottleEndTimeMillis() {
        return throttleEndTimeMillis;
    }
}
