/*
 * A callback that hands over an AppLockActivity once its lock is ready.
 */
package app.ui.listeners;

import com.melbeto.media.vault.ui.activities.AppLockActivity;

public interface AppLockCallback {
   void onLockReady(AppLockActivity activity);
}
