package textutils

import android.widget.TextView

/** Lets a long press reach the view, where the screen's long-click listener copies the text. */
fun TextView.enableCopyableText() {
    isLongClickable = true
}
