/*
 * Shows a dialog for naming a new album, titled either with a caller-supplied text or with a
 * default add-album string. The OK button hands the dialog itself to AddAlbumClickListener, and
 * listener is exposed for other code to read.
 */
package app.dialog

import android.content.Context
import app.databinding.RenameDialogBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R

class AddAlbumDialog(context: Context) : BaseDialog<RenameDialogBinding>(context) {

    var listener: AddAlbumListener? = null
    private var text = ""

    override val layoutId: Int get() {
        return R.layout.dialog_add_album
    }

    override fun initViews() {
        if (text == "") {
            binding.titleText.text = context.getString(R.string.text_add_new_album)
        } else {
            binding.titleText.text = text
        }
    }

    override fun initData() {
        binding.okButton.setOnClickListener(AddAlbumClickListener(this))
    }

    override fun initListeners() {
    }

    interface AddAlbumListener {
        fun onAlbumAdded(albumName: String)
    }

    /**
     * An empty string leaves the current title untouched, and initViews then falls back to the
     * default string instead.
     */
    fun setText(text: String) {
        this.text = text
        if (text != "") {
            binding.titleText.text = text
        }
    }
}
