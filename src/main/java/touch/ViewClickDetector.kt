package touch

import android.view.MotionEvent
import android.view.View
import app.listener.TouchListener

/**
 * Turns a view's touch events into taps: the view dims while pressed, and a release that was not
 * dragged off the view is reported to the listener.
 */
class ViewClickDetector(private val view: View, private val listener: TouchListener) {
    private var pressed = false

    fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> press(true)
            MotionEvent.ACTION_MOVE -> if (event.x < 0 || event.y < 0 || event.x > view.width || event.y > view.height) press(false)
            MotionEvent.ACTION_CANCEL -> press(false)
            MotionEvent.ACTION_UP -> if (pressed) {
                press(false)
                listener.onTouch(view, event)
            }
        }
        return true
    }

    private fun press(down: Boolean) {
        pressed = down
        view.alpha = if (down) PRESSED_ALPHA else 1f
    }

    private companion object {
        const val PRESSED_ALPHA = 0.6f
    }
}
