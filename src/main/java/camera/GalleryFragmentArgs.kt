package camera

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the gallery destination: the path of the photo just taken, under the key
 * "root_directory" that ActionCameraToGalleryDirections writes.
 */
data class GalleryFragmentArgs(
    val mediaPath: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GalleryFragmentArgs {
            bundle.classLoader = GalleryFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("root_directory")) {
                throw IllegalArgumentException("Required argument \"root_directory\" is missing and does not have an android:defaultValue")
            }
            val __mediaPath = bundle.getString("root_directory")
                ?: throw IllegalArgumentException("Argument \"root_directory\" is marked as non-null but was passed a null value.")
            return GalleryFragmentArgs(__mediaPath)
        }
    }
}
