package ad.admob

import android.view.View

/**
 * Sizes the view for the screen, scaling from a layout 1080 pixels wide; a height of 0 makes it
 * square (the Kotlin form of UtilsKt.setSize, which Kotlin cannot import as an extension).
 */
fun View.setSize(width: Int, height: Int = 0) {
    val newWidth = context.resources.displayMetrics.widthPixels * width / 1080
    layoutParams.width = newWidth
    layoutParams.height = if (height == 0) newWidth else height * newWidth / width
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
