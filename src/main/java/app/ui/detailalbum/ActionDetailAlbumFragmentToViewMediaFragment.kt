/*
 * Navigation action to the media viewer that carries one optional HiddenFileModel under the key
 * "hiddenFileModel". getArguments picks Parcelable or Serializable storage from the model's class.
 */
package app.ui.detailalbum

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
import java.io.Serializable

data class ActionDetailAlbumFragmentToViewMediaFragment(
    val hiddenFileModel: HiddenFileModel? = null,
) : NavDirections {
    override fun getActionId(): Int = R.id.action_detailAlbumFragment_to_viewMediaFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(HiddenFileModel::class.java)) {
            // The nullable casts mean a null model is still written under the key as a null entry,
            // not left out.
            result.putParcelable("hiddenFileModel", this.hiddenFileModel as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(HiddenFileModel::class.java)) {
            result.putSerializable("hiddenFileModel", this.hiddenFileModel as Serializable?)
        }
        return result
    }
}
