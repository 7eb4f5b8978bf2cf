/*
 * Turns a CountedDotList's count into a log line: 0 started, 1 progress, 2 complete, 3 cleared;
 * other counts log nothing.
 */
package app.ui.listeners

import com.melbeto.media.vault.ui.activities.AppLockActivity
import io.reactivex.functions.Consumer
import pattern.dots.CountedDotList
import util.Logger2

internal class PatternEventLogger(
    private val activity: AppLockActivity,
) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast throws ClassCastException for any other event type.
        val patternEvent = t as CountedDotList
        when (patternEvent.count) {
            0 -> Logger2.info("AppLockActivity", "Pattern drawing started")
            1 -> Logger2.info("AppLockActivity", "Pattern progress")
            2 -> Logger2.info("AppLockActivity", "Pattern complete")
            3 -> Logger2.info("AppLockActivity", "Pattern has been cleared")
        }
    }
}
