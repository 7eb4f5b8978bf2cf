/*
 * Confirmation dialog with OK and Cancel buttons that hands each choice to the caller through the
 * onConfirm or onCancel lambda.
 */
package app.dialog

import android.content.Context
import android.view.View
import app.databinding.PinButtonsBaseBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R

class RecoveryDialog(
    context: Context,
    val onConfirm: () -> Unit,
    val onCancel: () -> Unit
) :
    BaseDialog<PinButtonsBaseBinding>(context) {
    override val layoutId: Int
        get() = R.layout.dialog_recovery

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun initData() {
        binding.btnOk.setOnClickListener(ConfirmClickListener())
        binding.btnCancel.setOnClickListener(CancelClickListener())
    }

    /**
     * Both listeners dismiss before invoking their callback, so the callback runs with the dialog
     * already closing.
     */
    private inner class ConfirmClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            dismiss()
            onConfirm()
        }
    }

    private inner class CancelClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            dismiss()
            onCancel()
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
