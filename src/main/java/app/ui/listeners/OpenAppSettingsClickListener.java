/*
 * On a dialog button press, opens the system settings page for the package of the given context
 * and marks the calculator activity as having gone to settings. The activity is finished if no
 * activity can show that page.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;

import utils.IntentUtils;

public final class OpenAppSettingsClickListener implements DialogInterface.OnClickListener {
   /**
    * Supplies both the launch context and the package name whose settings page is opened.
    */
   public final Context context;
   public final CalculatorActivity activity;

   public OpenAppSettingsClickListener(Context context, CalculatorActivity calculatorActivity) {
      this.context = context;
      this.activity = calculatorActivity;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public final void onClick(DialogInterface dialogInterface, int which) {
      Context context = this.context;
      CalculatorActivity activity = this.activity;
      try {
         IntentUtils.openAppSettings(context, context.getPackageName());
         // Unlike the permission listeners, the flag is raised only after the call returns without
         // throwing.
         activity.isOpenSetting = true;
      } catch (ActivityNotFoundException e) {
         e.printStackTrace();
         // Closes the calculator when the device has no handler for the settings screen.
         activity.finish();
      }
   }
}
