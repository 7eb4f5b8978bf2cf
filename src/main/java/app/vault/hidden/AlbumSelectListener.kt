package app.vault.hidden

import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import app.dialog.ChooseAlbumDialog

class AlbumSelectListener(val fragment: HiddenFragment, val photoPath: String) :
    ChooseAlbumDialog.AlbumSelectListener {
    override fun onAlbumSelected(id: Long) {
        // An id of -1 opens the camera-album creation dialog instead of encrypting; its
        // CameraAlbumListener encrypts the photo at currentPath into the new album.
        if (id == -1L) {
            fragment.hiddenViewModel.currentPath = photoPath
            fragment.addAlbumDialogCamera.show()
        } else {
            // The id is stored first because handleEncryptFiles receives only the photo path.
            fragment.hiddenViewModel.albumId = id
            fragment.hiddenViewModel.handleEncryptFiles(photoPath)
        }
    }
}
