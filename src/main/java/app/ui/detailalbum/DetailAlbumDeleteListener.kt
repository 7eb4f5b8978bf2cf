/*
 * Dialog button handler that sends a DeleteHiddenFiles event for the view model's current
 * selectedFiles. The dialog and which arguments are ignored, so any button given this listener
 * triggers the deletion.
 */
package app.ui.detailalbum

import android.content.DialogInterface
import com.melbeto.media.vault.models.events.HiddenFileEvent
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumDeleteListener(
    private val fragment: DetailAlbumFragment
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) = with(fragment) {
        viewModel.onEvent(HiddenFileEvent.DeleteHiddenFiles(viewModel.selectedFiles))
    }
}
