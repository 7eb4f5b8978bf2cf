/*
 * Implements twelve callback interfaces in one class; each instance holds a target and a kind
 * fixed by its constructor. Most methods cast target directly to the type they need, and only b
 * and f branch on kind. An instance must therefore be used only through the interface that matches
 * its constructor. The callbacks cover iterating stored transport contexts, recording
 * dropped-event counts from a cursor, and forwarding player state to listeners. They also register
 * breadcrumb handlers, react to an activity result, resolve camera futures, copy a task's outcome
 * into a completion source, install a native Crashlytics component, post a billing result to the
 * UI thread, and delegate to a stored source.
 */
package app.callbacks;

import android.database.Cursor;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import com.melbeto.media.vault.base.BaseActivity;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.exoplayer2.k_2;
import com.google.android.exoplayer2.m_2;
import com.google.android.exoplayer2.r_2;
import com.google.android.exoplayer2.w_2;

import g6.h_2;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import l2.q_2;

import l8.k0_2;

import r2.i_2;

import r4.o_2;

import s2.p_2;

import w2.e0_2;

/**
 * Shared callback implementation; {@code kind} selects which target type and callback this instance serves.
 */
public final class TaskDispatcher implements CallbackToFutureAdapter.Resolver, ActivityResultCallback, t2.a_2.a_3,
        p_2.b_2, m_2.e_2, o_2.a_2, b3.a_2.d_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2, k8.b_2,
        d9.a_2.a_3, g6.a_2, g6.f_2 {

    /**
     * Read only by b (7, 8, 9 or anything else) and f (0 or anything else); every other method
     * relies on the target's type.
     */
    public final int kind;
    public final Object target;

    @Override
    public Object a() {
        i_2 workInitializer = (i_2) this.target;
        for (q_2 transportContext : workInitializer.b.x()) {
            workInitializer.c.b(transportContext, 1);
        }
        return null;
    }

    @Override
    public Object apply(Object o) {
        p_2 eventStore = (p_2) this.target;
        Cursor cursor = (Cursor) o;
        i2.b_2 logger = p_2.y;
        Objects.requireNonNull(eventStore);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String source = cursor.getString(1);
            eventStore.d(count, LogEventDropped.Reason.MESSAGE_TOO_OLD, source);
        }
        return null;
    }

    /**
     * Kind 7 sends playbackInfo.n to f0, 8 sends the metadata to P, and 9 sends the device info to
     * N. Any other kind treats target as a video size for a(), for example kind 10 from the s4.m_2
     * constructor.
     */
    @Override
    public void b(Object env) {
        switch (this.kind) {
            case 7: {
                e0_2 playbackInfo = (e0_2) this.target;
                w_2.d_2 listener = (w_2.d_2) env;
                int i = k_2.m0;
                listener.f0(playbackInfo.n);
                return;
            }
            case 8: {
                r_2 mediaMetadata = (r_2) this.target;
                w_2.d_2 listener = (w_2.d_2) env;
                int i = k_2.m0;
                listener.P(mediaMetadata);
                return;
            }
            case 9: {
                com.google.android.exoplayer2.i_2 deviceInfo = (com.google.android.exoplayer2.i_2) this.target;
                ((w_2.d_2) env).N(deviceInfo);
                return;
            }
            default: {
                s4.m_2 videoSize = (s4.m_2) this.target;
                ((w_2.d_2) env).a(videoSize);
                return;
            }
        }
    }

    @Override
    public void c(k8.a_2 breadcrumbHandler) {
        h8.a_2 analyticsProxy = (h8.a_2) this.target;
        // Under the proxy's lock, the handler is also kept in d while c is a k8.c_2, and it is
        // registered with c in either case.
        synchronized (analyticsProxy) {
            if (analyticsProxy.c instanceof k8.c_2) {
                analyticsProxy.d.add(breadcrumbHandler);
            }
            analyticsProxy.c.c(breadcrumbHandler);
            return;
        }
    }

    @Override
    public void d(Object result) {
        AbstractProgressFragment fragment = (AbstractProgressFragment) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        int i = AbstractProgressFragment.w0;
        g2.a_2.f(fragment, "this$0");
        // y0() runs only when the result's t field is 0; any other value is ignored.
        if (activityResult.t == 0) {
            fragment.y0();
        }
    }

    @Override
    public Object f(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.target;
                // A DeferredRunnable of kind 0 carries the completer to the control's executor d,
                // where b completes the clear request. The string tags the future.
                camera2CameraControl.d.execute(new DeferredRunnable(camera2CameraControl, completer));
                return "clearCaptureRequestOptions";
            }
            default: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                // The completer is stored under the surface's lock a, and the future stays pending
                // until that stored completer is completed elsewhere.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            }
        }
    }

    @Override
    public Object g(g6.g_2 task) {
        h_2 taskCompletionSource = (h_2) this.target;
        ExecutorService executorService = k0_2.a;
        if (task.n()) {
            taskCompletionSource.b(task.k());
        } else {
            Exception exception = task.j();
            Objects.requireNonNull(exception);
            taskCompletionSource.a(exception);
        }
        return null;
    }

    @Override
    public void h(d9.b_2 provider) {
        i8.b_2 nativeComponentProxy = (i8.b_2) this.target;
        Objects.requireNonNull(nativeComponentProxy);
        // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for the
        // tag. The provider's value is stored in the proxy's b in every case.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        nativeComponentProxy.b.set((i8.a_2) provider.get());
    }

    public void i(q.e_2 billingResult) {
        BaseActivity activity = (BaseActivity) this.target;
        g2.a_2.f(activity, "this$0");
        // runOnUiThread runs the handler immediately when already on the UI thread and otherwise
        // posts it there.
        activity.runOnUiThread(new androidx.window.layout.a_2(billingResult, activity));
    }

    @Override
    public g6.g_2 j(Object env) {
        x9.b_2 source = (x9.b_2) this.target;
        Void ignored = (Void) env;
        return source.a();
    }

    /**
     * Only kinds 0, 1 and 7 to 10 change behavior, through f and b; for the other kinds, the
     * interface method that is called decides what happens.
     */
    public TaskDispatcher(Camera2CameraControl target) {
        kind = 0;
        this.target = target;
    }

    public TaskDispatcher(DeferrableSurface target) {
        kind = 1;
        this.target = target;
    }

    public TaskDispatcher(AbstractProgressFragment target) {
        kind = 2;
        this.target = target;
    }

    public TaskDispatcher(b3.r_2 target) {
        kind = 11;
        this.target = target;
    }

    public TaskDispatcher(BaseActivity target) {
        kind = 3;
        this.target = target;
    }

    public TaskDispatcher(com.google.android.exoplayer2.i_2 target) {
        kind = 9;
        this.target = target;
    }

    public TaskDispatcher(k_2 target) {
        kind = 6;
        this.target = target;
    }

    public TaskDispatcher(r_2 target) {
        kind = 8;
        this.target = target;
    }

    public TaskDispatcher(com.google.android.exoplayer2.source.rtsp.f_2.d_2 target) {
        kind = 12;
        this.target = target;
    }

    public TaskDispatcher(h_2 target) {
        kind = 15;
        this.target = target;
    }

    public TaskDispatcher(h8.a_2 target) {
        kind = 13;
        this.target = target;
    }

    public TaskDispatcher(i8.b_2 target) {
        kind = 14;
        this.target = target;
    }

    public TaskDispatcher(i_2 target) {
        kind = 4;
        this.target = target;
    }

    public TaskDispatcher(s4.m_2 target) {
        kind = 10;
        this.target = target;
    }

    public TaskDispatcher(e0_2 target) {
        kind = 7;
        this.target = target;
    }

    public TaskDispatcher(x9.b_2 target) {
        kind = 16;
        this.target = target;
    }

    @Override
    public long e(long timeUs) {
        return ((b3.r_2) target).f(timeUs);
    }
}
