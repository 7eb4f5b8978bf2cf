/*
 * Performs the one-time dependency injection for the main activity when its context becomes
 * available. It first marks the activity as injected, then passes it to inject on the generated
 * component, cast to MainActivityInjector.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.melbeto.media.vault.ui.activities.Hilt_MainActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;

public class MainActivityInjectListener implements OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainActivityInjectListener(Hilt_MainActivity hilt_MainActivity) {
        this.activity = hilt_MainActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_MainActivity hilt_MainActivity = this.activity;
        // The flag turns later callbacks into a no-op, so fields are injected only once.
        if (!hilt_MainActivity.injected) {
            hilt_MainActivity.injected = true;
            ((MainActivityInjector) hilt_MainActivity.generatedComponent()).inject((MainActivity) hilt_MainActivity);
        }
    }
}
