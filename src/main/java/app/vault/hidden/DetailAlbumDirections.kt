/*
 * Navigation action from the home screen to an album's detail screen, passing the album under the
 * "album" key.
 */
package app.vault.hidden

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel
import java.io.Serializable

data class DetailAlbumDirections(
    val album: AlbumModel? = null
) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
        if (Parcelable::class.java.isAssignableFrom(AlbumModel::class.java)) {
            // The cast is to a nullable type, so a null album is still put, as a null value.
            putParcelable("album", album as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(AlbumModel::class.java)) {
            putSerializable("album", album as Serializable?)
        }
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_detailAlbumFragment

    override fun toString(): String =
        "ActionHomeFragmentToDetailAlbumFragment(album=$album)"
}
