/*
 * Navigation action from the home screen to the media picker, with type defaulting to images and
 * albumId to -1.
 */
package app.vault.hidden

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import java.io.Serializable

data class ChooseMediaDirections(
    val type: TypeMedia = TypeMedia.IMAGES,
    val albumId: Long = -1L
) : NavDirections {
    override fun getArguments(): Bundle = Bundle().apply {
        // The Parcelable check comes first, so a type that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TypeMedia::class.java)) {
            putSerializable("type", type as Serializable)
        }
        // Put in every case, so the key is present even when albumId keeps its default.
        putLong("albumId", albumId)
    }

    override fun getActionId(): Int = R.id.action_homeFragment_to_chooseMediaFragment

    override fun toString(): String =
        "ActionHomeFragmentToChooseMediaFragment(type=$type, albumId=$albumId)"
}
