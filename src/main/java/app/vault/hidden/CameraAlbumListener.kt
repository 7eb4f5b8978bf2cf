/*
 * When the album-creation dialog is confirmed, builds a new album stamped with the current time
 * and passes it to the view model's camera insert.
 */
package app.vault.hidden

import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import app.dialog.AddAlbumDialog

class CameraAlbumListener(val fragment: HiddenFragment) : AddAlbumDialog.AddAlbumListener {
    override fun onAlbumAdded(albumName: String) {
        fragment.hiddenViewModel.insertAlbumCamera(
            AlbumModel(
                name = albumName, timeModify = System.currentTimeMillis()
            )
        )
    }
}
