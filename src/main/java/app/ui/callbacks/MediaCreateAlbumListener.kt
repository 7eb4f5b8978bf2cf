package app.ui.callbacks

import app.dialog.AddAlbumDialog
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment

class MediaCreateAlbumListener(val fragment: ChooseMediaFragment) :
    AddAlbumDialog.AddAlbumListener {
    override fun onAlbumAdded(name: String) {
        // Only name and creation time are supplied; timeModify is wall-clock epoch milliseconds.
        val newAlbum = AlbumModel(
            name = name,
            timeModify = System.currentTimeMillis()
        )
        fragment.viewModel.insertAlbum(newAlbum)
    }
}
