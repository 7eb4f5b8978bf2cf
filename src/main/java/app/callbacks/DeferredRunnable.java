/*
 * Packages one of nine deferred actions as a Runnable: a constructor overload stores a target, an
 * argument and a kind tag, and run switches on kind to cast both fields and perform the action.
 * The actions complete a camera control's pending clear request, wait on a DeferrableSurface's
 * termination, hand a strict-mode violation to a policy handler, deliver counters and DRM events
 * to player listeners, pass an event to a map entry's key, lazily open a shared-preferences file,
 * and record a performance reading. The fields are final and nothing is shared between instances.
 * The calling thread is whichever executor runs the instance.
 */
package app.callbacks;

import android.content.Context;
import android.util.Size;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.Logger;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.google.firebase.perf.util.Timer;

import java.util.Map;
import java.util.Objects;

import l9.u_2;

import r4.e0_2;

import s4.l_2;

/**
 * Runnable that performs one of several deferred actions on {@code target} with {@code arg}, chosen by {@code kind}.
 */
public final class DeferredRunnable implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 7 have explicit cases; the default branch is reached
     * by 8, which only the s9.d_2 constructor sets.
     */
    public final int kind;
    public final Object target;
    /**
     * Second operand of the action. Its expected type depends on kind, and only case 7 tolerates
     * null.
     */
    public final Object arg;

    @Override
    public final void run() {
        switch (this.kind) {
            // Scheduled by TaskDispatcher.f for the clearCaptureRequestOptions future, so b
            // receives that future's completer on the control's executor.
            case 0:
                ((Camera2CameraControl) this.target).b((CallbackToFutureAdapter.Completer) this.arg);
                return;
            case 1: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.arg;
                Size size = DeferrableSurface.i;
                Objects.requireNonNull(deferrableSurface);
                try {
                    // get() blocks until the surface's future e finishes. On normal completion, f
                    // is called with the message, the decremented value of counter l and the
                    // current value of k.
                    deferrableSurface.e.get();
                    deferrableSurface.f("Surface terminated", DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get());
                    return;
                } catch (Exception e) {
                    Logger.c("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);
                    synchronized (deferrableSurface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                deferrableSurface, Boolean.valueOf(deferrableSurface.c), Integer.valueOf(deferrableSurface.b)), e);
                    }
                }
            }
            case 2: {
                FragmentStrictMode.Policy policy = (FragmentStrictMode.Policy) this.target;
                Violation violation = (Violation) this.arg;
                FragmentStrictMode strictMode = FragmentStrictMode.a;
                g2.a_2.f(policy, "$policy");
                g2.a_2.f(violation, "$violation");
                // Hands the violation to the handler held in the policy's b field.
                policy.b.a(violation);
                return;
            }
            case 3: {
                com.google.android.exoplayer2.audio.a_2.a_3 eventDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) this.target;
                z2.e_2 counters = (z2.e_2) this.arg;
                com.google.android.exoplayer2.audio.a_2 listener = eventDispatcher.b;
                int i = e0_2.a;
                // Delivers the counters argument to the audio listener held in the dispatcher's b
                // field.
                listener.u(counters);
                return;
            }
            case 4: {
                com.google.android.exoplayer2.drm.b_2.a_2 eventDispatcher = (com.google.android.exoplayer2.drm.b_2.a_2) this.target;
                ((com.google.android.exoplayer2.drm.b_2) this.arg).c0(eventDispatcher.a, eventDispatcher.b);
                return;
            }
            case 5: {
                l_2.a_2 eventDispatcher = (l_2.a_2) this.target;
                z2.e_2 counters = (z2.e_2) this.arg;
                Objects.requireNonNull(eventDispatcher);
                // The empty synchronized block acquires and releases the counters' monitor before
                // the listener reads them. Under the Java memory model, this makes writes made
                // under that monitor on another thread visible here.
                synchronized (counters) {}
                l_2 listener = eventDispatcher.b;
                int i = e0_2.a;
                listener.e(counters);
                return;
            }
            case 6: {
                Map.Entry entry = (Map.Entry) this.target;
                b9.a_2 event = (b9.a_2) this.arg;
                ((b9.b_2) entry.getKey()).a(event);
                return;
            }
            case 7: {
                u_2 preferencesHolder = (u_2) this.target;
                Context context = (Context) this.arg;
                // Opens the preferences at most once per holder: a cached value or a null context
                // leaves the field as it is. Mode 0 is Context.MODE_PRIVATE.
                if (preferencesHolder.a == null && context != null) {
                    preferencesHolder.a = context.getSharedPreferences("FirebasePerfSharedPrefs", 0);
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

    /**
     * Constructor kinds follow the argument types, not declaration order; for example, the l_2.a_2
     * overload sets 5 and the s9.d_2 overload sets 8.
     */
    public DeferredRunnable(Camera2CameraControl target, CallbackToFutureAdapter.Completer arg) {
        kind = 0;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(DeferrableSurface target, String arg) {
        kind = 1;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(FragmentStrictMode.Policy target, Violation arg) {
        kind = 2;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(com.google.android.exoplayer2.audio.a_2.a_3 target, z2.e_2 arg) {
        kind = 3;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(com.google.android.exoplayer2.drm.b_2.a_2 target, com.google.android.exoplayer2.drm.b_2 arg) {
        kind = 4;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(Map.Entry target, b9.a_2 arg) {
        kind = 6;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(u_2 target, Context arg) {
        kind = 7;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(l_2.a_2 target, z2.e_2 arg) {
        kind = 5;
        this.target = target;
        this.arg = arg;
    }

    public DeferredRunnable(s9.d_2 target, Timer arg) {
        kind = 8;
        this.target = target;
        this.arg = arg;
    }
}
