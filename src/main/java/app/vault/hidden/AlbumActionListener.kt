/*
 * Routes the adapter's album actions on the hidden screen: a click opens the album's detail
 * screen, a delete first asks for confirmation, and a rename reuses the fragment's rename dialog,
 * filled in with the album's current name.
 */
package app.vault.hidden

import app.ui.adapter.AlbumAdapter
import androidx.navigation.fragment.findNavController
import app.databinding.RenameDialogBinding
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import utils.LoadingDialogManager

class AlbumActionListener(val fragment: HiddenFragment) : AlbumAdapter.AlbumActionListener {
    override fun onAlbumClick(albumModel: AlbumModel) {
        fragment.findNavController().navigate(DetailAlbumDirections(albumModel))
    }

    override fun onAlbumDelete(albumModel: AlbumModel) {
        LoadingDialogManager.getInstance().showConfirmDialog(
            fragment.requireActivity(), R.string.dialog_delete_message, fragment.getString(R.string.text_ok),
            fragment.getString(R.string.text_cancel), DeleteAlbumClickListener(fragment, albumModel), CancelClickListener()
        )
    }

    override fun onAlbumRename(albumModel: AlbumModel) {
        val renameDialog = fragment.renameAlbumDialog
        // Kept on the view model because RenameAlbumListener reads the album id from currentAlbum
        // when a rename is confirmed.
        fragment.hiddenViewModel.currentAlbum = albumModel
        "${renameDialog.context.getString(R.string.text_rename_album)}".apply(fragment.renameAlbumDialog::setText)
        (fragment.renameAlbumDialog.binding as RenameDialogBinding).nameEdit.setText(albumModel.name)
        fragment.renameAlbumDialog.show()
    }
}
