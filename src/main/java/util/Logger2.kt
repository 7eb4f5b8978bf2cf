/*
 * Wraps android.util.Log in static calls that Java reaches without Companion, each checking the
 * shared enabled flag before writing. log, debug and logDebug write at debug level, verbose and
 * logVerbose at verbose level, and info, warn and logError at their own levels.
 */
package util

import android.util.Log

/** The app's tag/message logger; nothing is written unless [enabled]. */
object Logger2 {
    @JvmField
    var enabled = false

    @JvmStatic
    fun log(tag: String, message: String) {
        if (enabled) Log.d(tag, message)
    }

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logDebug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        if (enabled) Log.i(tag, message)
    }

    @JvmStatic
    fun verbose(tag: String, message: String) {
        if (enabled) Log.v(tag, message)
    }

    @JvmStatic
    fun logVerbose(tag: String, message: String) = verbose(tag, message)

    @JvmStatic
    fun warn(tag: String, message: String) {
        if (enabled) Log.w(tag, message)
    }

    @JvmStatic
    fun logError(tag: String, message: String) {
        if (enabled) Log.e(tag, message)
    }
}
