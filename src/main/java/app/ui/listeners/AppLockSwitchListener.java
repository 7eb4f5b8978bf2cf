/*
 * Reacts to the app-lock switch by keeping the on-screen switch, the stored preference and the
 * lock service in step with the new checked state.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import com.melbeto.media.vault.ui.activities.AppLockActivity;

import app.databinding.SearchBinding;
import utils.PreferenceStore;

public final class AppLockSwitchListener implements CompoundButton.OnCheckedChangeListener {
   public final AppLockActivity activity;

   public AppLockSwitchListener(AppLockActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
      AppLockActivity activity = this.activity;
      ((SearchBinding) activity.getMBinding()).switchOnOff.setChecked(isChecked);
      // Persisted before the service is toggled, so the stored value already reflects the choice
      // when toggleService runs.
      PreferenceStore.putBoolean("KEY_ON_OFF_LOCK_APP", isChecked);
      activity.toggleService(isChecked);
   }
}
