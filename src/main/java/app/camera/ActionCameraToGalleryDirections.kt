/*
 * Navigation action from the camera screen to the gallery that passes one string, the root
 * directory, as its only argument.
 */
package app.camera

import android.os.Bundle
import androidx.navigation.NavDirections
import com.melbeto.media.vault.R

data class ActionCameraToGalleryDirections(
                                      val rootDirectory: String
                                     ) : NavDirections {
  override fun getActionId(): Int = R.id.action_camera_to_gallery

  override fun getArguments(): Bundle {
      val result = Bundle()
      return result.apply {
        // The gallery side must read this same key, root_directory, to get the path.
        putString("root_directory" ,
        this@ActionCameraToGalleryDirections.rootDirectory)
      }
    }

  override fun toString(): String = "ActionCameraToGallery(rootDirectory=$rootDirectory)"
}
