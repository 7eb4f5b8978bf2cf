/*
 * Turns a confirmed album name into an InsertAlbum event on the view model, with the album's
 * modify time set to the moment of confirmation.
 */
package app.vault.hidden

import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.events.AlbumEvent
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import app.dialog.AddAlbumDialog

class CreateAlbumListener(val fragment: HiddenFragment) : AddAlbumDialog.AddAlbumListener {
    override fun onAlbumAdded(albumName: String) {
        fragment.hiddenViewModel.onAlbumEvent(
            AlbumEvent.InsertAlbum(
                AlbumModel(
                    name = albumName, timeModify = System.currentTimeMillis()
                )
            )
        )
    }
}
