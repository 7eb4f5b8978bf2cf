/*
 * Reads the choose-media screen's navigation arguments from a Bundle. A missing key falls back to
 * IMAGES or to an albumId of -1. If the "type" key is present, it must hold a non-null TypeMedia,
 * or fromBundle throws.
 */
package app.ui.callbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melbeto.media.vault.data.entity.TypeMedia
import java.io.Serializable

data class ChooseMediaFragmentArgs(
    val type: TypeMedia = TypeMedia.IMAGES,
    val albumId: Long = -1L,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseMediaFragmentArgs {
            // The class loader is set so that Parcelable values stored in the bundle are rebuilt
            // with this app's classes.
            bundle.classLoader = ChooseMediaFragmentArgs::class.java.classLoader
            val __type: TypeMedia?
            if (bundle.containsKey("type")) {
                // This check depends only on the TypeMedia class, never on the stored value, so
                // every call takes the same branch.
                if (Parcelable::class.java.isAssignableFrom(TypeMedia::class.java) ||
                    Serializable::class.java.isAssignableFrom(TypeMedia::class.java)
                ) {
                    __type = bundle.get("type") as TypeMedia?
                } else {
                    throw UnsupportedOperationException(
                        TypeMedia::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // A "type" key stored with a null value is rejected instead of falling back to
                // IMAGES, as a missing key does.
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                __type = TypeMedia.IMAGES
            }
            val __albumId: Long
            if (bundle.containsKey("albumId")) {
                __albumId = bundle.getLong("albumId")
            } else {
                __albumId = -1L
            }
            return ChooseMediaFragmentArgs(__type, __albumId)
        }
    }
}
