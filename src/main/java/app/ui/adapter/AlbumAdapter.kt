/*
 * Shows a list of albums, each row with a name, an item-count label and an icon, and passes row
 * actions on to an AlbumActionListener. The host fills the mutable albums list and sets listener.
 * onCreateViewHolder inflates item_album with data binding. onBindViewHolder fills each row, puts
 * a click listener on lnRoot and a touch listener on btnMore. The more-button listener gets the
 * holder, so it can reach this adapter, its context and its listener through
 * AlbumViewHolder.adapter.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ad.admob.setSize as setSizeOrDefault
import app.di.BaseViewHolder
import app.utils.setTouchListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel
/**
 * Each accessor looks the view up again on every read, and its !! throws NullPointerException if
 * the inflated layout lacks that id.
 */
private val View.txtAlbumSize: TextView get() = findViewById<TextView>(R.id.txtAlbumSize)!!
private val View.txtNameAlbum: TextView get() = findViewById<TextView>(R.id.txtNameAlbum)!!
private val View.lnRoot: View get() = findViewById<View>(R.id.lnRoot)!!
private val View.btnMore: View get() = findViewById<View>(R.id.btnMore)!!
private val View.imgIcon: ImageView get() = findViewById<ImageView>(R.id.imgIcon)!!

/**
 * AlbumMoreClickListener inflates its popup through this context and reads it with !!, so it must
 * be non-null by the time a more button is touched.
 */
open class AlbumAdapter(var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: AlbumActionListener? = null

     var albums = mutableListOf<AlbumModel>()

    override fun getItemCount(): Int = albums.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlbumViewHolder
        val album = albums[position]
        // The plural string is chosen only when totalSize is above 1, so 0 and 1 both get
        // text_item_album; for example, totalSize 3 picks text_items_album with 3 as its format
        // argument.
        holder.binding.root.txtAlbumSize.text = if (album.totalSize>1) holder.binding.root.context.getString(R.string.text_items_album,album.totalSize) else holder.binding.root.context.getString(R.string.text_item_album,album.totalSize)
        holder.binding.root.txtNameAlbum.text = album.name
        holder.binding.root.lnRoot.setOnClickListener(AlbumClickListener(holder.adapter,album))
        holder.binding.root.btnMore.setTouchListener(AlbumMoreClickListener(holder,album))
        holder.applyIconStyle()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AlbumViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_album,
                parent,
                false
            )
        )
    }

    interface AlbumActionListener {
        fun onAlbumClick(album: AlbumModel)
        fun onAlbumRename(album: AlbumModel)
        fun onAlbumDelete(album: AlbumModel)
    }

    inner class AlbumViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder<AlbumModel>(binding) {

        val adapter: AlbumAdapter
            get() = this@AlbumAdapter

        fun applyIconStyle() {
            val size = 100
            binding.root.imgIcon.setSizeOrDefault(size)
        }
    }
}
