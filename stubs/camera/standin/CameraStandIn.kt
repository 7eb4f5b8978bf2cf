// Stand-in for the camera device (hardware these build/test machines lack). CameraX itself is real:
// on a machine without a camera (the JVM under Robolectric) ProcessCameraProvider lists no camera,
// nothing can be bound, and CameraFragment hands the still capture to this object instead of
// ImageCapture.takePicture. It "photographs" a plain grey 640x480 frame, saves it to the given file
// as a real JPEG, and answers like takePicture: onImageSaved / onError, on the given executor.
package camera.standin

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

object CameraStandIn {
    fun takePicture(file: File, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        executor.execute {
            try {
                val frame = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888)
                frame.eraseColor(Color.GRAY)
                FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                frame.recycle()
                callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file)))
            } catch (e: Exception) {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_FILE_IO, "Cannot save the picture", e))
            }
        }
    }
}
