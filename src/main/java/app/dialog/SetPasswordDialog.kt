/*
 * Message dialog with a single OK text; touching it closes the dialog and then runs onClickOK.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.MessageDialogBindingBase
import app.di.BaseDialog
import com.melbeto.media.vault.R
import app.listener.TouchListener
import app.utils.setTouchListener

class SetPasswordDialog(
    context: Context,
    val onClickOK: () -> Unit
) :
    BaseDialog<MessageDialogBindingBase>(context),
    TouchListener {
    override val layoutId: Int
        get() = R.layout.dialog_set_password

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun initData() {
        binding.okText.setTouchListener(this)
    }

    /**
     * Only the tv_ok id is handled, so okText must carry that id; touches from any other view do
     * nothing.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when(view?.id) {
            R.id.tv_ok-> {
                this.dismiss()
                onClickOK()
            }
            else -> {}
        }
    }
}
