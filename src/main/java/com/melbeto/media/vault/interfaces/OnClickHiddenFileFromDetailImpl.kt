/*
 * Maps the five LongValueListener callbacks to screens using the detail-album navigation actions.
 * onStartTime opens the camera activity through MainActivity's launcher. The other four navigate
 * to a document or media chooser, each with a fixed TypeMedia and the received time passed on
 * unchanged. All navigation goes through one NavController looked up from the activity's nav host.
 */
package com.melbeto.media.vault.interfaces

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController

import app.ui.detailalbum.ActionDetailAlbumFragmentToChooseDocumentFragment
import app.ui.detailalbum.ActionDetailAlbumFragmentToChooseMediaFragment
import app.vault.callback.LongValueListener

import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.camera.CamActivity

class OnClickHiddenFileFromDetailImpl(private val activity: FragmentActivity) :
    LongValueListener {

    /**
     * Looked up on first navigation rather than at construction, so the activity's layout must
     * contain nav_host_fragment by then; later calls reuse the same controller.
     */
    private val navController by lazy {
        activity.findNavController(R.id.nav_host_fragment)
    }

    override fun onStartTime(time: Long) {
        // Other activities have no activityLauncher, so the camera callback is ignored for them.
        if (activity is MainActivity) {
            activity.activityLauncher.launch(Intent(activity, CamActivity::class.java))
        }
    }

    override fun onEndTime(time: Long) {
        navController.navigate(
            ActionDetailAlbumFragmentToChooseDocumentFragment(
                TypeMedia.DOCUMENTS, time
            )
        )
    }

    override fun onOffset(time: Long) {
        navController.navigate(
            ActionDetailAlbumFragmentToChooseMediaFragment(
                TypeMedia.IMAGES, time
            )
        )
    }

    override fun onDuration(time: Long) {
        navController.navigate(
            ActionDetailAlbumFragmentToChooseDocumentFragment(
                TypeMedia.AUDIOS, time
            )
        )
    }

    override fun onTimestamp(time: Long) {
        navController.navigate(
            ActionDetailAlbumFragmentToChooseMediaFragment(
                TypeMedia.VIDEOS, time
            )
        )
    }

}
