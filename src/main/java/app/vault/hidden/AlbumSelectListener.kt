package app.vault.hidden

import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import app.dialog.ChooseAlbumDialog

class AlbumSelectListener(val fragment: HiddenFragment, val albumName: String) :
    ChooseAlbumDialog.AlbumSelectListener {
    override fun onAlbumSelected(id: Long) {
        // An id of -1 opens the camera-album creation dialog instead of encrypting.
        if (id == -1L) {
            fragment.addAlbumDialogCamera.show()
        } else {
            // The id is stored first because handleEncryptFiles receives only the album name.
            fragment.hiddenViewModel.mAlbumId = id
            fragment.hiddenViewModel.handleEncryptFiles(albumName)
        }
    }
}
