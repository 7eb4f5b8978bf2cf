/*
 * Wraps one object in a single class whose constructor records a `kind` code and stores the
 * argument in `target`, so each method works only on instances built by the matching constructor.
 * Each method casts `target` to the type it needs and throws ClassCastException when the instance
 * was built from another type. `zza_2` is the only method that branches on `kind`. Kind 8 loads
 * hermetic flag overrides from a file on debug builds, and every other kind wraps the value of a
 * provider. The Long-returning overrides return constants and ignore their arguments.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.os.StrictMode
import android.util.Log
import android.util.SparseArray
import android.widget.ImageView

import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.internal.measurement.zzhx
import com.google.android.gms.internal.measurement.zzhz
import com.google.android.gms.internal.measurement.zzia

import g6.h_2

import i5.i_2

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.Objects

import l7.w_2
import l7.x1_2

import o7.i0_2

import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

import ads.wiring.e40
import ads.wiring.kp
import ads.wiring.uo

import t8.e_2

import u7.j_2

import app.text.f_2

import w5.d4_2
import w5.m4_2
import w5.y4_2

open class MediaHandler : y3.c_2, uo, i_2<Any?, Any?>, y4_2<Any?>, i0_2<Any?>, j_2 {
  // Which variant this instance is; chosen by the constructor.
  @JvmField
  val kind: Int

  /**
   * Holds the constructor argument; the Int constructor instead puts an empty SparseArray or
   * LinkedHashSet here.
   */
  @JvmField
  var target: Any? = null

  constructor(context: Context) {
    kind = 8
    target = context
  }

  /**
   * Works only on an instance built from a `z3.i_2` (kind 3).
   */
  override fun e(value: Long): z3.i_2? {
    return target as z3.i_2?
  }

  /**
   * Sends the telemetry as a presence flag (0 or 1) followed by its body, then completes
   * `resultHolder` with null.
   */
  override fun g(client: Any?, resultHolder: Any?) {
    val telemetryData: Parcelable? = target as TelemetryData?
    val gmsClient = client as l5.d_2
    val completion = resultHolder as h_2
    val service: u5.a_2 = gmsClient.getService() as l5.a_2
    // Fails with NullPointerException before a Parcel is obtained, so nothing needs recycling on
    // this path.
    Objects.requireNonNull(service)
    val parcel = Parcel.obtain()
    parcel.writeInterfaceToken(service.v)
    if (telemetryData == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      telemetryData.writeToParcel(parcel, 0)
    }
    try {
      // Flag 1 is IBinder.FLAG_ONEWAY, which is why no reply parcel is passed.
      service.u.transact(1, parcel, null, 1)
    } finally {
      // Recycling in `finally` returns the Parcel to the pool even if `transact` throws;
      // completion at the next step then never runs.
      parcel.recycle()
    }
    completion.a.r(null)
  }

  @Throws(JSONException::class)
  fun parseSettings(obj: JSONObject): e_2 {
    // A `settings_version` of exactly 3 selects `c0.e_2(8)`, and any other value selects
    // `c0.d_2(7)`; a missing or non-integer key throws JSONException.
    return (if (obj.getInt("settings_version") != 3) c0.d_2(7) else c0.e_2(8)).b(target as c0.d_2, obj)
  }

  fun setImageScaleType(type: ImageView.ScaleType?) {
    val delegate: kp? = (target as NativeAdView).u
    // A null delegate or type makes the call do nothing, and a RemoteException is logged rather
    // than rethrown.
    if (delegate != null && type != null) {
      try {
        delegate.Z(p5.b_2(type))
      } catch (e: RemoteException) {
        e40.zzg("Unable to call setMediaViewImageScaleType on delegate", e)
      }
    }
  }

  fun isDebugLoggable(): Boolean {
    val measurement = target as com.google.android.gms.measurement.internal.d_2
    // Level 3 is Log.DEBUG; `isLoggable` is not consulted when `c()` is false.
    return measurement.c() && Log.isLoggable(measurement.h().w(), 3)
  }

  override fun zza_2(): Any? {
    when (kind) {
      8 -> {
        var context = target as Context
        // Hermetic overrides are only read on eng/userdebug builds signed with dev or test keys.
        return if ((Build.TYPE == "eng" || Build.TYPE == "userdebug") &&
          (Build.TAGS.contains("dev-keys") || Build.TAGS.contains("test-keys"))
        ) {
          // When `d4_2.a()` holds, the directory is resolved in device-protected storage unless
          // the context already points there.
          if (d4_2.a() && !context.isDeviceProtectedStorage) {
            context = context.createDeviceProtectedStorageContext()
          }
          // Disk reads and writes are allowed only for this thread, because `getDir` may create
          // the directory; the saved policy is restored in `finally`.
          val policy = StrictMode.allowThreadDiskReads()
          try {
            StrictMode.allowThreadDiskWrites()
            // A failure to resolve the data dir yields null, which is treated the same as a
            // missing file.
            val hermeticFile: File? =
              try {
                File(context.getDir("phenotype_hermetic", 0), "overrides.txt")
              } catch (e: RuntimeException) {
                Log.e("HermeticFileOverrides", "no data dir", e)
                null
              }
            val overridesFile: zzhz<*> =
              if (hermeticFile != null && hermeticFile.exists()) zzia(hermeticFile) else zzhx.t
            if (overridesFile.b()) {
              val file = overridesFile.a() as File
              val overrides: m4_2 =
                try {
                  // `use` closes the reader on every path; an IOException is rethrown as
                  // RuntimeException instead of falling back to `zzhx.t`.
                  BufferedReader(InputStreamReader(FileInputStream(file))).use { reader ->
                    val dataMap = HashMap<String, MutableMap<String, String>>()
                    val stringMap: MutableMap<String, String> = HashMap()
                    while (true) {
                      val line = reader.readLine() ?: break
                      // Each line holds a package name, a flag name and a value, the last two URI-encoded.
                      val parts = line.split(" ", limit = 3)
                      // The limit of 3 means only lines with fewer fields can fail this check.
                      if (parts.size != 3) {
                        Log.e("HermeticFileOverrides", "Invalid: $line")
                        continue
                      }
                      val packageName = parts[0]
                      val user = Uri.decode(parts[1])
                      val encoded = parts[2]
                      // Decoded values are cached unless they are long and were actually decoded.
                      val accountData = stringMap[encoded] ?: Uri.decode(encoded).also { decoded ->
                        if (decoded.length < 1024 || decoded === encoded) {
                          stringMap[encoded] = decoded
                        }
                      }
                      if (!dataMap.containsKey(packageName)) {
                        dataMap[packageName] = HashMap()
                      }
                      // A repeated package and key pair overwrites the earlier value, so the last
                      // line in the file wins.
                      dataMap[packageName]!![user] = accountData
                    }
                    Log.i("HermeticFileOverrides", "Parsed $file")
                    m4_2(dataMap)
                  }
                } catch (e: IOException) {
                  throw RuntimeException(e)
                }
              zzia(overrides)
            } else {
              zzhx.t
            }
          } finally {
            StrictMode.setThreadPolicy(policy)
          }
        } else {
          zzhx.t
        }
      }
      else -> {
        // Any kind other than 8 must have a provider in `target`, otherwise the cast throws.
        val provided = (target as i0_2<*>).zza_2()
        return x1_2(provided as w_2)
      }
    }
  }

  constructor(adView: NativeAdView) {
    kind = 5
    target = adView
  }

  constructor(telemetryData: TelemetryData) {
    kind = 6
    target = telemetryData
  }

  constructor(measurement: com.google.android.gms.measurement.internal.d_2) {
    kind = 9
    target = measurement
  }

  constructor(provider: i0_2<*>) {
    kind = 10
    target = provider
  }

  constructor(delegate: f_2) {
    kind = 7
    target = delegate
  }

  constructor(delegate: k0.c_2) {
    kind = 0
    target = delegate
  }

  constructor(delegate: k0.d_2) {
    kind = 1
    target = delegate
  }

  constructor(items: List<*>) {
    kind = 2
    target = items
  }

  constructor(settings: c0.d_2) {
    kind = 12
    target = settings
  }

  constructor(uri: z3.i_2) {
    kind = 3
    target = uri
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 13 gets an insertion-ordered set, and every other code gets a SparseArray.
    target = if (kind != 13) SparseArray<Any?>() else LinkedHashSet<Any?>()
  }

  @Throws(IOException::class, XmlPullParserException::class)
  override fun zza() {
    val handler = target as u7.k_2
    // The child handler is built on the same `k_2`, so its kind-7 `zza` reads `defaultErrorCode`
    // from the current element.
    handler.a("split-install-errors", MediaRequestHandler(handler))
  }

  /**
   * These overrides ignore their arguments and always return the same constants.
   */
  override fun a(value: Long): Long {
    return 0L
  }

  override fun b(value: Long, other: Long): Long {
    return other
  }

  override fun c(value: Long, other: Long): Long {
    return 0L
  }

  override fun d(value: Long, other: Long): Long {
    // This value is Long.MIN_VALUE + 1.
    return -9223372036854775807L
  }

  override fun f(value: Long, other: Long): Long {
    return 0L
  }

  override fun h(): Boolean {
    return true
  }

  override fun i(): Long {
    return 0L
  }

  override fun j(value: Long): Long {
    return 1L
  }

  override fun k(value: Long, other: Long): Long {
    return 1L
  }
}
