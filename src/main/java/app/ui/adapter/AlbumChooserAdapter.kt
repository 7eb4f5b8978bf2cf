/*
 * Lists albums to pick from, behind a leading row that stands for a new album, with a radio button
 * checked on the row at selectedPosition. getItemCount adds one for that leading row, so an
 * adapter position p above 0 maps to albums[p - 1]. Each bind sets the row's name and check state.
 * It also gives both the row and its radio button an ItemClickListener that carries this adapter,
 * the holder, the album and a code of 0 or 1.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.di.BaseViewHolder
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel
private val View.txtNameAlbum: TextView get() = findViewById<TextView>(R.id.txtNameAlbum)!!
private val View.radioButton: RadioButton get() = findViewById<RadioButton>(R.id.radioButton)!!

open class AlbumChooserAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
     var albums = mutableListOf<AlbumModel>()
    var listener: AlbumSelectListener? = null

    override fun getItemCount(): Int = albums.size +1
    /**
     * Counts adapter positions with the new-album row as 0, so until it is changed the first row
     * is the checked one.
     */
    var selectedPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AlbumChooserViewHolder
        if(position == 0){
            // A fresh placeholder model with -1 and a fixed name is built on every bind of the
            // first row.
            holder.bindAlbum(AlbumModel(-1,"New Album"))
        }
        else {
            val album = albums[holder.adapterPosition-1]
            holder.bindAlbum(album)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return AlbumChooserViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_choose_album,
                parent,
                false
            )
        )
    }

    interface AlbumSelectListener {
        fun onAlbumSelected(album: AlbumModel)
    }

    inner class AlbumChooserViewHolder(val binding: ViewDataBinding) :
        BaseViewHolder<AlbumModel>(binding) {
        fun bindAlbum(album: AlbumModel) {
            binding.root.txtNameAlbum.text = album.name
            binding.root.radioButton.isChecked = selectedPosition == adapterPosition
            binding.root.setOnClickListener(ItemClickListener(this@AlbumChooserAdapter,this,album,0))
            binding.root.radioButton.setOnClickListener(ItemClickListener(this@AlbumChooserAdapter,this,album,1))
        }
    }
}
