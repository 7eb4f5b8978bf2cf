/*
 * Handles a button on a permission dialog: a calculator host is simply finished, while a
 * main-activity host is sent to the system page for managing this app's access to all files. The
 * constructor that was used fixes which branch onClick takes.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melbeto.media.vault.ui.activities.CalculatorActivity;
import com.melbeto.media.vault.ui.activities.MainActivity;

public final class AllFilesPermissionClickListener implements DialogInterface.OnClickListener {
   /**
    * Set by the constructor: 0 means the held activity is a CalculatorActivity, 1 means it is a
    * MainActivity.
    */
   public final int type;
   public final Object activity;

   public AllFilesPermissionClickListener(CalculatorActivity calculatorActivity) {
      this.type = 0;
      this.activity = calculatorActivity;
   }

   public AllFilesPermissionClickListener(MainActivity mainActivity) {
      this.type = 1;
      this.activity = mainActivity;
   }

   @Override // android.content.DialogInterface.OnClickListener
   public final void onClick(DialogInterface dialogInterface, int which) {
      switch (this.type) {
         case 0: {
            Activity calculatorActivity = (CalculatorActivity) this.activity;
            calculatorActivity.finish();
            return;
         }
         default: {
            MainActivity mainActivity = (MainActivity) this.activity;
            // Open the "all files access" settings page for this app
            try {
               // The flag is raised before the launch and is not reset if the launch fails.
               mainActivity.isOpenSetting = true;
               Intent intent = new Intent();
               intent.setAction("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
               Uri uri = Uri.fromParts("package", mainActivity.getPackageName(), null);
               intent.setData(uri);
               // This string extra travels with the settings intent.
               intent.putExtra("KEY_REQUEST_CODE", "KEY_REQUEST_CODE_PERMISSION");
               mainActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
               // No activity on the device handles the settings action, so the host is closed
               // instead of staying on the dialog.
               mainActivity.finish();
            }
            return;
         }
      }
   }
}
