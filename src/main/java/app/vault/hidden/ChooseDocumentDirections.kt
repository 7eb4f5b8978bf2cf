/*
 * Navigation action from the home screen to the document picker, carrying a media type (audio by
 * default) and an album id (-1 by default).
 */
package app.vault.hidden

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import java.io.Serializable

data class ChooseDocumentDirections(
    val type: TypeMedia = TypeMedia.AUDIOS,
    val albumId: Long = -1L
) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
        // Puts the type under "type" as Parcelable if TypeMedia implements it, otherwise as
        // Serializable; if it implements neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            putSerializable("type", type as Serializable)
        }
        putLong("albumId", albumId)
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_chooseDocumentFragment

    override fun toString(): String =
        "ActionHomeFragmentToChooseDocumentFragment(type=$type, albumId=$albumId)"
}
