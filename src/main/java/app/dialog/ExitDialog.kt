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
import app.func.NoArgFunction
import ad.admob.setSize
import com.melbeto.media.vault.R
import app.base.FlowValue
import app.listener.TouchListener
import utils.MainThreadHandler
import utils.PreferenceStore
import utils.StringUtils

class ExitDialog(
    var activity: Activity,
    private val onExit: NoArgFunction<FlowValue>
) : BaseDialog<AbstractHomeBinding>(activity) {

    private var nativeKey: String = ""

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
        nativeKey = AdUnitIds.randomKey()
        MainThreadHandler.getInstance().post(
            androidx.navigation.dynamicfeatures.a_2(this@ExitDialog, binding.lnAds, nativeKey)
        )
    }

    override fun initData() {
        StringUtils.setTouchListener(binding.subtitleText, object : TouchListener {
            override fun onTouch(v: View?, event: MotionEvent?) {
                dismiss()
                onExit.produce()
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
