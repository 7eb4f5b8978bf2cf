package app.encoding

import android.util.Base64

/** The one encoding of the "show data" marker value, for both its writer and its reader. */
object ValueEncoder {
    @JvmStatic
    fun encode(value: String): String = Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
}
