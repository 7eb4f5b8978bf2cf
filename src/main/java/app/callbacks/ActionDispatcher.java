/*
 * Packs several unrelated callbacks into one class: each constructor records a kind number from 0
 * to 9 plus two objects, and each interface method casts those objects back to the types of its
 * own constructor. A method run on an instance built by another constructor fails with
 * ClassCastException, except acceptResult, which branches on kind and casts only its argument. The
 * longest path handles the splash screen's remote config task: it activates fetched values, stores
 * changed ad timers in shared preferences, and uses an advertisement parsed from remote JSON or
 * falls back to cached ad info. The other methods forward to stored handlers, record fetch status
 * or build track lists.
 */
package app.callbacks;

import android.content.SharedPreferences;

import ad.timer.AdTimer;

import analytics.PlaybackListener;

import androidx.camera.camera2.interop.CaptureRequestOptions;
import androidx.camera.core.impl.Config;

import bazooka.admob.AppOpenAdsUtils;

import com.melbeto.media.vault.ui.activities.SplashActivity;
import com.bazooka.networklibs.core.model.Advertisement;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;

import decoder.DecoderStats;

import guard.SyncGuard;

import inject.DeferredValue;
import inject.ValueProvider;

import listeners.ListenerGroup;

import parser.AdvertisementParser;

import remote.RemoteConfigHelper;

import runtime.KotlinIntrinsics;

import selection.TrackChooser;

import source.TrackGroupData;
import source.ViewUtils;

import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;

import uploader.EventUploader;

import util.Logger2;
import utils.PreferenceStore;
import utils.StringUtils;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public final class ActionDispatcher implements Config.OptionMatcher, TaskCompleteListener, SyncGuard.CriticalSection, ListenerGroup.Event, TrackChooser.Info.Factory, DeferredValue.Handler, TaskContinuation {

    /**
     * Set once by the constructor, 0 to 9. Only acceptResult reads it; every other method relies
     * instead on the casts of primary and secondary matching its own constructor.
     */
    public final int kind;
    public final Object primary;
    public final Object secondary;

    public ActionDispatcher(CaptureRequestOptions.Builder owner, Config config) {
        this.kind = 0;
        this.primary = owner;
        this.secondary = config;
    }

    public ActionDispatcher(SplashActivity owner, RemoteConfigHelper remoteConfig) {
        this.kind = 1;
        this.primary = owner;
        this.secondary = remoteConfig;
    }

    public ActionDispatcher(EventUploader owner, Iterable values) {
        this.kind = 2;
        this.primary = owner;
        this.secondary = values;
    }

    public ActionDispatcher(PlaybackListener.EventInfo owner, DecoderStats mediaFile) {
        this.kind = 3;
        this.primary = owner;
        this.secondary = mediaFile;
    }

    public ActionDispatcher(PlaybackListener.EventInfo owner, ViewUtils viewHolder) {
        this.kind = 4;
        this.primary = owner;
        this.secondary = viewHolder;
    }

    public ActionDispatcher(PlaybackListener.EventInfo owner, List selected) {
        this.kind = 5;
        this.primary = owner;
        this.secondary = selected;
    }

    public ActionDispatcher(PlaybackListener.EventInfo owner, Exception error) {
        this.kind = 6;
        this.primary = owner;
        this.secondary = error;
    }

    public ActionDispatcher(TrackChooser.Parameters owner, String text) {
        this.kind = 7;
        this.primary = owner;
        this.secondary = text;
    }

    public ActionDispatcher(DeferredValue.Handler first, DeferredValue.Handler second) {
        this.kind = 8;
        this.primary = first;
        this.secondary = second;
    }

    public ActionDispatcher(com.google.firebase.remoteconfig.internal.a_2 owner, Date date) {
        this.kind = 9;
        this.primary = owner;
        this.secondary = date;
    }

    /**
     * Kind 0: passes the option, together with two values config returns for it, to the stored
     * builder, and answers true for every option.
     */
    @Override
    public boolean e(Config.Option option) {
        CaptureRequestOptions.Builder options = (CaptureRequestOptions.Builder) primary;
        Config config = (Config) secondary;
        options.a.l(option, config.e(option), config.a(option));
        return true;
    }

    /**
     * Kind 1: runs when the remote config fetch completes. If the activity has already finished,
     * nothing happens; otherwise the fetched values are activated before any of them is read.
     */
    @Override
    public void onSplashTask(Task task) {
        SplashActivity activity = (SplashActivity) primary;
        RemoteConfigHelper remoteConfig = (RemoteConfigHelper) secondary;
        int i = SplashActivity.DEFAULT_VALUE;
        if (activity.isFinished) {
            return;
        }
        // Set before the success check, so the flag is true even when the fetch failed and the
        // cached ad is used.
        activity.configTimedOut = true;
        remoteConfig.activate();
        if (task.isSuccessful()) {
            Logger2.debug("SplashActivity", "Get FIREBASE success");
            String navigateAdJson = remoteConfig.getString("DOCUMENT_REQUEST_NAVIGATE_AD");
            remoteConfig.getString("DOCUMENT_AD_HOUSE");
            // The casts drop any fraction. A zero from either key counts as not set in the checks
            // below and leaves the current timer alone.
            int fullAdTimer = (int) remoteConfig.getNumber("DOCUMENT_TIMER_SHOW_FULL");
            int openAdTimer = (int) remoteConfig.getNumber("DOCUMENT_TIMER_OPEN_AD");
            Logger2.info("SplashActivity", KotlinIntrinsics.stringPlus("JSON Navigate Ad: ", navigateAdJson));
            // Only a value other than 30000 and other than 0 is applied: 45000 sets AdTimer's
            // timeout and is stored under RELOAD_TIMER_SHOW_FULL_AD, while 30000 or 0 changes
            // nothing, not even the stored preference.
            if (fullAdTimer != 30000 && fullAdTimer != 0) {
                Logger2.debug("SplashActivity", ">> TIMER Full Changed");
                AdTimer.getInstance().timeoutMillis = fullAdTimer;
                if (PreferenceStore.preferences == null) {
                    PreferenceStore.init(PreferenceStore.context);
                }
                SharedPreferences.Editor editor = PreferenceStore.preferences.edit();
                editor.putInt("RELOAD_TIMER_SHOW_FULL_AD", fullAdTimer);
                editor.commit();
            }
            // Compared against the current static interval rather than a constant, so the same
            // value arriving twice is written only once. requireNonNull makes a missing instance
            // throw before the field changes.
            if (openAdTimer != AppOpenAdsUtils.timeBetweenOpenAds && openAdTimer != 0) {
                Logger2.debug("SplashActivity", ">> TIMER Full Changed");
                AppOpenAdsUtils appOpenAdsUtils = AppOpenAdsUtils.getInstance();
                Objects.requireNonNull(appOpenAdsUtils);
                AppOpenAdsUtils.timeBetweenOpenAds = openAdTimer;
                if (PreferenceStore.preferences == null) {
                    PreferenceStore.init(PreferenceStore.context);
                }
                SharedPreferences.Editor editor2 = PreferenceStore.preferences.edit();
                editor2.putInt("BETWEEN_SHOW_OPEN_AD", openAdTimer);
                editor2.commit();
            }
            // The JSON is stored under CACHE_NAVIGATE_APP before it is parsed; a null parse result
            // falls back to loadAdInfoFromCache, as an empty string or a failed task does.
            if (!StringUtils.isEmpty(navigateAdJson)) {
                PreferenceStore.putString("CACHE_NAVIGATE_APP", navigateAdJson);
                Advertisement advertisement = AdvertisementParser.parse(navigateAdJson);
                if (advertisement != null) {
                    Logger2.verbose("SplashActivity", "Firebase > Task SUCCESSFUL > objAd != NULL");
                    activity.applyAdvertisement(advertisement);
                    activity.fetchCountryAndLoadAd(advertisement);
                } else {
                    activity.loadAdInfoFromCache();
                }
            } else {
                activity.loadAdInfoFromCache();
            }
        } else {
            Logger2.debug("SplashActivity", "Task UNSUCCESSFUL: ");
            activity.loadAdInfoFromCache();
        }
    }

    /**
     * Kind 2: hands the stored values to the uploader's event store to be marked completed and
     * returns null, as the section has no result.
     */
    @Override
    public Object execute() {
        ((EventUploader) primary).eventStore.markCompleted((Iterable) secondary);
        return null;
    }

    /**
     * Chooses the listener callback by kind alone. Kind 3 calls onEnabled and then onStatsUpdated,
     * 4 and 5 call one method each, and kind 6 or any other value reaches onError.
     */
    @Override
    public void acceptResult(Object value) {
        switch (this.kind) {
            case 3: {
                PlaybackListener listener = (PlaybackListener) value;
                listener.onEnabled();
                listener.onStatsUpdated();
                return;
            }
            case 4:
                ((PlaybackListener) value).onDataReceived();
                return;
            case 5:
                ((PlaybackListener) value).onListReceived();
                return;
            default:
                ((PlaybackListener) value).onError();
                return;
        }
    }

    /**
     * Kind 8: gives the same provider first to the primary handler, then to the secondary; if the
     * first throws, the second is not called.
     */
    @Override
    public void onAvailable(ValueProvider provider) {
        ((DeferredValue.Handler) primary).onAvailable(provider);
        ((DeferredValue.Handler) secondary).onAvailable(provider);
    }

    /**
     * Kind 9: records a fetch outcome while holding a lock on a field of the metadata object, and
     * returns the task unchanged. Success writes status -1 and the given date as epoch
     * milliseconds. A throttling exception writes 2, any other exception writes 1, and a failed
     * task with no exception writes nothing.
     */
    @Override
    public Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) primary;
        Date fetchTime = (Date) secondary;
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        return task;
    }

    /**
     * Kind 7: builds one text track entry per track of the group. Each entry gets the renderer
     * index, its position, the stored parameters and text, and the matching support flag, so
     * supports must hold at least group.length entries. An empty group yields no entries.
     */
    @Override
    public List create(int rendererIndex, TrackGroupData group, int[] supports) {
        TrackChooser.Parameters parameters = (TrackChooser.Parameters) primary;
        String text = (String) secondary;
        com.google.common.collect.b_2.b(4, "initialCapacity");
        // Starts with room for four entries. A 4-track group never reallocates, while a 5-track
        // group grows the array at its last track to a length computed from the old length and the
        // needed size.
        Object[] items = new Object[4];
        int trackIndex = 0;
        int size = 0;
        while (trackIndex < group.length) {
            TrackChooser.TextTrackInfo info = new TrackChooser.TextTrackInfo(rendererIndex, group, trackIndex, parameters, supports[trackIndex], text);
            int newSize = size + 1;
            if (items.length < newSize) {
                items = Arrays.copyOf(items, ImmutableCollection.b_2.a(items.length, newSize));
            }
            items[size] = info;
            trackIndex++;
            size = newSize;
        }
        // The filled count is passed with the array, because growth can leave the array longer
        // than the number of entries.
        return ImmutableList.v(items, size);
    }
}
