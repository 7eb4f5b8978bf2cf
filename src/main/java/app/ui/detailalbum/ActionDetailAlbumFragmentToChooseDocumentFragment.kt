/*
 * Navigation action from the album detail screen to the document chooser. It carries a media type,
 * which defaults to AUDIOS, and an album id, which defaults to -1. getArguments always writes
 * albumId and writes type in whichever form TypeMedia's class supports.
 */
package app.ui.detailalbum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import java.io.Serializable

data class ActionDetailAlbumFragmentToChooseDocumentFragment(
    val type: TypeMedia = TypeMedia.AUDIOS,
    val albumId: Long = -1L,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_detailAlbumFragment_to_chooseDocumentFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // If TypeMedia is neither Parcelable nor Serializable, the bundle is returned with no
        // "type" key.
        if (Parcelable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        }
        result.putLong("albumId", this.albumId)
        return result
    }
}
