/*
 * Packs one of several deferred actions into a single Runnable. Each constructor fixes a kind code
 * plus a target and an argument, and run() switches on that code, casts both objects to the types
 * its branch needs and performs the action. The actions are: finishing camera setup from a
 * provider future, querying in-app SKU details through the billing client, finishing a scheduler
 * job, forwarding decoder stats, DRM and state events to listeners, restarting a MediaCodec once
 * pending flushes drain, installing a deferred value provider, and recording a metric reading. All
 * three fields are final, and any Throwable raised by an action leaves run() unchanged.
 */
package app.camera;

import android.app.job.JobParameters;
import android.media.MediaCodec;
import android.text.TextUtils;

import androidx.camera.lifecycle.ProcessCameraProvider;

import app.callbacks.CallbackAdapter;

import billing.BillingHelper;

import billingcore.BillingResponseCode;
import billingcore.SkuDetailsQuery;
import billingcore.SkuDetailsTimeout;
import billingcore.UnHideDialog;

import billinglog.BillingLogger;

import codec.CodecCallbackState;

import com.melbeto.media.vault.ui.fragments.camera.CameraFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.firebase.perf.util.Timer;

import components.DeferredProvider;
import components.EmptyProvider;

import decoder.DecoderStats;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Future;

import metrics.MetricCollector;

import playback.StateMonitor;

import providers.DeferredValue;
import providers.ValueProvider;

import renderer.RendererEventListener;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); each constructor sets one fixed value, and a value with no
     * matching case falls to the default metrics branch.
     */
    public final int kind;
    /**
     * The objects held here and in argument are cast per branch, so pairing them with the wrong
     * kind would fail with ClassCastException inside run().
     */
    public final Object target;
    public final Object argument;

    @Override
    public final void run() {
        // Every Throwable, including checked ones such as the ExecutionException from
        // Future.get(), is passed through sneakyThrow so run() can rethrow it despite Runnable
        // declaring none.
        try {
                int index = kind;
                switch (index) {
                    case 0: {
                            CameraFragment cameraFragment = (CameraFragment) target;
                            Future cameraProviderFuture = (com.google.common.util.concurrent.a_2) argument;
                            // get() blocks until the provider future completes, so this branch
                            // should run once that future is done or on a thread allowed to wait.
                            cameraFragment.cameraProvider = (ProcessCameraProvider) cameraProviderFuture.get();
                            // 1 selects the back lens, 0 the front lens
                            int lensFacing = 0;
                            // Example: with both lenses present the back one wins (1); with only a
                            // front lens the value stays 0; with neither, setup aborts with an
                            // exception.
                            if (cameraFragment.hasBackCamera()) {
                                lensFacing = 1;
                            } else if (!cameraFragment.hasFrontCamera()) {
                                throw new IllegalStateException("Back and front camera are unavailable");
                            }
                            // The chosen lens is stored on the fragment before the switch state is
                            // updated and use cases are bound.
                            cameraFragment.lensFacing = lensFacing;
                            cameraFragment.updateSwitchEnabled();

                            cameraFragment.bindCameraUseCases();
                            return;
                    }
                    case 1:
                        {
                            Object obj = target;
                            // The SKU list is copied first, so later changes to the caller's list
                            // cannot affect the iteration below.
                            ArrayList arrayList = new ArrayList((ArrayList) obj);
                            com.android.billingclient.api.a_2 client = ((BillingHelper) argument).billingClient;
                            // With no billing client nothing happens and the callback is never
                            // invoked.
                            if (client != null) {
                                CallbackAdapter callbackAdapter = new CallbackAdapter((BillingHelper) argument);
                                com.android.billingclient.api.b_2 clientImpl = (com.android.billingclient.api.b_2) client;
                                // When a() returns false, the callback gets SERVICE_DISCONNECTED
                                // and no query is built.
                                if (!clientImpl.a()) {
                                    callbackAdapter.a(BillingResponseCode.SERVICE_DISCONNECTED, null);
                                } else if (TextUtils.isEmpty("inapp")) {
                                    BillingLogger.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                                    callbackAdapter.a(BillingResponseCode.DEVELOPER_ERROR, null);
                                } else {
                                    ArrayList skuParams = new ArrayList();
                                    Iterator it = arrayList.iterator();
                                    while (it.hasNext()) {
                                        String str = (String) it.next();
                                        // A null or empty SKU aborts the whole query with
                                        // IllegalArgumentException, thrown out of run() before
                                        // anything is sent.
                                        if (TextUtils.isEmpty(str)) {
                                            throw new IllegalArgumentException("SKU must be set.");
                                        }
                                        UnHideDialog skuDetailsParams = new UnHideDialog(str);

                                        skuParams.add(skuDetailsParams);
                                    }
                                    // The query is submitted with 30000L and a SkuDetailsTimeout
                                    // bound to the same callback adapter, so that adapter hears
                                    // about both the result and the timeout case.
                                    Future future = (Future) clientImpl.e(new SkuDetailsQuery(clientImpl, "inapp", skuParams, callbackAdapter), 30000L, new SkuDetailsTimeout(callbackAdapter), clientImpl.b());
                                    // A null future means submission did not happen, so the
                                    // callback is answered at once with the code from d() and an
                                    // empty result.
                                    if (future == null) {
                                        callbackAdapter.a(clientImpl.d(), null);
                                    }
                                }
                            }
                            return;
                        }
                    // Passing false to jobFinished tells the job scheduler the job does not need
                    // rescheduling.
                    case 2: {

                        {
                            ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                            return;
                        }
                    }
                    case 3:
                        {
                            com.google.android.exoplayer2.audio.a_2.a_3 audioDispatcher = (com.google.android.exoplayer2.audio.a_2.a_3) target;
                            DecoderStats audioStats = (DecoderStats) argument;
                            // Empty block only synchronizes with pending updates of the stats
                            synchronized (audioStats) {}
                            audioDispatcher.b.k(audioStats);


                            return;
                        }
                    case 4:
                        com.google.android.exoplayer2.drm.b_2.a_2 drmEvent = (com.google.android.exoplayer2.drm.b_2.a_2) target;
                        ((com.google.android.exoplayer2.drm.b_2) argument).W(drmEvent.a, drmEvent.b);


                        return;
                    case 5:
                        {

                            MediaCodec mediaCodec = (MediaCodec) argument;
                            CodecCallbackState callbackState = (CodecCallbackState) target;
                            // The flush counter, shutdown flag and pending error are read and
                            // written under callbackState.lock, so this decrement cannot
                            // interleave with other updates guarded by that lock.
                            synchronized (callbackState.lock) {
                                // After shutdown this completion is ignored and the counter is
                                // left as is.
                                if (!callbackState.shutDown) {
                                    // Example: a count of 2 drops to 1 and nothing else happens;
                                    // the next run drops it to 0 and restarts the codec; a further
                                    // run would reach -1 and record an error.
                                    long pendingCount = callbackState.pendingFlushCount - 1;
                                    callbackState.pendingFlushCount = pendingCount;
                                    if (pendingCount <= 0) {
                                        // A negative count means more completions arrived than
                                        // flushes were counted, and that is stored as a pending
                                        // IllegalStateException.
                                        if (pendingCount < 0) {
                                            callbackState.setPendingError(new IllegalStateException());
                                        } else {
                                            // Pending state is cleared before the codec is
                                            // restarted, so a failure from start() below is
                                            // recorded after the clear.
                                            callbackState.clearPending();
                                            if (mediaCodec != null) {
                                                // An IllegalStateException from start() is stored as
                                                // is; any other exception is wrapped in one, so the
                                                // pending error always has that type.
                                                try {
                                                    mediaCodec.start();
                                                } catch (IllegalStateException e10) {
                                                    callbackState.setPendingError(e10);
                                                } catch (Exception e11) {
                                                    callbackState.setPendingError(new IllegalStateException(e11));
                                                }
                                            }
                                        }
                                    }
                                }
                            }


                            return;
                        }
                    case 6:
                        androidx.window.layout.b_2.a(target);

                        AdsMediaSource.b_2 adsSource = (AdsMediaSource.b_2) argument;

                            throw null;

                    case 7:
                        StateMonitor monitor = (StateMonitor) target;
                        int state;
                        // Only the state read happens under the monitor's lock; the listener is
                        // called after the lock is released, so the callback can take that lock
                        // without blocking on this thread.
                        synchronized (monitor.lock) {
                            state = monitor.state;
                        }

                        ((StateMonitor.Listener) argument).onStateChanged(state);


                        return;
                    case 8:
                        RendererEventListener.Dispatcher dispatcher = (RendererEventListener.Dispatcher) target;
                        dispatcher.listener.onDecoderStats((DecoderStats) argument);


                        return;
                    case 9:
                        {
                            DeferredProvider deferredProvider = (DeferredProvider) target;
                            ValueProvider valueProvider = (ValueProvider) argument;
                            // This check runs outside the lock, so a second provide() fails only
                            // once the first has already swapped in its delegate.
                            if (deferredProvider.delegate != EmptyProvider.INSTANCE) {
                                throw new IllegalStateException("provide() can be called only once.");
                            }
                            DeferredValue.Handler handler;
                            // Taking the pending handler, clearing it and installing the new
                            // delegate happen together under the provider's monitor, so a caller
                            // locking the same object sees either the old state or the new one.
                            synchronized (deferredProvider) {
                                handler = deferredProvider.pendingHandler;
                                deferredProvider.pendingHandler = null;
                                deferredProvider.delegate = valueProvider;
                            }


                            // The handler is invoked after the lock is released, with the same
                            // provider that was just installed.
                            handler.handle(valueProvider);

                            return;
                        }
                    default: {
                            // Reached by kind 10 and any other unmatched kind; a reading is stored
                            // only when collect() returns one, and a null result is dropped.
                            MetricCollector collector = (MetricCollector) target;
                            com.google.firebase.perf.v1.d_2 reading = collector.collect((Timer) argument);
                            if (reading != null) {
                                collector.readings.add(reading);


                            }

                        return;
                    }
                }
        } catch (Throwable throwable) {
            // The exception is rethrown with its original type; the throw keyword only satisfies
            // the compiler, since sneakyThrow never returns.
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Each constructor pairs one fixed kind with the target and argument its branch of run() casts
     * them to.
     */
    public DispatchRunnable(ArrayList arrayList, BillingHelper billingHelper) {
        this.kind = 1;
        this.target = arrayList;
        this.argument = billingHelper;
    }



    public DispatchRunnable(StateMonitor stateMonitor, StateMonitor.Listener listener) {
        this.kind = 7;
        this.target = stateMonitor;
        this.argument = listener;
    }



    public DispatchRunnable(CameraFragment cameraFragment, com.google.common.util.concurrent.a_2 cameraProviderFuture) {
        this.kind = 0;

        this.target = cameraFragment;
        this.argument = cameraProviderFuture;
    }




    public DispatchRunnable(JobInfoSchedulerService jobInfoSchedulerService, JobParameters JobParameters) {
        this.kind = 2;
        this.target = jobInfoSchedulerService;
        this.argument = JobParameters;
    }


    public DispatchRunnable(com.google.android.exoplayer2.audio.a_2.a_3 audioDispatcher, DecoderStats decoderStats) {
        this.kind = 3;
        this.target = audioDispatcher;
        this.argument = decoderStats;
    }



    public DispatchRunnable(com.google.android.exoplayer2.drm.b_2.a_2 drmEvent, com.google.android.exoplayer2.drm.b_2 drmListener) {
        this.kind = 4;
        this.target = drmEvent;
        this.argument = drmListener;
    }


    public DispatchRunnable(CodecCallbackState callbackState, MediaCodec mediaCodec) {
        this.kind = 5;
        this.target = callbackState;
        this.argument = mediaCodec;
    }

    /**
     * Kind 10 has no case of its own, so run() handles it in the default branch.
     */
    public DispatchRunnable(MetricCollector collector, Timer timer) {
        this.kind = 10;
        this.target = collector;
        this.argument = timer;
    }



    public DispatchRunnable(RendererEventListener.Dispatcher dispatcher, DecoderStats decoderStats) {
        this.kind = 8;
        this.target = dispatcher;
        this.argument = decoderStats;
    }



    public DispatchRunnable(DeferredProvider deferredProvider, ValueProvider valueProvider) {
        this.kind = 9;
        this.target = deferredProvider;
        this.argument = valueProvider;
    }

    // Rethrows checked exceptions (e.g. from Future.get()) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is, with
        // no wrapping.
        throw (T) thrown;
    }
}
