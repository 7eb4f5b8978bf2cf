// Stand-in for the Firebase Remote Config client (FirebaseRemoteConfig, Google Maven only), under the
// name and member names the project's callers use: remote.RemoteConfigHelper (ActionDispatcher.java),
// reached as tracking.AnalyticsTracker.remoteConfigClient (SplashActivity.kt); getNumber ≙ getLong.
// There is no remote-config server: getters return the defaults that were set (else "" / 0),
// fetch() completes later, on the main thread, and FAILS; activate() changes nothing.
package remote;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigHelper {

    private static final RemoteConfigHelper INSTANCE = new RemoteConfigHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Defaults, kept as strings as Remote Config keeps every value. */
    private final Map<String, String> defaults = new ConcurrentHashMap<>();
    private volatile FirebaseRemoteConfigSettings settings;

    private RemoteConfigHelper() {
    }

    @NonNull
    public static RemoteConfigHelper getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return done();
    }

    /** Replaces the defaults; a null value removes its key. */
    @NonNull
    public Task<Void> setDefaultsAsync(@NonNull Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return done();
    }

    /** Fails: there is no server to fetch from. The task completes on the main thread. */
    @NonNull
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        mainHandler.post(() -> source.setException(
                new FirebaseRemoteConfigException("No remote-config server on this host (stand-in): nothing fetched.")));
        return source.getTask();
    }

    /** Nothing was ever fetched, so nothing is activated: completes with false. */
    @NonNull
    public Task<Boolean> activate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.setResult(false);
        return source.getTask();
    }

    @NonNull
    public String getString(@NonNull String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** The value as a whole number; 0 when the key has no default or the value is not one. */
    public long getNumber(@NonNull String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static Task<Void> done() {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        source.setResult(null);
        return source.getTask();
    }
}
