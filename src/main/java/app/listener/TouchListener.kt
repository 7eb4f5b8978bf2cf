package app.listener

import android.view.MotionEvent
import android.view.View

/** Told when a view it was attached to with setTouchListener is tapped. */
fun interface TouchListener {
    fun onTouch(view: View?, event: MotionEvent?)
}
