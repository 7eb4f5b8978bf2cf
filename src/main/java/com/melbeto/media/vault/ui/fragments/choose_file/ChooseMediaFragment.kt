/*
 * Shows a three-column grid of images or videos, lets the user tick files into a horizontal strip
 * of selected items, and then passes them to the view model to be encrypted into an album.
 * onCreate asks the view model to load media of the type given in the navigation arguments and
 * picks the title text. setupViews wires the two adapters and the two album dialogs, and
 * onAfterInit attaches observers to six LiveData streams. Selection, deselection and dialog
 * results go through listener objects built with this fragment, so its public fields are state
 * shared with them.
 */
package com.melbeto.media.vault.ui.fragments.choose_file

import app.ui.adapter.MediaAdapter
import app.ui.adapter.SelectedFileAdapter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.ChooseMediaDeselectListener
import app.ui.callbacks.ChooseMediaFragmentArgs
import app.ui.callbacks.ChooseMediaSelectListener
import app.ui.callbacks.FragmentStateObserver
import app.ui.callbacks.MediaCreateAlbumListener
import app.ui.callbacks.MediaListObserver
import app.ui.callbacks.MediaObserver
import app.ui.callbacks.MediaScrollListener
import app.ui.callbacks.MediaSelectListener
import app.ui.callbacks.ViewObserver
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.viewmodels.ChooseMediaViewModel
import app.databinding.AbstractMediaPickerBinding
import app.ui.decoration.SpacingItemDecoration
import app.dialog.AddAlbumDialog
import app.dialog.ChooseAlbumDialog
import ad.admob.setSize as setSizeOrDefault
import app.listener.TouchListener
import app.utils.setTouchListener

class ChooseMediaFragment() :
    Hilt_ChooseMediaFragment<AbstractMediaPickerBinding>(), TouchListener {

    val viewModel: ChooseMediaViewModel by viewModels()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_choose_media
    }

    /**
     * These four must be assigned before setupViews runs, because it reads all of them; reading a
     * lateinit property earlier throws UninitializedPropertyAccessException.
     */
    lateinit var chooseMediaAdapter: MediaAdapter
    lateinit var mediaSelectedAdapter: SelectedFileAdapter
    lateinit var chooseAlbumDialog: ChooseAlbumDialog
    lateinit var addAlbumDialog: AddAlbumDialog

    var selectedPosition: Int = DEFAULT_POSITION

    var lastPosition = 0

    var pendingCount = 0

    val navArgs: ChooseMediaFragmentArgs by navArgs()

    override fun setupViews() {
        binding.apply {
            // query is filled in onCreate, which runs before the view is set up, so the toolbar
            // already gets the images or videos text here.
            toolbarFile.titleText.text = viewModel.query
            binding.mediaList.apply {
                val gridLayoutManager = GridLayoutManager(this@ChooseMediaFragment.context, 3)
                val viewAdapter = chooseMediaAdapter
                viewAdapter.setSelectionEnabled(true)
                adapter = viewAdapter
                layoutManager = gridLayoutManager
                isNestedScrollingEnabled = false
                // Only the images grid gets the scroll listener; a videos grid scrolls without
                // one.
                if (viewModel.type == TypeMedia.IMAGES) {
                    addOnScrollListener(
                        MediaScrollListener(
                            this@ChooseMediaFragment,
                            gridLayoutManager
                        )
                    )
                }
            }
            // The selection listener is attached to the same adapter instance that was just given
            // to the grid, so taps in the grid reach this fragment.
            chooseMediaAdapter.listener = ChooseMediaSelectListener(this@ChooseMediaFragment)

            binding.selectedList.apply {
                adapter = mediaSelectedAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                isNestedScrollingEnabled = false
                addItemDecoration(SpacingItemDecoration(8))
            }
            // Taps in the selected strip go through a separate deselect listener, so the grid
            // adapter and the strip adapter report back independently.
            mediaSelectedAdapter.listener = ChooseMediaDeselectListener(this@ChooseMediaFragment)
            titleText.setOnClickListener{
                // From an album the files go into it; otherwise the user picks or creates one.
                if (navArgs.albumId != -1L) {
                    viewModel.albumId = navArgs.albumId
                    viewModel.handleEncryptFiles()
                } else chooseAlbumDialog.show()
            }

            // The chooser reports its pick through one listener, and the add-album dialog reports
            // a new album through another; both are built with this fragment.
            chooseAlbumDialog.listener = MediaSelectListener(this@ChooseMediaFragment)
            addAlbumDialog.setText(getString(R.string.text_add_new_album))
            addAlbumDialog.listener = MediaCreateAlbumListener(this@ChooseMediaFragment)
        }
    }

    override fun onAfterInit() {
        // Observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
        // and added again when it is recreated, never duplicated. The second constructor argument
        // picks how the shared observer class handles its stream: isDone reuses MediaListObserver
        // with 1, and albums reuse MediaObserver with 1.
        viewModel.mediaListLiveData.observe(viewLifecycleOwner, MediaListObserver(this, 0))
        viewModel.selectedFilesLiveData.observe(viewLifecycleOwner, MediaObserver(this, 0))
        viewModel.loadingState.observe(viewLifecycleOwner, ViewObserver(this))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this))
        viewModel.isDone.observe(viewLifecycleOwner, MediaListObserver(this, 1))
        viewModel.albumsLiveData.observe(viewLifecycleOwner, MediaObserver(this, 1))
    }

    override fun initData() {
        // Back navigation goes through the fragment's onTouch rather than a click listener.
        binding.toolbarFile.imgBack.setTouchListener(this)
    }

    override fun initListeners() {
        binding.toolbarFile.imgBack.setSizeOrDefault(64)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is picked from viewModel.type after getListMedia has been called, not from
        // navArgs.type; any type other than IMAGES gets the videos text.
        viewModel.getListMedia(navArgs.type)
        viewModel.query = if (viewModel.type == TypeMedia.IMAGES) {
            requireContext().getString(R.string.text_images)
        } else {
            requireContext().getString(R.string.text_videos)
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Only the back button is handled; a null view or any other id matches no branch and is
     * ignored.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent?) {
        when (view?.id) {
            R.id.imgBack -> findNavController().navigateUp()
        }
    }

}
