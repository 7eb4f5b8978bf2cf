/*
 * Dialog offering two mutually exclusive options, origin and restore, each selectable by touching
 * its row or its checkbox. OK closes the dialog and reports the choice to the listener, while
 * Cancel just closes it.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.RestoreDialogBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import app.listener.TouchListener
import app.utils.setTouchListener

class UnhideDialog(context: Context) : BaseDialog<RestoreDialogBinding>(context),
    TouchListener {
    override val layoutId: Int
        get() = R.layout.dialog_unhide

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun initData() {
        binding.originLayout.setTouchListener(this)
        binding.originCheckBox.setTouchListener(this)
        binding.restoreLayout.setTouchListener(this)
        binding.restoreCheckBox.setTouchListener(this)
        binding.cancelButton.setTouchListener(this)
        binding.okButton.setTouchListener(this)
    }

    /**
     * Defaults to origin; the checkboxes only reflect this value after selectOrigin is first
     * called.
     */
    var originSelected = true

    /**
     * Sets one checkbox and clears the other, so exactly one is checked afterwards.
     */
    fun selectOrigin(isOrigin: Boolean) {
        originSelected = isOrigin
        binding.originCheckBox.isChecked = originSelected
        binding.restoreCheckBox.isChecked = !originSelected
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.lnOrigin, R.id.cbOrigin -> {
                selectOrigin(true)
            }
            R.id.lnRestore, R.id.cbRestore -> {
                selectOrigin(false)
            }
            R.id.btnCancel -> {
                this.dismiss()
            }
            R.id.btnOk -> {
                this.dismiss()
                // With no listener set, the choice is dropped silently.
                listener?.onSelected(originSelected)
            }
            else -> {}
        }
    }

    /**
     * Set this after construction; it is read only when OK is touched.
     */
    var listener: UnhideListener? = null

    interface UnhideListener {
        fun onSelected(origin: Boolean)
    }
}
