package dialog

import android.app.Activity
import android.content.Intent
import android.view.View
import com.melbeto.media.vault.ui.activities.camera.CamActivity
import com.melbeto.media.vault.ui.fragments.camera.GalleryFragment

/**
 * "Yes" on the gallery screen: the photo is kept. Its path goes back to the activity that
 * launched CamActivity (MainActivity's activityLauncher), which hides it in an album.
 */
class ConfirmClickListener(val fragment: GalleryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()
        activity.setResult(
            Activity.RESULT_OK,
            Intent().putExtra(CamActivity.EXTRA_PHOTO_PATH, fragment.media.absolutePath)
        )
        activity.finish()
    }
}
