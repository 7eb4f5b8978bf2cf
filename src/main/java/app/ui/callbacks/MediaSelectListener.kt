/*
 * Handles an album choice in the media picker: -1 opens the add-album dialog, and any other id is
 * stored before encryption starts.
 */
package app.ui.callbacks

import app.dialog.ChooseAlbumDialog
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment

class MediaSelectListener(val fragment: ChooseMediaFragment) :
    ChooseAlbumDialog.AlbumSelectListener {
    override fun onAlbumSelected(albumId: Long) {
        if (albumId == -1L) {
            fragment.addAlbumDialog.show()
        } else {
            fragment.viewModel.albumId = albumId
            fragment.viewModel.handleEncryptFiles()
        }
    }
}
