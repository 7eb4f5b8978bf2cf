/*
 * Follows the same pattern as MediaHandler: a `kind` code plus a `target` object that each method
 * casts to the type it needs. It hashes a window of a shared ByteBuffer and routes measurement log
 * messages to a logger chosen by level. It also rewrites some app set ID task failures, deletes
 * files that are not in a kept list, and parses split-install error XML by handing child elements
 * to VideoHandler.
 */
package app.media

import app.video.VideoHandler

import c6.b3_2
import c6.u3_2

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.internal.ads.zzwl

import g6.g_2

import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.net.URL
import java.net.URLConnection
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.Objects

import o7.i0_2
import o7.w_2

import org.xmlpull.v1.XmlPullParserException

import ads.wiring.p40
import ads.wiring.t12

import s7.e0_2
import s7.h_2

import u7.j_2
import u7.k_2

open class MediaRequestHandler : t12, g6.a_2<Any?, Any?>, v7.b_2, w_2<Any?>, j_2, i0_2<Any?> {
  // Which variant this instance is; chosen by the constructor.
  @JvmField
  val kind: Int

  @JvmField
  var target: Any? = null

  constructor(contextStack: u3_2) {
    kind = 4
    target = contextStack
  }

  override fun a(digests: Array<MessageDigest>, l: Long, i: Int) {
    val byteBuffer =
      synchronized(target as ByteBuffer) {
        val buffer = target as ByteBuffer
        val i1 = l.toInt()
        (buffer as Buffer).position(i1)
        ((target as ByteBuffer) as Buffer).limit(i1 + i)
        (target as ByteBuffer).slice()
      }
    // Each `update` consumes the slice, so its position is reset to 0 for every digest.
    for (messageDigest in digests) {
      (byteBuffer as Buffer).position(0)
      messageDigest.update(byteBuffer)
    }
  }

  override fun b(zzwl: zzwl) {
    (target as p40).b(zzwl)
  }

  @Throws(IOException::class)
  fun openConnection2(): URLConnection {
    return (target as URL).openConnection()
  }

  fun logToDiagnostics(level: Int, message: String, args: List<String>, preferFirst: Boolean, preferLast: Boolean) {
    val log = ((target as u3_2).b as com.google.android.gms.measurement.internal.d_2).h()
    // For example, level 2 with `preferFirst` false and `preferLast` true picks `log.g`; unlisted
    // levels use `log.m`.
    val logger: b3_2 =
      when (level) {
        1 -> log.n
        2 -> if (preferFirst) log.h else if (!preferLast) log.i else log.g
        4 -> log.o
        5 -> if (preferFirst) log.k else if (!preferLast) log.l else log.j
        else -> log.m
      }
    // Zero arguments, or more than three, use the message-only overload, which drops the
    // arguments.
    when (args.size) {
      1 -> logger.d(message, args[0])
      2 -> logger.e(message, args[0], args[1])
      3 -> logger.f(message, args[0], args[1], args[2])
      else -> logger.c(message)
    }
  }

  override fun g(task: g_2<Any?>): Any? {
    val client = target as t5.j_2
    var result: g_2<*> = task
    // Only ApiException failures are rewritten: codes 43001–43003 and 17 retry through
    // `client.b.a()`, 43000 and 15 become failed tasks with a message, and any other error passes
    // through unchanged.
    if (!result.n() && !result.l()) {
      val error = result.j()
      if (error is ApiException) {
        val errorCode = error.t.u
        if (errorCode != 43001 && errorCode != 43002 && errorCode != 43003 && errorCode != 17) {
          if (errorCode == 43000) {
            result = g6.j_2.c(Exception("Failed to get app set ID due to an internal error. Please try again later."))
          } else if (errorCode == 15) {
            result = g6.j_2.c(Exception("The operation to get app set ID timed out. Please try again later."))
          }
        } else {
          result = client.b.a()
        }
      }
    }
    return result
  }

  override fun onSuccess(o: Any?) {
    val u1 = target as l7.w_2
    val list = o as List<*>
    val fileName = u1.b.a()
    val iterator = u1.h().iterator()
    while (iterator.hasNext()) {
      val next = iterator.next() as File
      // A file survives if its name is in the list or if `d(next, true)` equals the current file
      // name.
      if (!list.contains(next.name) && l7.w_2.d(next, true) != fileName) {
        l7.w_2.j(next)
      }
    }
  }

  override fun toString(): String {
    return if (kind == 10) (target as URL).toString() else super.toString()
  }

  /**
   * The slice taken in the constructor has a capacity equal to the bytes that remained in the
   * caller's buffer at that time.
   */
  override fun zza_3(): Long {
    return (target as ByteBuffer).capacity().toLong()
  }

  constructor(manager: l7.w_2) {
    kind = 5
    target = manager
  }

  override fun zza_2(): Any? {
    val provided = e0_2.d((target as h_2).a)
    // A null from the provider throws NullPointerException with this message.
    Objects.requireNonNull(provided, "Cannot return null from a non-@Nullable @Provides method")
    return provided
  }

  constructor(listener: p40) {
    kind = 1
    target = listener
  }

  constructor(holder: h_2) {
    kind = 8
    target = holder
  }

  constructor(client: t5.j_2) {
    kind = 2
    target = client
  }

  @Throws(IOException::class, XmlPullParserException::class)
  override fun zza() {
    val handler = target as k_2
    // If the attribute appears more than once, the last value wins.
    for (index in 0 until handler.a.attributeCount) {
      if ("defaultErrorCode" == handler.a.getAttributeName(index)) {
        handler.b.a = t7.a_2.a(handler.a.getAttributeValue(index))
      }
    }
    handler.a("split-install-error", VideoHandler(handler))
  }

  constructor(handler: k_2) {
    kind = 7
    target = handler
  }

  constructor(kind: Int) {
    this.kind = kind
    // Kind 9 leaves `target` null.
    if (kind != 9) {
      target = HashMap<Any?, Any?>()
    }
  }

  constructor(buffer: ByteBuffer) {
    kind = 6
    // Slicing gives this handler its own position and limit, so the locked moves in `a` do not
    // disturb the caller's buffer.
    target = buffer.slice()
  }

  constructor(delegate: k0.c_2) {
    kind = 0
    target = delegate
  }

  constructor(url: URL) {
    kind = 10
    target = url
  }

  constructor(field: Field) {
    kind = 11
    target = field
  }
}
