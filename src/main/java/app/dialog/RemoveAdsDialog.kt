/*
 * Offer dialog: touching the remove-now text closes it and runs the caller's onRemoveAds lambda,
 * while the close icon only closes it.
 */
package app.dialog

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.databinding.RemoveAdsBindingBase
import app.di.BaseDialog
import com.melbeto.media.vault.R
import ad.admob.setSize as setSizeOrDefault
import app.listener.TouchListener
import app.utils.setTouchListener

class RemoveAdsDialog(
    context: Context,
    val onRemoveAds: () -> Unit,
) :
    BaseDialog<RemoveAdsBindingBase>(context), TouchListener {
    override val layoutId: Int
        get() = R.layout.dialog_remove_ads

    override fun initViews() {
    }

    override fun initListeners() {
        binding.closeIcon.setSizeOrDefault(width = 64)
    }

    override fun initData() {
        binding.closeIcon.setTouchListener(this)
        binding.removeNowText.setTouchListener(this)
    }

    /**
     * Matches on view ids, so closeIcon and removeNowText must carry the iv_close and
     * tv_remove_now ids in the layout, or their touches fall to the empty else branch.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.iv_close -> {
                this.dismiss()
            }
            R.id.tv_remove_now ->{
                this.dismiss()
                onRemoveAds()
            }
            else -> {}
        }
    }
}
