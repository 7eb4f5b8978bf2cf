package app.dialog

import android.view.View

/**
 * OK button of AddAlbumDialog: a non-empty (trimmed) name closes the dialog and goes to the
 * dialog's listener; an empty name does nothing.
 */
class AddAlbumClickListener(val dialog: AddAlbumDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = dialog.binding.nameEdit.text.toString().trim()
        if (name.isNotEmpty()) {
            dialog.dismiss()
            dialog.listener?.onAlbumAdded(name)
        }
    }
}
