/*
 * Shows a bottom sheet offering to leave the app, with a native ad area that takes the place of a
 * placeholder image once an ad loads. Touching subtitleText dismisses and then runs onExit, while
 * touching titleText only dismisses. initViews makes a fresh nativeKey, which is used to load the
 * ad and again on detach to destroy it unless the REMOVE_ADS preference is set.
 */
package app.dialog

import ads.AdUnitIds
import android.app.Activity
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ads.AdManager
import app.databinding.AbstractHomeBinding
import app.di.BaseDialog
import ad.admob.setSize
import com.melbeto.media.vault.R
import lansatix.AdSizeAdvanced
import app.listener.TouchListener
import utils.MainThreadHandler
import utils.PreferenceStore
import utils.StringUtils

class ExitDialog(
    var activity: Activity,
    private val onExit: () -> Unit
) : BaseDialog<AbstractHomeBinding>(activity) {

    var nativeKey: String = ""

    override val layoutId: Int get() {
        return R.layout.dialog_exit_app
    }

    override fun initViews() {
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)
        }
        nativeKey = AdUnitIds.generateUniqueId()
        // Posting makes the load run on the main thread after initViews returns; ExitAdListener
        // then hides imgExit on success.
        MainThreadHandler.getInstance().post {
            AdManager.getInstance().loadNativeAd(activity, binding.lnAds, null, null, AdSizeAdvanced.HEIGHT_300DP, ExitAdListener(this@ExitDialog), nativeKey)
        }
    }

    override fun initData() {
        StringUtils.setTouchListener(binding.subtitleText, object : TouchListener {
            override fun onTouch(v: View?, event: MotionEvent?) {
                // Dismissing before onExit means the dialog is already closing when the exit
                // action runs.
                dismiss()
                onExit()
            }
        })
        StringUtils.setTouchListener(binding.titleText, object : TouchListener {
            override fun onTouch(v: View?, event: MotionEvent?) {
                dismiss()
            }
        })
    }

    override fun initListeners() {
        binding.imgExit.setSize(1000, 600)
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onDetachedFromWindow() {
        if (!PreferenceStore.getBoolean("REMOVE_ADS", false)) {
            AdManager.getInstance().destroyAd(nativeKey)
        }
        super.onDetachedFromWindow()
    }
}
