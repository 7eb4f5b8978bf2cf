package com.melbeto.media.vault.ui.activities.camera

import app.databinding.FragmentContainerBaseBinding
import app.ui.listeners.UiRunnable
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.BaseActivity

/**
 * Hosts the camera graph (nav_graph_camera in activity_cam's fragment_container): permission,
 * camera, gallery. Ends with RESULT_OK and the photo path under [EXTRA_PHOTO_PATH] when the user
 * keeps the photo (dialog.ConfirmClickListener).
 */
class CamActivity : BaseActivity<FragmentContainerBaseBinding>() {

    override fun getLayoutResId(): Int = R.layout.activity_cam

    override fun onResume() {
        super.onResume()
        // Full screen: content behind the system bars, bars hidden until swiped in.
        mBinding.container.post(UiRunnable(this))
    }

    companion object {
        const val EXTRA_PHOTO_PATH = "photo_path"
    }
}
