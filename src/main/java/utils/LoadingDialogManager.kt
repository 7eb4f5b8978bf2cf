/*
 * Keeps at most one blocking progress dialog in a lazily made singleton: showLoading replaces any
 * open one, and hideLoading dismisses it and forgets it. Confirm dialogs are built fresh on each
 * call and are not tracked.
 */
package utils

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface

/** The one loading dialog and the confirm dialogs the screens show. */
class LoadingDialogManager private constructor() {
    private var loadingDialog: ProgressDialog? = null

    @Suppress("DEPRECATION")
    fun showLoading(activity: Activity, text: String) {
        // Closes the earlier dialog first, so a second call does not leave one showing with no
        // reference to it.
        hideLoading()
        loadingDialog = ProgressDialog(activity).apply {
            setMessage(text)
            setCancelable(false)
            show()
        }
    }

    fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
        loadingDialog = null
    }

    fun showConfirmDialog(
        activity: Activity?,
        messageRes: Int,
        okText: String,
        cancelText: String,
        okListener: DialogInterface.OnClickListener,
        cancelListener: DialogInterface.OnClickListener
    ) {
        // With a null activity nothing is shown and neither listener runs.
        activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(messageRes)
            .setPositiveButton(okText, okListener)
            .setNegativeButton(cancelText, cancelListener)
            .show()
    }

    companion object {
        private val singleton by lazy { LoadingDialogManager() }

        @JvmStatic
        fun getInstance(): LoadingDialogManager = singleton
    }
}
