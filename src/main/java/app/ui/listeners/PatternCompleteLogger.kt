/*
 * Logs completion for each event after casting it to PlainDotList, which throws for other types.
 */
package app.ui.listeners

import io.reactivex.functions.Consumer
import pattern.dots.PlainDotList
import util.Logger2

internal class PatternCompleteLogger : Consumer<Any> {
    override fun accept(t: Any) {
        val pattern = t as PlainDotList
        Logger2.info("AppLockActivity", "Complete")
    }
}
