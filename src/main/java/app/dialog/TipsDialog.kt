/*
 * Tips dialog with two exits: got-it just closes it, while never-show also stores a preference
 * flag before closing.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.TipDialogBinding
import app.di.BaseDialog
import com.melbeto.media.vault.R
import app.listener.TouchListener
import utils.PreferenceStore
import app.utils.setTouchListener

class TipsDialog(context: Context) :
    BaseDialog<TipDialogBinding>(context), TouchListener {
    override val layoutId: Int
        get() = R.layout.dialog_tips

    override fun initViews() {

    }

    override fun initListeners() {

    }

    override fun initData() {
        binding.gotItText.setTouchListener(this)
        binding.neverShowText.setTouchListener(this)
    }

    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.tv_never_show -> {
                // Only sets KEY_NEVER_SHOW_TIPS to true; nothing in this dialog reads or clears
                // it, so checking it before showing the tips again is left to callers.
                PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
                this.dismiss()
            }
            R.id.tv_got_it -> {
                this.dismiss()
            }
            else -> {}
        }
    }
}
