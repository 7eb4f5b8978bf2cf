// Stand-in for Firebase Crashlytics' com.google.firebase.crashlytics.FirebaseCrashlytics (Google
// Maven only; it reports crashes to a server). It keeps the collection switch and sends nothing.
package com.google.firebase.crashlytics;

import android.util.Log;

import androidx.annotation.NonNull;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private volatile boolean collectionEnabled;

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.d("FirebaseCrashlytics", "crash collection " + (enabled ? "enabled" : "disabled") + " (stand-in: nothing is sent)");
    }
}
