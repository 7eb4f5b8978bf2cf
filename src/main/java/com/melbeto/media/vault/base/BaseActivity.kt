package com.melbeto.media.vault.base

import ad.timer.AdTimer
import ads.AdCompletionCallback
import ads.AdConfigManager
import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ads.AdManager
import app.ads.callbacks.AdCallback
import bazooka.admob.AppOpenAdsUtils
import com.bazooka.firebasetrackerlib.TrackActions
import com.melbeto.media.vault.models.MessageEvent
import org.greenrobot.eventbus.EventBus
import tracking.AnalyticsTracker
import utils.PreferenceStore

/**
 * Base of the app's activities: binds the layout from [getLayoutResId], then calls the set-up
 * hooks the screens override, in order.
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity() {
    lateinit var binding: VB

    val mBinding: VB
        get() = binding

    abstract fun getLayoutResId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResId())
        binding.lifecycleOwner = this
        initViews()
        initData()
        initListeners()
        onClickViews()
        resizeViews()
        initViewSizes()
    }

    open fun initViews() {}

    open fun initData() {}

    open fun initListeners() {}

    open fun onClickViews() {}

    open fun resizeViews() {}

    open fun initViewSizes() {}

    fun isAdsDisabled(): Boolean = AdConfigManager.getInstance().isRemoveAds()

    fun isAdsRemoved(): Boolean = isAdsDisabled()

    fun trackActivityEvent(action: TrackActions) {
        AnalyticsTracker.of(this).track(action, null)
    }

    /** Restarts the interval that must pass before the next interstitial. */
    fun resetAdTimer() {
        AdTimer.getInstance().start()
    }

    /**
     * Shows an interstitial when ads are on and the interval since the last one has passed, then
     * always calls back (true if an ad was shown) and loads the next one. [type] only tags the place.
     */
    fun showInterstitialAd(type: Int, callback: AdCompletionCallback) {
        val timer = AdTimer.getInstance()
        if (isAdsDisabled() ||
            (timer.startTime != 0L && System.currentTimeMillis() - timer.startTime < timer.timeoutMillis)
        ) {
            callback.onAdFinished(false)
            return
        }
        AdManager.getInstance().showInterstitialAd(this, object : AdCallback() {
            private var shown = false

            override fun onAdOpened() {
                shown = true
            }

            override fun onAdClosed() {
                callback.onAdFinished(shown)
                AdManager.getInstance().loadInterstitialAd(this@BaseActivity)
            }
        })
    }

    companion object {
        /** Unlocks the paid "remove ads": stored, ads switched off, and the screens told. */
        @JvmStatic
        fun handleRemoveAdsPurchase(activity: Activity) {
            PreferenceStore.putBoolean("REMOVE_ADS", true)
            AppOpenAdsUtils.getInstance().removeAds = true
            AdConfigManager.getInstance().disableAds()
            EventBus.getDefault().post(MessageEvent(MessageEvent.REMOVE_ADS))
        }
    }
}
