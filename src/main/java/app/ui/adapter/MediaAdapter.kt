/*
 * Shows media thumbnails in item_media cells and passes touches on them to a HiddenFileListener
 * through HiddenFileClickListener, which reads this adapter's selectionEnabled and multiSelect
 * flags on every touch. setSelectionEnabled clears every item's isSelected and redraws all cells.
 * submitList swaps in a new list through DiffUtil, so only changed cells are rebound. Thumbnails
 * load through ImageLoader, which needs the context to be an Activity.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseViewHolder
import diff.HiddenFileDiffCallback
import app.utils.ImageLoader
import app.utils.setTouchListener
import app.vault.callback.HiddenFileListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
private val View.imgThumb: ImageView get() = findViewById<ImageView>(R.id.imgThumb)!!

open class MediaAdapter(var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: HiddenFileListener? = null

    var items = mutableListOf<HiddenFileModel>()

    override fun getItemCount(): Int = items.size
    /**
     * Starts true, so a new grid is in selection mode until setSelectionEnabled(false) is called.
     */
    internal var selectionEnabled = true
    var multiSelect = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MediaViewHolder
        val item = items[position]


        // Copies the adapter-wide flag into this holder's field, writing only when it differs,
        // before the value is handed to the binding below.
        val fieldState = holder.selectionState
        val current = holder.adapter.selectionEnabled
        if (current != fieldState.get()) {
            fieldState.set(current)
        }

        // data-binding variable ids of the item layout
        holder.binding.setVariable(4, item)
        holder.binding.setVariable(6, holder.selectionState.get())

        // The source is picked in order: the drawable resource when icon is nonzero, else
        // thumbPath when encryptPath is not empty, else originalPath. For example, icon 0 with
        // encryptPath set loads the thumbnail.
        if (item.icon != 0) holder.adapter.context?.let {
            ImageLoader.loadImage(it as Activity, holder.binding.root.imgThumb, resId = item.icon)
        } else if (item.encryptPath != "") holder.adapter.context?.let {
            ImageLoader.loadImage(it as Activity, holder.binding.root.imgThumb, item.thumbPath)
        } else holder.adapter.context?.let {
            ImageLoader.loadImage(it as Activity, holder.binding.root.imgThumb, item.originalPath)
        }

        holder.binding.root.imgThumb.setTouchListener(HiddenFileClickListener(holder.adapter,item,holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MediaViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_media,
                parent,
                false
            )
        )
    }

    inner class MediaViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder<HiddenFileModel>(binding) {
        val adapter: MediaAdapter
            get() = this@MediaAdapter

        internal var selectionState = ObservableField<Boolean>()
    }
    fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
        // map is used only for its side effect: every item's isSelected is reset, so both turning
        // selection on and turning it off start with nothing marked.
        items.map { it.isSelected = false }
        notifyDataSetChanged()
    }

    // Edit mode of an album's grid: the select marks show and taps select.
    fun setEditMode(enabled: Boolean) = setSelectionEnabled(enabled)

    open fun submitList(newList: List<HiddenFileModel>) {
        // The diff is computed against the old contents before items is replaced and dispatched
        // afterwards, so the adapter already reports the new size when the update calls arrive.
        val diffResult = DiffUtil.calculateDiff(HiddenFileDiffCallback(items, newList))
        items.clear()
        items.addAll(newList)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
