package com.melbeto.media.vault

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melbeto.media.vault.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The program's start (README): boots the app through its manifest (GlobalApp, then the launcher
 * activity), lets the main looper run past the splash's delays, starts each activity the app asks
 * for as the system would, and prints the activity on screen with the texts it shows. It plays the
 * host's part only. Run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun start() {
        grantStorage()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        while (true) {
            val intent = shadowOf(activity).peekNextStartedActivity() ?: break
            println("${activity.javaClass.simpleName} starts ${intent.component?.shortClassName}")
            activity = startNext(activity)
            idle(5)
        }
        println("On screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  text: $it") }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
