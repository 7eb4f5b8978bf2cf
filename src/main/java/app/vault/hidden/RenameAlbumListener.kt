/*
 * Sends a RenameAlbum event with the new name and the id of the view model's currentAlbum; it
 * throws if currentAlbum or its id is null.
 */
package app.vault.hidden

import com.melbeto.media.vault.models.events.AlbumEvent
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import app.dialog.AddAlbumDialog

class RenameAlbumListener(val fragment: HiddenFragment) : AddAlbumDialog.AddAlbumListener {
    override fun onAlbumAdded(albumName: String) {
        fragment.hiddenViewModel.onAlbumEvent(
            AlbumEvent.RenameAlbum(
                albumName, fragment.hiddenViewModel.currentAlbum?.id!!
            )
        )
    }
}
