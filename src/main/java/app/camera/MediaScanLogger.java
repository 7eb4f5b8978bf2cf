/*
 * Logs the content URI under the CameraXBasic tag when the media scanner finishes scanning a
 * captured image.
 */
package app.camera;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Holds no state, so one shared instance serves every scan callback.
     */
    public static final MediaScanLogger INSTANCE = new MediaScanLogger();

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.d("CameraXBasic", "Image capture scanned into media store: " + uri);
    }
}
