package app.camera

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.core.net.toFile
import app.callbacks.DispatchRunnable
import com.melbeto.media.vault.ui.fragments.camera.CameraFragment
import java.io.File
import ub.N

class ImageSavedCallback(
    val file: File,
    val fragment: CameraFragment
) : ImageCapture.OnImageSavedCallback {
    override fun onError(exc: ImageCaptureException) {
        // Failures are only logged; the fragment gets no notice.
        Log.e("CameraXBasic", "Photo capture failed: ${exc.message}", exc)
    }

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // Falls back to the target file's URI when CameraX reports no saved URI.
        val savedUri: Uri = output.savedUri ?: Uri.fromFile(file)
        Log.d("CameraXBasic", "Photo capture succeeded: $savedUri")

            // UI work is posted to the UI thread because this callback runs on the executor given
            // to the capture.
            fragment.i0().runOnUiThread(
                DispatchRunnable(
                    fragment,
                    file
                )
            )

        // Announce the new picture on platforms below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fragment.i0().sendBroadcast(
                Intent(android.hardware.Camera.ACTION_NEW_PICTURE, savedUri)
            )
        }

        // Index the saved image with its MIME type taken from the file extension
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(savedUri.toFile().name.N('.', ""))
        MediaScannerConnection.scanFile(
            fragment.s(),
            arrayOf(savedUri.toFile().absolutePath),
            arrayOf(mimeType),
            MediaScanLogger
        )
    }
}
