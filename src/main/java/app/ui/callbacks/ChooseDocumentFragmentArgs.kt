/*
 * Rebuilds the document picker's navigation arguments from a Bundle, falling back to AUDIOS and -1
 * when a key is absent.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melbeto.media.vault.data.entity.TypeMedia
import java.io.Serializable

data class ChooseDocumentFragmentArgs(
    val type: TypeMedia = TypeMedia.AUDIOS,
    val albumId: Long = -1L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseDocumentFragmentArgs {
            // Set before any read so that deserializing TypeMedia uses the app's class loader.
            bundle.classLoader = ChooseDocumentFragmentArgs::class.java.classLoader
            val type: TypeMedia
            if (bundle.containsKey("type")) {
                // Enums are Serializable, so this throws UnsupportedOperationException only if
                // TypeMedia is neither an enum nor Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(TypeMedia::class.java) &&
                    !Serializable::class.java.isAssignableFrom(TypeMedia::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${TypeMedia::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null throws instead of falling back to AUDIOS.
                type = bundle.get("type") as TypeMedia? ?: throw IllegalArgumentException(
                    "Argument \"type\" is marked as non-null but was passed a null value.")
            } else {
                type = TypeMedia.AUDIOS
            }
            val albumId: Long = if (bundle.containsKey("albumId")) bundle.getLong("albumId") else -1
            return ChooseDocumentFragmentArgs(type, albumId)
        }
    }
}
