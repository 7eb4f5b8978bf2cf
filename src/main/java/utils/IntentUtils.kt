package utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents to system screens. An ActivityNotFoundException reaches the caller.
 */
object IntentUtils {
    /** Opens the system "App info" screen of the given package. */
    @JvmStatic
    fun openAppSettings(context: Context, packageName: String) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
        context.startActivity(intent)
    }
}
