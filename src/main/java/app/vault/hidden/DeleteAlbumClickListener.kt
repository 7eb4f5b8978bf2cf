/*
 * Confirm-button handler that sends a DeleteAlbum event for the album captured at construction;
 * the dialog and button index are ignored.
 */
package app.vault.hidden

import android.content.DialogInterface
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.events.AlbumEvent
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment

class DeleteAlbumClickListener(val fragment: HiddenFragment, val album: AlbumModel) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.hiddenViewModel.onAlbumEvent(AlbumEvent.DeleteAlbum(album))
    }


}
