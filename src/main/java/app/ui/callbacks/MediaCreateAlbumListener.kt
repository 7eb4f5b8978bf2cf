package app.ui.callbacks

import app.dialog.AddAlbumDialog
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment

class MediaCreateAlbumListener(val fragment: ChooseMediaFragment) :
    AddAlbumDialog.AddAlbumListener {
    override fun onAlbumAdded(name: String) {
        ChooseMediaFragment.DEFAULT_POSITION
        // Only name and creation time are supplied; createdAt is wall-clock epoch milliseconds.
        val newAlbum = AlbumModel(
            name = name,
            createdAt = System.currentTimeMillis()
        )
        fragment.getViewModel().insertAlbum(newAlbum)
    }
}
