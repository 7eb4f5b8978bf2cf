/*
 * Sends every touch event on a view to a ScaleGestureDetector, so pinch gestures on that view
 * reach the detector.
 */
package app.camera;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class ScaleTouchListener implements View.OnTouchListener {
    public final ScaleGestureDetector scaleGestureDetector;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        // Returning true marks each event as consumed, so the view's own touch handling does not
        // also process it.
        return true;
    }

    public ScaleTouchListener(ScaleGestureDetector scaleGestureDetector) {
        this.scaleGestureDetector = scaleGestureDetector;
    }
}
