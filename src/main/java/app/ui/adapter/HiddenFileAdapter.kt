/*
 * Shows HiddenFileModel entries in item_document_horizontal rows, each with a data-bound model, an
 * icon and a readable file size. The host fills files and sets listener. On bind, a selected file
 * shows ic_thumb_done in place of its own icon. A click on lnRoot goes to an ItemClickListener
 * built with the adapter, the file and the holder, which can reach back to this adapter through
 * HiddenFileViewHolder.adapter.
 */
package app.ui.adapter

import android.content.Context
import android.text.format.Formatter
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
import app.vault.callback.HiddenFileListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
private val View.imgIcon: ImageView get() = findViewById<ImageView>(R.id.imgIcon)!!
private val View.txtLength: TextView get() = findViewById<TextView>(R.id.txtLength)!!
private val View.lnRoot: View get() = findViewById<View>(R.id.lnRoot)!!

open class HiddenFileAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: HiddenFileListener? = null

    var files = mutableListOf<HiddenFileModel>()

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HiddenFileViewHolder
        val file = files[position]
        // data-binding variable id of the item layout
        holder.binding.setVariable(3, file)
        // Both branches set the background, so a recycled row never keeps the mark or icon of the
        // file it showed before.
        if(file.isSelected){
            holder.binding.root.imgIcon.setBackgroundResource(R.drawable.ic_thumb_done)
        }else{
            holder.binding.root.imgIcon.setBackgroundResource(file.icon)
        }
        // formatFileSize turns the raw byte count into short text with a unit such as kB or MB,
        // localized for the view's context.
        holder.binding.root.txtLength.text = Formatter.formatFileSize(holder.binding.root.context,file.size)
        holder.binding.root.lnRoot.setOnClickListener(ItemClickListener(holder.adapter,file,holder))
        holder.applyThumbStyle()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HiddenFileViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_document_horizontal,
                parent,
                false
            )
        )
    }

    inner class HiddenFileViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder<HiddenFileModel>(binding) {
        val adapter: HiddenFileAdapter
            get() = this@HiddenFileAdapter

        /**
         * The size is fixed at 120 and applied on every bind, after the icon background has been
         * set.
         */
        fun applyThumbStyle() {
            val size = 120
            binding.root.imgIcon.setSizeOrDefault(size)
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
