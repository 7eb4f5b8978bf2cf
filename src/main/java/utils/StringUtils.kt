/*
 * Static wrappers, reachable from Java, for null-or-empty text checks, activity liveness, network
 * presence, colour lookup, media-scan notices, touch listeners and dp conversion. Each one
 * delegates to the platform, AndroidX or the app's extension functions and keeps no state.
 */
package utils

import android.app.Activity
import android.content.Context
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.core.content.ContextCompat
import app.listener.TouchListener
import app.utils.setTouchListener

/** Small static helpers shared by the app's screens and its ad code. */
object StringUtils {
    /**
     * Null or zero length gives true; a string of spaces has a length and gives false.
     */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isValidActivity(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives false.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** Tells the media store that the file at [path] was added, changed or removed. */
    @JvmStatic
    fun notifyMediaScan(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    @JvmStatic
    fun setTouchListener(view: View, listener: TouchListener) = view.setTouchListener(listener)

    /**
     * Same as setTouchListener: both install the app's touch handler.
     */
    @JvmStatic
    fun setClickListener(view: View, listener: TouchListener) = view.setTouchListener(listener)

    /**
     * For example, 16f on a screen with density 2.0 gives 32f.
     */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context): Float = dp.dpToPx(context)
}
