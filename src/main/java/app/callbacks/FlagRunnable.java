/*
 * Carries a target, a boolean flag and a kind, and run applies the flag according to kind. It
 * either switches a camera control's state a, releases a MediaCodec, or passes the flag to an
 * audio listener. The three constructors set kinds 0, 2 and 1. Any value other than 0 and 1 takes
 * the audio-listener branch.
 */
package app.callbacks;

import android.media.MediaCodec;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.j0_2;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.VideoCapture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import r4.e0_2;

/**
 * Runnable that applies a boolean {@code flag} to {@code target}, with the action chosen by {@code kind}.
 */
public final class FlagRunnable implements Runnable {

    public final int kind;
    public final Object target;
    public final boolean flag;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.target;
                boolean z = this.flag;
                // When the flag already equals a, the call does nothing, so repeated calls with
                // the same value are no-ops.
                if (camera2CameraControl.a != z) {
                    camera2CameraControl.a = z;
                    if (z) {
                        // When the flag turns true and b is set, a j0_2 task for the
                        // implementation runs on its executor c. Then b is cleared so a later true
                        // does not submit it again.
                        if (camera2CameraControl.b) {
                            Camera2CameraControlImpl camera2CameraControlImpl = camera2CameraControl.c;
                            camera2CameraControlImpl.c.execute(new j0_2(camera2CameraControlImpl));
                            camera2CameraControl.b = false;
                            return;
                        }
                        return;
                    }
                    // When the flag turns false, any pending completer g is failed with
                    // OperationCanceledException and dropped, so its future does not stay pending.
                    CallbackToFutureAdapter.Completer<Void> completer = camera2CameraControl.g;
                    if (completer != null) {
                        completer.d(new CameraControl.OperationCanceledException("The camera control has became inactive."));
                        camera2CameraControl.g = null;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                boolean z2 = this.flag;
                MediaCodec mediaCodec = (MediaCodec) this.target;
                VideoCapture.Defaults defaults = VideoCapture.s;
                // The codec is released only when the flag is true and the codec is non-null;
                // otherwise it is left untouched.
                if (z2 && mediaCodec != null) {
                    mediaCodec.release();
                }
                return;
            default:
                com.google.android.exoplayer2.audio.a_2.a_3 eventDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                boolean z3 = this.flag;
                com.google.android.exoplayer2.audio.a_2 listener = eventDispatcher.b;
                int i = e0_2.a;
                // Passes the flag to the audio listener held in the dispatcher's b field.
                listener.n(z3);
                return;
        }
    }

    public FlagRunnable(Camera2CameraControl target, boolean flag) {
        kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public FlagRunnable(com.google.android.exoplayer2.audio.a_2.a_3 target, boolean flag) {
        kind = 2;
        this.target = target;
        this.flag = flag;
    }

    public FlagRunnable(boolean flag, MediaCodec target) {
        kind = 1;
        this.flag = flag;
        this.target = target;
    }
}
