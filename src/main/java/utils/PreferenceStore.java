package utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences store, set up by GlobalApp.onCreate. Values written under a key
 * here are read back under the same key everywhere (PIN, pattern, question, ad and billing flags).
 */
public final class PreferenceStore {
    public static Context context;
    public static SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static void init(Context appContext) {
        context = appContext;
        preferences = appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
