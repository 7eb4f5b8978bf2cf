package app.utils

import android.view.View
import app.listener.TouchListener
import touch.TouchDetectorListener
import touch.ViewClickDetector

/** Reports taps on this view to [listener]. */
fun View.setTouchListener(listener: TouchListener) {
    setOnTouchListener(TouchDetectorListener(ViewClickDetector(this, listener)))
}
