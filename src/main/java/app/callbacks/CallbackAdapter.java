/*
 * Bundles several unrelated callback interfaces into one class whose instances hold a single
 * target plus a kind tag fixed by the constructor overload. Every callback method casts target to
 * the type it needs without checking kind, except f, which branches on kind. An instance must
 * therefore only be handed to the interface that matches the constructor it was built with, or the
 * cast throws ClassCastException. The callbacks handle a SKU details query result, a function that
 * calls k() on a stored RoomDatabase, delivery of a stored list to a player listener, two camera
 * future resolvers, and a continuation on a Crashlytics send task.
 */
package app.callbacks;

import android.util.Log;

import androidx.arch.core.util.Function;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.internal.YuvToJpegProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import billing.BillingHelper;

import com.android.billingclient.api.SkuDetails;
import com.melbeto.media.vault.ui.fragments.home.HomeFragment;
import com.google.android.exoplayer2.w_2;

import log.Logger2;

import java.io.File;
import java.util.List;
import java.util.Objects;

import l8.h0_2;
import l8.x_2;

import r4.o_2;

/**
 * Shared callback implementation; {@code kind} selects which target type and callback this instance serves.
 */
public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, Function,
        com.google.android.material.tabs.c_2.b_2, o_2.a_2, z2.f_2.a_2, g6.a_2 {

    /**
     * Set by the constructor overload and read only by f, where 0 selects the camera-control
     * branch and any other value selects the YuvToJpegProcessor branch.
     */
    public final int kind;
    /**
     * The object each callback acts on; its runtime type must match the callback that is invoked.
     */
    public final Object target;

    /**
     * Logs the response code and forwards the code and the list to the helper's callback d when
     * one is set. When billingHelper.a is true, it also logs each SKU and its price.
     */
    public void a(q.e_2 billingResult, List skuDetails) {
        BillingHelper billingHelper = (BillingHelper) this.target;
        g2.a_2.f(billingHelper, "this$0");
        Logger2.a("BillingIapService1", g2.a_2.k("getListItemsOnStore > responseCode = ", billingResult.a));
        BillingHelper.SkuDetailsCallback skuDetailsCallback = billingHelper.d;
        // A missing callback only skips forwarding; the logging before and after still runs.
        if (skuDetailsCallback != null) {
            skuDetailsCallback.a(billingResult.a, skuDetails);
        }
        // A null list skips the per-item logging, so a result that carries no list does not throw
        // here.
        if (billingHelper.a && skuDetails != null) {
            for (SkuDetails details : (List<SkuDetails>) skuDetails) {
                String sku = details.a();
                g2.a_2.d(sku, "skuDetails.sku");
                String price = details.b.optString("price");
                g2.a_2.d(price, "skuDetails.price");
                Logger2.a("BillingIapService1", g2.a_2.k("sku = ", sku));
                Logger2.a("BillingIapService1", g2.a_2.k("price = ", price));
            }
        }
    }

    /**
     * Uses the SupportSQLiteDatabase argument only for the cast, calls k() on the stored
     * RoomDatabase, and returns null as the function result.
     */
    @Override
    public Object apply(Object env) {
        RoomDatabase roomDatabase = (RoomDatabase) this.target;
        SupportSQLiteDatabase database = (SupportSQLiteDatabase) env;
        roomDatabase.k();
        return null;
    }

    /**
     * Target must be a List, as stored by the List constructor (kind 6); it is passed unchanged to
     * the listener's p method.
     */
    @Override
    public void b(Object env) {
        List items = (List) this.target;
        ((w_2.d_2) env).p(items);
    }

    /**
     * CallbackToFutureAdapter resolver; the returned string is the debug tag that the adapter
     * attaches to the future it creates.
     */
    @Override
    public Object f(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0: {
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.target;
                // The completer is not completed here. A DispatchRunnable of kind 0 carries it to
                // the control's executor d, which then calls b(completer) on the control.
                camera2CameraControl.d.execute(new DispatchRunnable(camera2CameraControl, completer));
                return "addCaptureRequestOptions";
            }
            default: {
                YuvToJpegProcessor yuvToJpegProcessor = (YuvToJpegProcessor) this.target;
                // The completer is stored under the processor's monitor b, and the future stays
                // pending until that stored completer is completed elsewhere.
                synchronized (yuvToJpegProcessor.b) {
                    yuvToJpegProcessor.i = completer;
                    return "YuvToJpegProcessor-close";
                }
            }
        }
    }

    /**
     * On success, logs the enqueued report, deletes its file and returns true. On failure, logs a
     * warning with the task's exception and returns false.
     */
    @Override
    public Object g(g6.g_2 task) {
        // Throws NullPointerException if this adapter was built with a null target.
        Objects.requireNonNull((h0_2) target);
        boolean enqueued;
        if (task.n()) {
            x_2 report = (x_2) task.k();
            i8.d_2 logger = i8.d_2.a;
            logger.b(android.support.v4.media.d_2.a("Crashlytics report successfully enqueued to DataTransport: ")
                    .append(report.c()).toString());
            File reportFile = report.b();
            // A failed delete is logged as an error, but the result still counts as enqueued
            // because enqueued is set to true on either path.
            if (reportFile.delete()) {
                logger.b(android.support.v4.media.d_2.a("Deleted report file: ").append(reportFile.getPath()).toString());
            } else {
                logger.e(android.support.v4.media.d_2.a("Crashlytics could not delete report file: ")
                        .append(reportFile.getPath()).toString());
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.j());
            enqueued = false;
        }
        return enqueued;
    }

    /**
     * The constructor overload chosen at the call site fixes kind. Passing a bare null needs a
     * cast to pick the intended overload.
     */
    public CallbackAdapter(Camera2CameraControl target) {
        kind = 0;
        this.target = target;
    }

    public CallbackAdapter(YuvToJpegProcessor target) {
        kind = 1;
        this.target = target;
    }

    public CallbackAdapter(RoomDatabase target) {
        kind = 2;
        this.target = target;
    }

    public CallbackAdapter(HomeFragment target) {
        kind = 3;
        this.target = target;
    }

    public CallbackAdapter(f4.c_2 target) {
        kind = 7;
        this.target = target;
    }

    public CallbackAdapter(List target) {
        kind = 6;
        this.target = target;
    }

    public CallbackAdapter(h0_2 target) {
        kind = 8;
        this.target = target;
    }

    public CallbackAdapter(BillingHelper target) {
        kind = 4;
        this.target = target;
    }
}
