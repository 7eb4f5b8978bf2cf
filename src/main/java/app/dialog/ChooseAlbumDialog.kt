/*
 * Lets the user pick one album from a list, under a title that defaults to a select-album string
 * unless a name was set. initViews builds the AlbumChooserAdapter and points its selection
 * callback at selectedAlbum, and setAlbums then fills that adapter, which is why it forces
 * creation first. The OK button passes the dialog to ChooseAlbumClickListener, which can read
 * selectedAlbum.
 */
package app.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AbstractAlbumDialogBinding
import app.di.BaseDialog
import app.ui.adapter.AlbumChooserAdapter
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.AlbumModel

class ChooseAlbumDialog(context: Context) : BaseDialog<AbstractAlbumDialogBinding>(context) {

    var listener: AlbumSelectListener? = null
    lateinit var chooseAlbumAdapter: AlbumChooserAdapter
    private var albums = emptyList<AlbumModel>()
    private var selectedName = ""
    /**
     * Keeps id -1 until the user selects a row.
     */
    var selectedAlbum = AlbumModel(-1)

    override val layoutId: Int get() {
        return R.layout.dialog_choose_album
    }

    override fun initViews() {
        if (selectedName == "") {
            binding.titleText.text = context.getString(R.string.text_select_album)
        } else {
            binding.titleText.text = selectedName
        }
        chooseAlbumAdapter = AlbumChooserAdapter()
        binding.albumList.run {
            adapter = chooseAlbumAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }
        chooseAlbumAdapter.listener = object : AlbumChooserAdapter.AlbumSelectListener {
            override fun onAlbumSelected(album: AlbumModel) {
                selectedAlbum = album
            }
        }
    }

    override fun initData() {
        binding.okButton.setOnClickListener(ChooseAlbumClickListener(this))
    }

    override fun initListeners() {
    }

    fun setAlbums(albums: List<AlbumModel>) {
        create() // the adapter is made by initViews, which runs when the dialog is created
        this.albums = albums
        val adapter = chooseAlbumAdapter
        // Clearing before adding replaces the old list rather than appending, so two setAlbums
        // calls show only the second list.
        adapter.albums.clear()
        adapter.albums.addAll(albums)
        adapter.notifyDataSetChanged()
    }

    /**
     * Stores the name for initViews and also writes it to the title at once; unlike initViews, an
     * empty name here gives an empty title instead of the default.
     */
    fun setSelectedName(name: String) {
        this.selectedName = name
        binding.titleText.text = selectedName
    }

    interface AlbumSelectListener {
        fun onAlbumSelected(albumId: Long)
    }
}
