package viewmedia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.melbeto.media.vault.models.HiddenFileModel

/**
 * ViewMediaFragment's argument: the hidden file to show, under the key "hiddenFileModel" that
 * ActionDetailAlbumFragmentToViewMediaFragment writes.
 */
data class ViewMediaFragmentArgs(
    val data: HiddenFileModel? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewMediaFragmentArgs {
            bundle.classLoader = ViewMediaFragmentArgs::class.java.classLoader
            return ViewMediaFragmentArgs(bundle.getParcelable("hiddenFileModel"))
        }
    }
}
