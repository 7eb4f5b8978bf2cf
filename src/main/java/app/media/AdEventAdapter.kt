/*
 * Adapts one stored object to many callback interfaces: each constructor puts a different object
 * in delegate, and each method casts it back to the type its own constructor stored, so calling a
 * method on an instance built by another constructor throws ClassCastException. Methods b, c, d, f
 * and h combine the elements of a q_2 array into one result or pass a call to each element.
 * onSuccess and u release the latch that the no-argument constructor creates. readCachedSettings
 * works only with the file-store constructor.
 */
package app.media

import android.os.Parcel
import android.os.RemoteException
import android.util.Log
import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig
import com.google.android.exoplayer2.source.q_2
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.internal.overlay.zzl
import com.google.android.gms.ads.internal.zzi
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.crashlytics.internal.common.CommonUtils
import i5.i_2
import java.io.File
import java.io.FileInputStream
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import ads.wiring.e40
import ads.wiring.eb1
import ads.wiring.nl
import ads.wiring.t80
import r7.h_2
import t5.e_2
import w5.i3_2
import repository.HiddenFileDataSource
import repository.PassWordRepository

open class AdEventAdapter : g2.b_2, q_2, t80,
    eb1, i_2, h_2,
    u7.h_2, v7.b_2, v7.a_2 {

    // Each constructor stores a different object here; each method casts it back to the type it needs
    @JvmField
    val delegate: Any

    constructor(overlay: zzl) {
        delegate = overlay
    }

    constructor(adClient: zzi) {
        delegate = adClient
    }

    constructor(nativeAdView: NativeAdView) {
        delegate = nativeAdView
    }

    constructor(client: t5.i_2) {
        delegate = client
    }

    constructor(collector: i3_2) {
        delegate = collector
    }

    /**
     * The latch counts one, so the first of onSuccess or u releases any waiter and later countDown
     * calls change nothing.
     */
    constructor() {
        delegate = CountDownLatch(1)
    }

    constructor(dataSource: HiddenFileDataSource) {
        delegate = dataSource
    }

    constructor(passWordRepository: PassWordRepository) {
        delegate = passWordRepository
    }

    constructor(networkConfig: NetworkConfig) {
        delegate = networkConfig
    }

    constructor(loaders: Array<q_2>) {
        delegate = loaders
    }

    constructor(fileStore: q8.d_2) {
        // Stores the value fileStore.a returns for the settings file name; readCachedSettings
        // later casts it to File.
        delegate = fileStore.a("com.crashlytics.settings.json")
    }

    /**
     * Passes elapsed milliseconds, not the start time: started at 1000 and called at 1250, it
     * passes 250.
     */
    override fun a(type: Int, startTimeMillis: Long, detail: String) {
        val adClient = delegate as zzi
        adClient.A.e(type, System.currentTimeMillis() - startTimeMillis, null, null, null, detail)
    }

    /**
     * Takes the smallest element result and skips Long.MIN_VALUE: 500, MIN_VALUE and 300 give 300;
     * an empty array, or one where every result is MIN_VALUE, gives Long.MIN_VALUE.
     */
    override fun b(): Long {
        val renderers = delegate as Array<q_2>
        var min: Long = Long.MAX_VALUE
        for (loader in renderers) {
            val position = loader.b()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Repeats passes until b reports Long.MIN_VALUE or no call in a pass returns true, and returns
     * true if any call in any pass did.
     */
    override fun c(positionUs: Long): Boolean {
        var z = false
        while (true) {
            val position = b()
            if (position == Long.MIN_VALUE) {
                break
            }
            var z2 = false
            for (loader in delegate as Array<q_2>) {
                val loaderPosition = loader.b()
                // Calls the elements holding the overall minimum and any at or below positionUs:
                // with results 100 and 400 and positionUs 200, only the first is called.
                if (loaderPosition == position || (loaderPosition != Long.MIN_VALUE && loaderPosition <= positionUs)) {
                    z2 = z2 or loader.c(positionUs)
                }
            }
            z = z or z2
            if (!z2) {
                return z
            }
        }
        return z
    }

    override fun d(): Boolean {
        for (loader in delegate as Array<q_2>) {
            if (loader.d()) {
                return true
            }
        }
        return false
    }

    /**
     * Same fold as b, over f: the smallest result other than Long.MIN_VALUE, or Long.MIN_VALUE
     * when there is none.
     */
    override fun f(): Long {
        var min: Long = Long.MAX_VALUE
        for (loader in delegate as Array<q_2>) {
            val position = loader.f()
            if (position != Long.MIN_VALUE) {
                min = Math.min(min, position)
            }
        }
        return if (min == Long.MAX_VALUE) Long.MIN_VALUE else min
    }

    /**
     * Makes a synchronous binder call with code 1 and flags 0, and writes the callback wrapping
     * the completion source as a strong binder.
     */
    override fun g(client: Any?, completionSource: Any?) {
        val stub = delegate as t5.i_2?
        val appSetClient = client as t5.c_2
        val taskCompletionSource = completionSource as g6.h_2<Any>
        val service = appSetClient.getService() as e_2
        val request = com.google.android.gms.appset.zza(null, null)
        val callback = t5.h_2(taskCompletionSource)
        val data = Parcel.obtain()
        data.writeInterfaceToken((service).u)
        val marker = t5.b_2.a
        // Writes 1 ahead of the request, which is the AIDL marker for a parcelable that is
        // present.
        data.writeInt(1)
        request.writeToParcel(data, 0)
        data.writeStrongBinder(callback)
        val reply = Parcel.obtain()
        try {
            (service).t.transact(1, data, reply, 0)
            reply.readException()
        } finally {
            // Both parcels return to the pool even when transact or readException throws.
            data.recycle()
            reply.recycle()
        }
    }

    override fun h(positionUs: Long) {
        for (loader in delegate as Array<q_2>) {
            loader.h(positionUs)
        }
    }

    /**
     * Adds every reported file whatever success says; a single failure sets v to false, and
     * nothing here sets it back.
     */
    override fun i(source: r7.i_2?, file: File, success: Boolean) {
        (((delegate as i3_2).u) as MutableSet<Any?>).add(file)
        if (!success) {
            (((delegate as i3_2).v) as AtomicBoolean).set(false)
        }
    }

    /**
     * Builds a new map on each call; ad_unit and adapter_name appear only when non-null, while
     * format and adapter_class always appear.
     */
    override fun j(): kotlin.collections.Map<kotlin.String, kotlin.String> {
        val hashMap = HashMap<kotlin.String, kotlin.String>()
        val networkConfig = delegate as NetworkConfig
        if (networkConfig.c() != null) {
            hashMap.put("ad_unit", networkConfig.c())
        }
        hashMap.put("format", networkConfig.g().f().formatString)
        hashMap.put("adapter_class", networkConfig.g().e())
        if (networkConfig.l() != null) {
            hashMap.put("adapter_name", networkConfig.l())
        }
        return hashMap
    }

    override fun k(type: Int, startTimeMillis: Long) {
        val adClient = delegate as zzi
        adClient.A.a(type, System.currentTimeMillis() - startTimeMillis)
    }

    override fun onSuccess(task: Any?) {
        val countDownLatch = delegate as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * Returns null when the file is missing or when reading or parsing throws; errors are logged,
     * not rethrown.
     */
    fun readCachedSettings(): JSONObject? {
        // 3 is Log.DEBUG, so this message is logged only when debug logging is on for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        var settings: JSONObject? = null
        var fileInputStream: FileInputStream? = null
        try {
            val file = delegate as File
            if (file.exists()) {
                fileInputStream = FileInputStream(file)
                settings = JSONObject(CommonUtils.m(fileInputStream))
            } else {
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
            }
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
        } finally {
            // Runs on every path, including when no stream was opened and fileInputStream is still
            // null.
            CommonUtils.a(fileInputStream, "Error while closing settings cache file.")
        }
        return settings
    }

    /**
     * Does nothing when u is null; only an nl passes its a on, null clears with null, and any
     * other MediaContent is only logged.
     */
    fun setMediaContent(mediaContent: MediaContent?) {
        val nativeAdView = delegate as NativeAdView
        val adDelegate = (nativeAdView).u
        if (adDelegate != null) {
            try {
                if (mediaContent is nl) {
                    adDelegate.b2(mediaContent.a)
                } else if (mediaContent == null) {
                    adDelegate.b2(null)
                } else {
                    e40.zzd("Use MediaContent provided by NativeAd.getMediaContent")
                }
            } catch (e: RemoteException) {
                // Logs and swallows a RemoteException from b2, so callers never see it.
                e40.zzg("Unable to call setMediaContent on delegate", e)
            }
        }
    }

    override fun n(): kotlin.String = "show_ad"

    /**
     * Failure releases the latch just as success does, so a waiter is not left blocked.
     */
    override fun u(exception: Exception) {
        val countDownLatch = delegate as CountDownLatch
        countDownLatch.countDown()
    }

    /**
     * z is ignored, and zzK is called only when v is non-null.
     */
    override fun zza(z: Boolean) {
        val listener = (delegate as zzl).v
        if (listener != null) {
            listener.zzK()
        }
    }
}
