/*
 * Runtime permissions the camera needs; the array holds just the camera permission.
 */
package app.camera

import android.Manifest

object CameraPermissions {
    val PERMISSIONS: Array<String> = arrayOf(Manifest.permission.CAMERA)
}
