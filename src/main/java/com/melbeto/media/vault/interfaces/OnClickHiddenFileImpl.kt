package com.melbeto.media.vault.interfaces

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController

import app.vault.callback.LongValueListener
import hidden.ActionGlobalChooseDocumentFragment
import hidden.ActionGlobalChooseMediaFragment

import ads.AdCompletionCallback

import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.camera.CamActivity

/**
 * Same callbacks as the detail handler, but it uses global actions, always passes -1 instead of
 * time, and puts an interstitial before navigation.
 */
class OnClickHiddenFileImpl(private val activity: FragmentActivity) :
    LongValueListener {

    private val navController by lazy {
        activity.findNavController(R.id.nav_host_fragment)
    }

    /**
     * The camera opens without an interstitial, unlike the four chooser callbacks.
     */
    override fun onStartTime(time: Long) {
        if (activity is MainActivity) {
            activity.activityLauncher.launch(Intent(activity, CamActivity::class.java))
        }
    }

    /**
     * When the host is not MainActivity, nothing happens: no ad and no navigation.
     */
    override fun onEndTime(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(2, object : AdCompletionCallback {
                // Navigation runs whether or not the ad was shown; the ad timer resets only when
                // it was.
                override fun onAdFinished(isAdShown: Boolean) {
                    if (isAdShown) (activity as MainActivity).resetAdTimer()
                    navController.navigate(
                        ActionGlobalChooseDocumentFragment(
                            TypeMedia.DOCUMENTS, -1L
                        )
                    )
                }
            })
        }
    }

    override fun onOffset(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            (activity as MainActivity).resetAdTimer()
                        }
                        navController.navigate(
                            ActionGlobalChooseMediaFragment(
                                TypeMedia.IMAGES, -1L
                            )
                        )
                    }
                })
        }
    }

    /**
     * Audio goes to the document chooser, not the media chooser.
     */
    override fun onDuration(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            (activity as MainActivity).resetAdTimer()
                        }
                        navController.navigate(
                            ActionGlobalChooseDocumentFragment(
                                TypeMedia.AUDIOS, -1L
                            )
                        )
                    }
                })

        }
    }

    /**
     * Videos and images share the media chooser, told apart only by TypeMedia.
     */
    override fun onTimestamp(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            (activity as MainActivity).resetAdTimer()

                        }
                        navController.navigate(
                            ActionGlobalChooseMediaFragment(
                                TypeMedia.VIDEOS, -1L
                            )
                        )
                    }
                })
        }
    }

}
