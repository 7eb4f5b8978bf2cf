/*
 * Sends a RenameHiddenFile event with the name from the dialog and the first selected file only.
 * An empty selectedFiles throws at index 0.
 */
package app.ui.detailalbum

import app.dialog.AddAlbumDialog
import com.melbeto.media.vault.models.events.HiddenFileEvent
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumRenameListener(
    private val fragment: DetailAlbumFragment
) : AddAlbumDialog.AddAlbumListener {

    override fun onAlbumAdded(name: String) = with(fragment) {
        viewModel.onEvent(HiddenFileEvent.RenameHiddenFile(name, viewModel.selectedFiles[0]))
    }
}
