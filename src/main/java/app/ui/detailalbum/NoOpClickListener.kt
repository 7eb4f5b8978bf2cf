/*
 * Dialog button listener whose onClick ignores every click and does nothing.
 */
package app.ui.detailalbum

import android.content.DialogInterface

class NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
    }
}
