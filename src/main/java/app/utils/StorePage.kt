package app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the store page of [packageName]: in the Play Store app when there is one, else on the
 * web. With no app for either link nothing opens and the error is only printed.
 */
fun Context.openAppPage(packageName: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        } catch (e2: ActivityNotFoundException) {
            e2.printStackTrace()
        }
    }
}
