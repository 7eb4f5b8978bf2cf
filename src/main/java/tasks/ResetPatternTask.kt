package tasks

import android.widget.TextView
import com.andrognito.patternlockview.PatternLockView
import com.melbeto.media.vault.R
import com.melbeto.media.vault.services.AppLockService
import com.melbeto.media.vault.ui.activities.AppLockActivity

/**
 * Runnable with two roles, picked by the constructor: for AppLockService it clears the overlay's
 * pattern after a wrong one and shows "draw pattern" again; for AppLockActivity (empty search
 * text) it shows every app again.
 */
class ResetPatternTask private constructor(private val target: Any) : Runnable {

    constructor(service: AppLockService) : this(service as Any)

    constructor(activity: AppLockActivity) : this(activity as Any)

    override fun run() {
        when (target) {
            is AppLockService -> {
                val overlayView = target.overlayView ?: return
                overlayView.findViewById<PatternLockView>(R.id.pattern_lock_view)?.clearPattern()
                overlayView.findViewById<TextView>(R.id.tv_pass_status)?.text =
                    overlayView.resources.getString(R.string.text_draw_pattern)
            }
            is AppLockActivity -> target.appAdapter.setItems(target.allApps)
        }
    }
}
