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
import androidx.navigation.Navigation
import com.melbeto.media.vault.ui.fragments.camera.CameraFragment
import java.io.File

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
            fragment.activity?.runOnUiThread {
                // Opens the gallery on the photo once the output folder holds a file; without a
                // view (fragment gone) nothing happens.
                if (fragment.outputDirectory.listFiles()?.isNotEmpty() == true) {
                    fragment.view?.let {
                        Navigation.findNavController(it)
                            .navigate(ActionCameraToGalleryDirections(file.toString()))
                    }
                }
            }

        // Announce the new picture on platforms below API 24
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            fragment.activity?.sendBroadcast(
                Intent(android.hardware.Camera.ACTION_NEW_PICTURE, savedUri)
            )
        }

        // Index the saved image with its MIME type taken from the file extension, while the
        // fragment is still attached
        val context = fragment.context ?: return
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(savedUri.toFile().name.substringAfterLast('.', ""))
        MediaScannerConnection.scanFile(
            context,
            arrayOf(savedUri.toFile().absolutePath),
            arrayOf(mimeType),
            MediaScanLogger.INSTANCE
        )
    }
}
