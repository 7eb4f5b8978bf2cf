/*
 * Opens the edit menu for one album when its more button is touched. It inflates
 * popup_menu_edit_album through the adapter's context and shows it as a focusable drop-down
 * anchored to btnMore. The Rename and Delete entries get listeners that carry the same adapter,
 * album and popup, so either choice reaches the adapter's listener and then closes this window.
 */
package app.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.listener.TouchListener
import utils.dpToPx
import app.utils.setTouchListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel

class AlbumMoreClickListener(val holder: AlbumAdapter.AlbumViewHolder, val album: AlbumModel) :
    TouchListener {


    override fun onTouch(v: View?, event: MotionEvent?) {
        Log.i("popupmenu", "showPopupWindow: ")
        val inflater =
            holder.adapter.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_menu_edit_album, null)
        val popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.elevation = 20f
        // The x offset is -30 dp turned into pixels, which moves the popup left of the button; the
        // context!! needs the adapter's context to be set.
        popupWindow.showAsDropDown(holder.binding.root.findViewById(R.id.btnMore), -30f.dpToPx(holder.adapter.context!!).toInt(), 0)
        val btnRename = popupView.findViewById<TextView>(R.id.btnRename)!!
        val btnDelete = popupView.findViewById<TextView>(R.id.btnDelete)!!
        btnRename.setTouchListener(AlbumRenameClickListener(holder.adapter,album,popupWindow))
        btnDelete.setTouchListener(AlbumDeleteClickListener(holder.adapter,album,popupWindow))
    }

}
