/*
 * Handles an album choice for the document picker: -1 opens the add-album dialog, and any other id
 * is stored as the target album before encryption starts.
 */
package app.ui.callbacks

import app.dialog.ChooseAlbumDialog
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment

class AlbumSelectListener(val fragment: ChooseDocumentFragment) :
    ChooseAlbumDialog.AlbumSelectListener {
    override fun onAlbumSelected(albumId: Long) {
        if (albumId == -1L) {
            fragment.addAlbumDialog.show()
        } else {
            ChooseDocumentFragment.defaultIndex
            fragment.viewModel.albumId = albumId
            fragment.viewModel.handleEncryptFiles()
        }
    }
}
