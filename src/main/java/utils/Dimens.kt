@file:JvmName("DimensKt")

package utils

import android.content.Context

/** Converts this many density-independent pixels to pixels on the context's screen. */
fun Float.dpToPx(context: Context): Float = this * context.resources.displayMetrics.density
