/*
 * Receives the unhide dialog's choice. With nothing selected, it only shows the toast_move_empty
 * message. Otherwise it sends an UnHideHiddenFiles event with the origin flag and the current
 * selection.
 */
package app.ui.detailalbum

import ad.admob.ToastUtils
import app.dialog.UnhideDialog
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.events.HiddenFileEvent
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment

class DetailAlbumMoveListener(
    private val fragment: DetailAlbumFragment
) : UnhideDialog.UnhideListener {
    override fun onSelected(origin: Boolean) = with(fragment) {
        if (viewModel.selectedFiles.isEmpty()) {
            ToastUtils.showToast(R.string.toast_move_empty)
        } else {
            viewModel.onEvent(
                HiddenFileEvent.UnHideHiddenFiles(
                    origin,
                    viewModel.selectedFiles
                )
            )
        }
    }

}
