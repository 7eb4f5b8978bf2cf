/*
 * Checks a pattern drawn on the app-lock overlay against the one saved under KEY_PATTERN,
 * comparing both as PatternLockUtils strings. A match sets the service's unlockMode to "app",
 * hides the lock container, clears the drawing and applies the layout params again through the
 * WindowManager. A mismatch shows the wrong-pattern text and schedules ResetPatternTask half a
 * second later. Every view lookup goes through the service's nullable overlayView.
 */
package app.lock.pattern

import ad.admob.hide
import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.andrognito.patternlockview.PatternLockView
import com.melbeto.media.vault.services.AppLockService
import com.andrognito.patternlockview.listener.PatternLockViewListener
import com.andrognito.patternlockview.utils.PatternLockUtils
import tasks.ResetPatternTask
import utils.PreferenceStore

/**
 * Pattern lock listener for verifying the app lock pattern.
 */
class PatternUnlockListener(
    private val service: AppLockService,
    private val contextView: View,
) : PatternLockViewListener {

    override fun onStarted() {}

    /**
     * Restores the draw-pattern prompt each time a dot is added, replacing any wrong-pattern
     * message left from an earlier attempt.
     */
    override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
        val view = service.overlayView?.findViewById<TextView>(com.melbeto.media.vault.R.id.tv_pass_status)
        view?.text = contextView.resources.getString(com.melbeto.media.vault.R.string.text_draw_pattern)
    }

    override fun onComplete(pattern: List<PatternLockView.Dot>) {
        val savedPattern = PreferenceStore.getString("KEY_PATTERN", "")
        val drawnPattern = PatternLockUtils.patternToString(
            service.overlayView?.findViewById(com.melbeto.media.vault.R.id.pattern_lock_view),
            pattern,
        )
        if (savedPattern == drawnPattern) {
            service.unlockMode = "app"
            service.overlayView?.findViewById<RelativeLayout>(com.melbeto.media.vault.R.id.rl_container)?.hide()
            service.overlayView?.findViewById<PatternLockView?>(com.melbeto.media.vault.R.id.pattern_lock_view)?.clearPattern()
            // Re-applies layoutParams to overlayView now that the container inside it is hidden.
            service.windowManager?.updateViewLayout(service.overlayView, service.layoutParams)
        } else {
            val view = service.overlayView?.findViewById<TextView>(com.melbeto.media.vault.R.id.tv_pass_status)
            view?.text = contextView.resources.getString(com.melbeto.media.vault.R.string.text_pattern_wrong)
            // Handler() binds to the calling thread's Looper, so the reset runs on the thread that
            // delivered onComplete.
            val handler = Handler()
            handler.postDelayed(ResetPatternTask(service), 500)
        }
    }

    override fun onCleared() {}
}
