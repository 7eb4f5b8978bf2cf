/*
 * Every message ends in show(String), which posts the toast to a main-looper handler; the
 * resource-id overload resolves the text first, and the four other functions forward to one of
 * these two.
 */
package ad.admob

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Shows short toasts from any thread; [context] is the application context set by GlobalApp. */
@SuppressLint("StaticFieldLeak")
object ToastUtils {
    @JvmField
    var context: Context? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(message: String) {
        // With no context set, the call returns and nothing is shown or queued for later.
        val appContext = context ?: return
        mainHandler.post { Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun show(resId: Int) {
        val appContext = context ?: return
        show(appContext.getString(resId))
    }

    @JvmStatic
    fun showToast(message: String) = show(message)

    @JvmStatic
    fun showToast(resId: Int) = show(resId)

    @JvmStatic
    fun toast(resId: Int) = show(resId)

    @JvmStatic
    fun toastMessage(message: String) = show(message)
}
