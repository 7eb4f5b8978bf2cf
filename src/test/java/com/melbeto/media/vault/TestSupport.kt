package com.melbeto.media.vault

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import crypto.CryptoUtils
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import storage.StoragePaths
import java.io.File
import java.time.Duration
import javax.crypto.Cipher

/** Lets the main looper run for [seconds] of simulated time. */
fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The plain bytes of an encrypted vault file, decrypted whole, in the form the vault has always written. */
fun decrypted(path: String): ByteArray =
    Cipher.getInstance("AES").apply { init(Cipher.DECRYPT_MODE, CryptoUtils.generateKey()) }.doFinal(File(path).readBytes())

/** A finger tap: the app reports taps on release (app.utils.setTouchListener), not through performClick. */
fun View.tap() {
    val time = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
    dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
    idle()
}

/**
 * Gives the app shared storage with all-files access, as the vault needs, and an empty vault folder:
 * StoragePaths is read once per sandbox, so without this a test would see the vault of the one before.
 */
fun grantStorage() {
    ShadowEnvironment.addExternalDir("sdcard")
    File(StoragePaths.vaultFolderPath).deleteRecursively()
}

/** Starts the activity [from] asked the system to start, as the system would, and returns it. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> startNext(from: Activity): T {
    val intent: Intent = shadowOf(from).nextStartedActivity ?: error("${from.javaClass.simpleName} started nothing")
    val type = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
}
