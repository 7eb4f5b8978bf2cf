/*
 * Pinch handler that multiplies the current zoom ratio by the gesture's scale factor, so a ratio
 * of 2.0 with a factor of 1.1 requests 2.2.
 */
package app.camera

import android.view.ScaleGestureDetector
import com.melbeto.media.vault.ui.fragments.camera.CameraFragment

class PinchZoomListener(
    val fragment: CameraFragment
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        // Without a camera or zoom state this is 0, and 0 times any factor is what gets requested.
        val currentZoomRatio: Float = fragment.camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 0F
        val delta = detector.scaleFactor
        fragment.camera?.cameraInfo?.zoomState?.value?.maxZoomRatio
        fragment.camera?.cameraControl?.setZoomRatio(currentZoomRatio * delta)
        return true
    }
}
