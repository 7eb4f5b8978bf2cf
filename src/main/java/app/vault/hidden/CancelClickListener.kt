/*
 * Button handler for dialogs whose click does nothing.
 */
package app.vault.hidden

import android.content.DialogInterface

class CancelClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {}

}
