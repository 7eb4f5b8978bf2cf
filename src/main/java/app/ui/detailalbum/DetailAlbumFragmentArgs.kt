/*
 * Rebuilds the album detail screen's arguments from a Bundle. A missing "album" key gives a null
 * album.
 */
package app.ui.detailalbum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.melbeto.media.vault.models.AlbumModel
import java.io.Serializable

data class DetailAlbumFragmentArgs(
    val album: AlbumModel? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailAlbumFragmentArgs {
            // The class loader is set so that a Parcelable AlbumModel is rebuilt with this app's
            // classes.
            bundle.classLoader = DetailAlbumFragmentArgs::class.java.classLoader
            val __album: AlbumModel?
            if (bundle.containsKey("album")) {
                // Unlike ChooseMediaFragmentArgs, a stored null is accepted here. An exception is
                // thrown only if AlbumModel implements neither interface.
                if (Parcelable::class.java.isAssignableFrom(AlbumModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(AlbumModel::class.java)
                ) {
                    __album = bundle.get("album") as AlbumModel?
                } else {
                    throw UnsupportedOperationException(
                        AlbumModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                __album = null
            }
            return DetailAlbumFragmentArgs(__album)
        }
    }
}
