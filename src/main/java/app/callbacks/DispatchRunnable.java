/*
 * Wraps one deferred action as a Runnable: a constructor overload stores target and arg and fixes
 * kind, and run casts both according to kind and performs the action on whatever thread executes
 * it. The actions complete a camera control's pending add request, push a constant observable's
 * value or error to an observer, navigate from the camera screen to the gallery, and forward audio
 * errors, DRM events and video sizes to player listeners. They also swap the Surface of a
 * texture-backed view, add a provider to a lazily built set, and record a performance reading. The
 * fields are final, and each instance touches only its own target.
 */
package app.callbacks;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.camera.ActionCameraToGalleryDirections;

import com.melbeto.media.vault.ui.fragments.camera.CameraFragment;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.i_2;
import com.google.firebase.perf.util.Timer;

import g8.p_2;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import r4.e0_2;

import s4.l_2;
import s4.m_2;

import t4.j_2;

/**
 * Runnable that performs one of several deferred actions on {@code target} with {@code arg}, chosen by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the branch in run. The Timer overload sets 10, which takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Camera2CameraControl) this.target).b((CallbackToFutureAdapter.Completer) this.arg);
                return;
            case 1: {
                ConstantObservable constantObservable = (ConstantObservable) this.target;
                Observable.Observer observer = (Observable.Observer) this.arg;
                int i = ConstantObservable.b;
                Objects.requireNonNull(constantObservable);
                try {
                    // get() blocks until the constant's future a is done. Its value goes to
                    // observer.a, while an ExecutionException or InterruptedException goes to
                    // observer.b instead of escaping run.
                    observer.a(constantObservable.a.get());
                    return;
                } catch (ExecutionException | InterruptedException e) {
                    observer.b(e);
                    return;
                }
            }
            case 3: {
                CameraFragment fragment = (CameraFragment) this.target;
                File photoFile = (File) this.arg;
                g2.a_2.f(fragment, "this$0");
                g2.a_2.f(photoFile, "$photoFile");
                File outputDirectory = fragment.outputDirectory;
                // With no output directory, g2.a_2.l is called with the field name and then throw
                // null raises NullPointerException, so navigation is never attempted.
                if (outputDirectory == null) {
                    g2.a_2.l("outputDirectory");
                    throw null;
                }
                File[] listFiles = outputDirectory.listFiles();
                // The "== 0 ^ true" test means the directory is non-empty. Navigation needs a
                // successful listing with at least one file and a non-null fragment view a0; for
                // example, an empty directory returns without navigating.
                if (listFiles != null && (listFiles.length == 0) ^ true) {
                    View view = fragment.a0;
                    if (view != null) {
                        NavController navController = Navigation.b(view);
                        String photoPath = photoFile.toString();
                        g2.a_2.d(photoPath, "photoFile.toString()");
                        // The photo's path string is the argument carried by the camera-to-gallery
                        // navigation action.
                        navController.n(new ActionCameraToGalleryDirections(photoPath));
                    }
                }
                return;
            }
            case 4: {
                com.google.android.exoplayer2.audio.a_2.a_3 eventDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                Exception exception = (Exception) this.arg;
                com.google.android.exoplayer2.audio.a_2 listener = eventDispatcher.b;
                int i = e0_2.a;
                // Forwards the exception to the audio listener held in the dispatcher's b field.
                listener.o(exception);
                return;
            }
            case 5: {
                com.google.android.exoplayer2.drm.b_2.a_2 eventDispatcher = (com.google.android.exoplayer2.drm.b_2.a_2) this.target;
                ((com.google.android.exoplayer2.drm.b_2) this.arg).l0(eventDispatcher.a, eventDispatcher.b);
                return;
            }
            case 6: {
                AdsMediaSource.a_2 adsSource = (AdsMediaSource.a_2) this.target;
                i_2.b_2 mediaPeriodId = (i_2.b_2) this.arg;
                Objects.requireNonNull(adsSource);
                throw null;
            }
            case 7: {
                l_2.a_2 eventDispatcher = (l_2.a_2) this.target;
                m_2 videoSize = (m_2) this.arg;
                l_2 listener = eventDispatcher.b;
                int i = e0_2.a;
                // Forwards the new video size to the video listener held in the dispatcher's b
                // field.
                listener.a(videoSize);
                return;
            }
            case 8: {
                j_2 view = (j_2) this.target;
                SurfaceTexture surfaceTexture = (SurfaceTexture) this.arg;
                // The previous texture and surface are captured first, and the listeners hear
                // about the new surface before the old ones are released. This way no listener is
                // left holding only a released surface.
                SurfaceTexture oldSurfaceTexture = view.z;
                Surface oldSurface = view.A;
                Surface surface = new Surface(surfaceTexture);
                view.z = surfaceTexture;
                view.A = surface;
                for (j_2.b_2 listener : view.t) {
                    listener.s(surface);
                }
                // Either old value may be null, for example before any surface was set; only
                // non-null ones are released.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                return;
            }
            case 9: {
                p_2 lazySet = (p_2) this.target;
                d9.b_2 provider = (d9.b_2) this.arg;
                int i = g8.j_2.g;
                // Under the set's lock, while b is still null the provider itself is queued in a.
                // Otherwise the provider is resolved with get() at once and its value added to b,
                // so late providers are not left waiting.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider);
                    } else {
                        lazySet.b.add(provider.get());
                    }
                }
                return;
            }
            default: {
                s9.d_2 collector = (s9.d_2) this.target;
                Timer timer = (Timer) this.arg;
                n9.a_2 logger = s9.d_2.f;
                // collector.b(timer) builds a reading from the timer. A null result is dropped
                // instead of being added to the collector's list b.
                com.google.firebase.perf.v1.b_2 reading = collector.b(timer);
                if (reading != null) {
                    collector.b.add(reading);
                }
                return;
            }
        }
    }

    public DispatchRunnable(Camera2CameraControl target, CallbackToFutureAdapter.Completer arg) {
        kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(ConstantObservable target, Observable.Observer arg) {
        kind = 1;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(CameraFragment target, File arg) {
        kind = 3;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(com.google.android.exoplayer2.audio.a_2.a_3 target, Exception arg) {
        kind = 4;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(com.google.android.exoplayer2.drm.b_2.a_2 target, com.google.android.exoplayer2.drm.b_2 arg) {
        kind = 5;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(p_2 target, d9.b_2 arg) {
        kind = 9;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(l_2.a_2 target, m_2 arg) {
        kind = 7;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(s9.d_2 target, Timer arg) {
        kind = 10;
        this.target = target;
        this.arg = arg;
    }

    public DispatchRunnable(j_2 target, SurfaceTexture arg) {
        kind = 8;
        this.target = target;
        this.arg = arg;
    }
}
