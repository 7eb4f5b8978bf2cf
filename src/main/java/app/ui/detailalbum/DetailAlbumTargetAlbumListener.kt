/*
 * Handles the album picked in the choose-album dialog. An id of -1 opens addAlbumDialog. Any other
 * id is stored in viewModel.albumId first, so it is set when handleMoveHiddenFiles runs.
 */
package app.ui.detailalbum

import app.dialog.ChooseAlbumDialog
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumTargetAlbumListener(
    private val fragment: DetailAlbumFragment
) : ChooseAlbumDialog.AlbumSelectListener {
    override fun onAlbumSelected(albumId: Long) = with(fragment) {
        // -1 stands for "create a new album"
        if (albumId == -1L) {
            addAlbumDialog.show()
        } else {
            viewModel.albumId = albumId
            viewModel.handleMoveHiddenFiles()
        }
    }
}
