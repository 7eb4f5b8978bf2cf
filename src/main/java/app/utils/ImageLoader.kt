/*
 * Both entry points end in one Glide request tied to the given context.
 */
package app.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads a file path or a drawable into an ImageView. */
object ImageLoader {
    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context, imageView: ImageView, path: String? = null, resId: Int = 0) {
        // A non-null path takes precedence over resId; the Int overload passes null, so only the
        // resource is loaded.
        val request = Glide.with(context)
        (if (path != null) request.load(path) else request.load(resId)).into(imageView)
    }

    @JvmStatic
    fun loadImage(context: Context, imageView: ImageView, resId: Int) = loadImage(context, imageView, null, resId)
}
