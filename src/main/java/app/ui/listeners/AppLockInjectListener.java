/*
 * Runs the dependency-injection step for the lock activity once its context is available. The
 * injected flag on the activity stops this from happening twice, and the generated component, cast
 * to AppLockCallback, receives the activity through onLockReady.
 */
package app.ui.listeners;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.melbeto.media.vault.ui.activities.AppLockActivity;
import com.melbeto.media.vault.ui.activities.Hilt_AppLockActivity;

public class AppLockInjectListener implements OnContextAvailableListener {

    public final Hilt_AppLockActivity activity;

    public AppLockInjectListener(Hilt_AppLockActivity hilt_AppLockActivity) {
        this.activity = hilt_AppLockActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_AppLockActivity hilt_AppLockActivity = this.activity;
        // The flag is set before the call, so a repeated callback cannot inject again.
        if (!hilt_AppLockActivity.injected) {
            hilt_AppLockActivity.injected = true;
            ((AppLockCallback) hilt_AppLockActivity.generatedComponent()).onLockReady((AppLockActivity) hilt_AppLockActivity);
        }
    }
}
