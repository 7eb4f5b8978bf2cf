/*
 * Shows the files picked so far as thumbnails, each with a close button whose touch asks the
 * SelectedFileListener to remove that file. This adapter changes nothing itself when that happens.
 * Binding loads the original image through ImageLoader, which casts the context to Activity, and
 * hooks up a HiddenFileRemoveListener. Each holder sizes its close icon and root only once, when
 * it is created.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import ad.admob.setSize as setSizeOrDefault
import app.di.BaseViewHolder
import app.utils.ImageLoader
import app.utils.setTouchListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.HiddenFileModel
private val View.imgThumb: ImageView get() = findViewById<ImageView>(R.id.imgThumb)!!
private val View.imgClose: ImageView get() = findViewById<ImageView>(R.id.imgClose)!!
private val View.rlRoot: View get() = findViewById<View>(R.id.rlRoot)!!

class SelectedFileAdapter(var context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: SelectedFileListener? = null
    var files = mutableListOf<HiddenFileModel>()

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SelectedFileViewHolder
        val item = files[position]
        // With no context, no image is loaded and the cell keeps whatever it showed before.
        holder.adapter.context?.let {
            ImageLoader.loadImage(it as Activity, holder.binding.root.imgThumb, item.originalPath)
        }
        holder.binding.root.imgClose.setTouchListener(HiddenFileRemoveListener(holder.adapter,item))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SelectedFileViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_media_selected, parent, false)
        )
    }

    interface SelectedFileListener {
        fun onFileRemove(file: HiddenFileModel)
    }
    inner class SelectedFileViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder<HiddenFileModel>(binding) {
        val adapter: SelectedFileAdapter
            get() = this@SelectedFileAdapter

        /**
         * Runs once per holder, so the sizes are applied at creation and not again on each rebind.
         */
        init {
            applyCloseStyle()
        }

        fun applyCloseStyle() {
            val size = 36
            binding.root.imgClose.setSizeOrDefault(size)
            binding.root.rlRoot.setSizeOrDefault(150)

        }
    }
}
