// Stand-in for the Bazooka tracker library's facade (tracking.AnalyticsTracker, over Firebase
// Analytics and Remote Config; outside code, served by no registry). It sends nothing: every tracked
// action and logged error is written to Logcat and kept in an in-memory list that tests can read
// (getTrackedEvents). Its remoteConfigClient is the remote-config stand-in (remote.RemoteConfigHelper).
package tracking;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bazooka.firebasetrackerlib.TrackActions;

import java.util.ArrayList;
import java.util.List;

import remote.RemoteConfigHelper;

public final class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    /** Name under which logError records its events. */
    public static final String ERROR_EVENT = "logError";

    /** One tracked action or logged error, as it would have been sent. */
    public static final class Event {
        @NonNull public final String name;
        @Nullable public final Bundle params;

        Event(@NonNull String name, @Nullable Bundle params) {
            this.name = name;
            this.params = params;
        }

        @NonNull
        @Override
        public String toString() {
            return params == null ? name : name + " " + params;
        }
    }

    private static AnalyticsTracker instance;
    private static final List<Event> events = new ArrayList<>();

    private final RemoteConfigHelper remoteConfigClient = RemoteConfigHelper.getInstance();

    private AnalyticsTracker() {
    }

    /** The one tracker of the process, made on first use. */
    @NonNull
    public static synchronized AnalyticsTracker of(@NonNull Context context) {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    /** Same as of(context). */
    @NonNull
    public static AnalyticsTracker getInstance(@NonNull Context context) {
        return of(context);
    }

    @NonNull
    public RemoteConfigHelper getRemoteConfigClient() {
        return remoteConfigClient;
    }

    public void track(@NonNull TrackActions action, @Nullable Bundle params) {
        record(new Event(action.name(), params));
    }

    public static void logError(@Nullable String screen, @Nullable String message) {
        Bundle params = new Bundle();
        params.putString("screen", screen);
        params.putString("message", message);
        record(new Event(ERROR_EVENT, params));
    }

    /** Everything tracked so far in this process, oldest first. */
    @NonNull
    public static List<Event> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    public static void clearTrackedEvents() {
        synchronized (events) {
            events.clear();
        }
    }

    private static void record(Event event) {
        synchronized (events) {
            events.add(event);
        }
        Log.d(TAG, "track (stand-in, not sent): " + event);
    }
}
