/*
 * Handles a touch on the Delete entry of an album's popup menu: it reports the album to the
 * adapter's listener, if one is set, and then closes the popup.
 */
package app.ui.adapter

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import app.listener.TouchListener
import com.melbeto.media.vault.models.AlbumModel

class AlbumDeleteClickListener(
    val adapter: AlbumAdapter,
    val album: AlbumModel,
    val popupWindow: PopupWindow
) : TouchListener {

    override fun onTouch(v: View?, event: MotionEvent?) {
        adapter.listener?.onAlbumDelete(album)
        popupWindow.dismiss()
    }
}
