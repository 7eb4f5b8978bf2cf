package app.dialog

import android.view.View

/**
 * OK button of ChooseAlbumDialog: closes the dialog and passes the selected album's id to the
 * dialog's listener (-1 is the "New Album" row).
 */
class ChooseAlbumClickListener(val dialog: ChooseAlbumDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.listener?.onAlbumSelected(dialog.selectedAlbum.id)
    }
}
