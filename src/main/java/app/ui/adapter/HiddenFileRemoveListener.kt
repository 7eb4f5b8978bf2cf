/*
 * Reports a touch on a selected file's close button to the SelectedFileAdapter's listener as
 * onFileRemove; it changes no list itself.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import app.listener.TouchListener
import com.melbeto.media.vault.models.HiddenFileModel

class HiddenFileRemoveListener(val adapter: SelectedFileAdapter,val file: HiddenFileModel) :
    TouchListener {


    override fun onTouch(v: View?, event: MotionEvent?) {
        adapter.listener?.onFileRemove(file)
    }

}
