/*
 * Handles the same five listener callbacks for the home screen. The camera callback launches at
 * once. Each chooser callback hands MainActivity an AdCompletionCallback, and navigation happens
 * only inside onAdFinished, after the ad step ends. The home-screen Directions carry a TypeMedia
 * and a fixed -1L, so the time argument never reaches the destination.
 */
package com.melbeto.media.vault.interfaces

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController

import app.vault.callback.LongValueListener
import app.vault.hidden.ChooseDocumentDirections
import app.vault.hidden.ChooseMediaDirections

import ads.AdCompletionCallback

import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.camera.CamActivity

/**
 * Same callbacks as the detail handler, but it uses the home screen's actions, always passes -1 instead of
 * time, and puts an interstitial before navigation.
 */
class OnClickHiddenFileImpl(private val activity: FragmentActivity) :
    LongValueListener {

    /**
     * Resolved lazily on the first ad completion, so the lookup runs only once the activity is
     * fully set up.
     */
    private val navController by lazy {
        activity.findNavController(R.id.nav_host_fragment)
    }

    /**
     * The camera launch skips the interstitial, unlike the four chooser callbacks below.
     */
    override fun onStartTime(time: Long) {
        if (activity is MainActivity) {
            activity.activityLauncher.launch(Intent(activity, CamActivity::class.java))
        }
    }

    override fun onEndTime(time: Long) {
        // For any activity other than MainActivity this callback does nothing, because navigate is
        // only reached through the ad step.
        if (activity is MainActivity) {
            activity.showInterstitialAd(2, object : AdCompletionCallback {
                // Navigation runs whether or not an ad appeared; isAdShown only decides whether
                // the ad timer resets.
                override fun onAdFinished(isAdShown: Boolean) {
                    if (isAdShown) activity.resetAdTimer()
                    navController.navigate(
                        ChooseDocumentDirections(
                            TypeMedia.DOCUMENTS, -1L
                        )
                    )
                }
            })
        }
    }

    /**
     * Opens the media chooser for images; the time parameter is ignored.
     */
    override fun onOffset(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            activity.resetAdTimer()
                        }
                        navController.navigate(
                            ChooseMediaDirections(
                                TypeMedia.IMAGES, -1L
                            )
                        )
                    }
                })
        }
    }

    /**
     * Audio goes to the document chooser, not the media one, matching the detail handler.
     */
    override fun onDuration(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            activity.resetAdTimer()
                        }
                        navController.navigate(
                            ChooseDocumentDirections(
                                TypeMedia.AUDIOS, -1L
                            )
                        )
                    }
                })

        }
    }

    /**
     * Videos use the media chooser, the same Directions as images.
     */
    override fun onTimestamp(time: Long) {
        if (activity is MainActivity) {
            activity.showInterstitialAd(
                2,
                object : AdCompletionCallback {
                    override fun onAdFinished(isAdShown: Boolean) {
                        if (isAdShown) {
                            activity.resetAdTimer()

                        }
                        navController.navigate(
                            ChooseMediaDirections(
                                TypeMedia.VIDEOS, -1L
                            )
                        )
                    }
                })
        }
    }

}
