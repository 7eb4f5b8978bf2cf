package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Hands a view's touch events to its [ViewClickDetector]. */
class TouchDetectorListener(private val detector: ViewClickDetector) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
