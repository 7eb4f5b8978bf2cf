/*
 * Dialog button handler that opens this app's system settings page, using the package name of the
 * stored context. It marks the main activity with isOpenSetting so the activity knows settings
 * were opened. If no activity can show that page, the stack trace is printed and the main activity
 * finishes.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;

import com.melbeto.media.vault.ui.activities.MainActivity;

import utils.IntentUtils;

public final class OpenSettingsDialogListener implements DialogInterface.OnClickListener {

    public final Context context;

    public final MainActivity activity;

    public OpenSettingsDialogListener(Context context, MainActivity mainActivity) {
        this.context = context;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index in which is not read, so any button bound to this listener opens
        // settings.
        Context context = this.context;
        MainActivity mainActivity = this.activity;
        try {
            IntentUtils.openAppSettings(context, context.getPackageName());
            // Set only after openAppSettings returns without throwing.
            mainActivity.isOpenSetting = true;
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            mainActivity.finish();
        }
    }
}
