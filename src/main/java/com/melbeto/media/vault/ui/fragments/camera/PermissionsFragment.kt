/*
 * Makes sure every permission in CameraPermissions.PERMISSIONS is granted before moving to the
 * camera destination. If any is missing, onCreate asks the system, and onRequestPermissionsResult
 * either navigates or closes the activity. Both paths share request code 10, and both navigate
 * through the activity's fragment_container controller.
 */
package com.melbeto.media.vault.ui.fragments.camera

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation
import app.camera.CameraPermissions
import com.melbeto.media.vault.R

/**
 * This [Fragment] requests permissions and, once granted, it will navigate to the next fragment
 */
class PermissionsFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Request camera-related permissions
        if (!hasPermissions(requireContext())) {
            requestPermissions(CameraPermissions.PERMISSIONS, 10)
        } else {
            // launchWhenStarted holds the navigation until the fragment is started, because
            // onCreate runs before the activity's container view can be relied on.
            lifecycleScope.launchWhenStarted {
                Navigation.findNavController(requireActivity(), R.id.fragment_container).navigate(
                    ActionOnlyNavDirections(R.id.action_permissions_to_camera)
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        if (requestCode == 10) {
            // Only the first entry of grantResults decides the outcome, and an empty array gives
            // null, which takes the denied branch.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission request granted", Toast.LENGTH_LONG)
                    .show()
                lifecycleScope.launchWhenStarted {
                    Navigation.findNavController(requireActivity(), R.id.fragment_container)
                        .navigate(ActionOnlyNavDirections(R.id.action_permissions_to_camera))
                }
            } else {
                // The activity may be null by now, so the safe call skips finishing, and the toast
                // still uses whatever context is left.
                activity?.finish()
                Toast.makeText(context, "Permission request denied", Toast.LENGTH_LONG)
                    .show()
            }
        }

    }

    companion object {
        /**
         * all over the list returns true only when each permission is granted, and it also returns
         * true for an empty array.
         */
        fun hasPermissions(context: Context) =
            CameraPermissions.PERMISSIONS.all {
                ContextCompat.checkSelfPermission(
                    context, it
                ) == PackageManager.PERMISSION_GRANTED
            }
    }
}
