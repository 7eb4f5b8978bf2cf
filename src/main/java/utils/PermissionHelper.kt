package utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.melbeto.media.vault.R

/**
 * Storage-permission checks and the dialogs around them. With [showRequireDialog] the dialog says
 * the permission is required: it cannot be dismissed without choosing a button.
 */
object PermissionHelper {
    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestPermission(activity: Activity, permission: String, requestCode: Int) =
        ActivityCompat.requestPermissions(activity, arrayOf(permission), requestCode)

    /** Explains first; OK asks the system for [permission]. */
    @JvmStatic
    fun requestPermissionWithDialog(activity: Activity, permission: String, requestCode: Int, showRequireDialog: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_permission_title)
            .setCancelable(!showRequireDialog)
            .setPositiveButton(R.string.text_ok) { _, _ -> requestPermission(activity, permission, requestCode) }
            .setNegativeButton(R.string.text_cancel, null)
            .show()
    }

    /** Asks for storage access: [positive] leads to the settings, [negative] leaves. */
    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        showRequireDialog: Boolean
    ) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_permission_title)
            .setCancelable(!showRequireDialog)
            .setPositiveButton(R.string.text_settings, positive)
            .setNegativeButton(R.string.text_exit, negative)
            .show()
    }
}
