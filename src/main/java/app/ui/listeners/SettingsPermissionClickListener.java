/*
 * The mirror of the all-files listener: here the calculator host is sent to the system page for
 * managing this app's all-files access, and the main-activity host is just finished. The
 * constructor that was used picks the branch.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;

public final class SettingsPermissionClickListener implements DialogInterface.OnClickListener {
   /**
    * 0 means the held activity is a CalculatorActivity and 1 means it is a MainActivity.
    */
   public final int type;
   public final Object activity;

   public SettingsPermissionClickListener(CalculatorActivity calculatorActivity) {
      this.type = 0;
      this.activity = calculatorActivity;
   }

   public SettingsPermissionClickListener(MainActivity mainActivity) {
      this.type = 1;
      this.activity = mainActivity;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.type) {
         case 0: {
            CalculatorActivity calculatorActivity = (CalculatorActivity) this.activity;
            // Open the "all files access" settings page for this app
            try {
               // Raised before startActivity and left set if the launch throws.
               calculatorActivity.isOpenSetting = true;
               Intent intent = new Intent();
               intent.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
               Uri uri = Uri.fromParts("package", calculatorActivity.getPackageName(), null);
               intent.setData(uri);
               // This request-code extra is the same one the all-files listener sends for the main
               // activity.
               intent.putExtra("KEY_REQUEST_CODE", "KEY_REQUEST_CODE_PERMISSION");
               calculatorActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
               // If the device has no handler for the settings action, the calculator closes
               // rather than staying on the dialog.
               calculatorActivity.finish();
            }
            return;
         }
         default: {
            Activity mainActivity = (MainActivity) this.activity;
            // For the main activity this button only closes the screen.
            mainActivity.finish();
            return;
         }
      }
   }
}
