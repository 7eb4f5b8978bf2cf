/*
 * Decides what a touch on a media thumbnail does in a MediaAdapter grid. When selection is off,
 * when the file is not selected yet, or when multiSelect is on, it passes the file and the
 * holder's current adapter position to the listener. Only a touch on an already selected file in
 * single-select mode is refused, with a toast.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import app.listener.TouchListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
import ad.admob.ToastUtils

class HiddenFileClickListener(val adapter: MediaAdapter,val file: HiddenFileModel,val holder: MediaAdapter.MediaViewHolder) :
    TouchListener {


    override fun onTouch(v: View?, event: MotionEvent?) {
        if(adapter.selectionEnabled){
            if(!file.isSelected){
                adapter.listener?.onHiddenFileAction(file,holder.adapterPosition)
            }
            else if(adapter.multiSelect){
                adapter.listener?.onHiddenFileAction(file,holder.adapterPosition)
            }
            else{
                ToastUtils.showToast(R.string.toast_item_selected)
            }
        }
        else{
            adapter.listener?.onHiddenFileAction(file,holder.adapterPosition)
        }

    }

}
