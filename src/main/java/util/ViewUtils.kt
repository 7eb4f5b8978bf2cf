package util

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.listener.TouchListener
import app.utils.ImageLoader
import app.utils.setTouchListener

/** Static forms of the view helpers, as the settings screens call them. */
object ViewUtils {
    @JvmStatic
    fun setTouchListener(view: View, listener: TouchListener) = view.setTouchListener(listener)

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, resId: Int) = ImageLoader.loadImage(context, imageView, resId)
}
