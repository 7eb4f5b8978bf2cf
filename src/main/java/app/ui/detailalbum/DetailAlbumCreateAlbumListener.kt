/*
 * When the add-album dialog returns a name, inserts a new AlbumModel through the fragment's view
 * model. The model is built from that name, two zeros and the current time in milliseconds.
 */
package app.ui.detailalbum

import app.dialog.AddAlbumDialog
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumCreateAlbumListener(private val fragment: DetailAlbumFragment) : AddAlbumDialog.AddAlbumListener {

    override fun onAlbumAdded(name: String) = with(fragment) {
        viewModel.insertAlbum(
            AlbumModel(0L, name, 0, System.currentTimeMillis())
        )
    }
}
