/*
 * Lists documents or audio files of the type given in the navigation arguments, lets the user
 * select items and starts encrypting the selection into an album. onCreate stores the type in the
 * view model and its saved state, starts loading the list and sets the title text. setupViews
 * reads that title and attaches the injected adapter and dialogs, with listener objects bound to
 * this fragment. initData installs the touch handlers, and onAfterInit subscribes observers to the
 * view model's LiveData using the view's lifecycle.
 */
package com.melbeto.media.vault.ui.fragments.choose_file

import app.ui.adapter.HiddenFileAdapter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.callbacks.AlbumSelectListener
import app.ui.callbacks.ChooseDocumentFragmentArgs
import app.ui.callbacks.CreateAlbumListener
import app.ui.callbacks.FragmentStateObserver
import app.ui.callbacks.ItemSelectListener
import app.ui.callbacks.ListObserver
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.viewmodels.ChooseDocumentViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AbstractDocumentPickerBinding
import app.dialog.AddAlbumDialog
import app.dialog.ChooseAlbumDialog
import app.listener.TouchListener
import javax.inject.Inject
import app.ui.listeners.AppObserver
import app.ui.listeners.ObserverAdapter
import touch.TouchDetectorListener
import touch.ViewClickDetector
import app.utils.setTouchListener
import ad.admob.setSize as setSizeOrDefault
import ad.admob.show
import ad.admob.ToastUtils

@AndroidEntryPoint
class ChooseDocumentFragment : Hilt_ChooseDocumentFragment<AbstractDocumentPickerBinding>() {

    val viewModel: ChooseDocumentViewModel by viewModels()
    private val navArgs: ChooseDocumentFragmentArgs by navArgs()

    @Inject
    lateinit var chooseDocumentAdapter: HiddenFileAdapter

    @Inject
    lateinit var chooseAlbumDialog: ChooseAlbumDialog

    @Inject
    lateinit var addAlbumDialog: AddAlbumDialog

    override fun getLayoutResId(): Int {
        return R.layout.fragment_choose_document
    }

    override fun setupViews() {
        mBinding.toolbarFile.apply {
            titleText.text = viewModel.query
            txtItemSelected.show()
        }
        mBinding.documentList.apply {
            adapter = chooseDocumentAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        chooseDocumentAdapter.listener = ItemSelectListener(this)
        chooseAlbumDialog.listener = AlbumSelectListener(this)
        addAlbumDialog.run {
            setText(getString(R.string.text_add_new_album))
            // Inside run, this is the dialog, so the fragment must be named explicitly for the
            // listener.
            listener = CreateAlbumListener(this@ChooseDocumentFragment)
        }
    }

    override fun initListeners() {
        // setSizeOrDefault is the imported setSize under another name.
        mBinding.toolbarFile.imgBack.setSizeOrDefault(64)
        mBinding.imgLock.setSizeOrDefault(64)
    }

    override fun initData() {

        mBinding.toolbarFile.imgBack.setTouchListener(object : TouchListener {
            override fun onTouch(view: View?, event: MotionEvent?) {
                findNavController().navigateUp()
            }
        })

        val encryptView: View = mBinding.encryptLayout
        val encryptListener = object : TouchListener {
            override fun onTouch(view: View?, event: MotionEvent?) {
                // The !! throws if documents has no value yet, and selection is read from each
                // item's isSelected flag.
                val selectedList = viewModel.documents.value!!
                    .filter { it.isSelected }
                if (selectedList.isEmpty()) {
                    ToastUtils.showToast(R.string.toast_move_empty)
                    return
                }
                // An albumId of -1 means no album came with the arguments, so the dialog lets the
                // user pick one instead of encrypting now.
                if (navArgs.albumId == -1L) {
                    with(chooseAlbumDialog) {
                        setSelectedName(context.getString(R.string.text_select_album))
                        show()
                    }
                    return
                }
                // albumId is assigned just before handleEncryptFiles is called, so this order must
                // stay.
                viewModel.albumId = navArgs.albumId
                viewModel.handleEncryptFiles()
            }
        }
        // Clicks are recognised from the touch events of the view
        val detector = ViewClickDetector(encryptView, encryptListener)
        // Clicks on the encrypt layout are recognised by the detector from raw touch events, not
        // by a click listener.
        encryptView.setOnTouchListener(TouchDetectorListener(detector))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.typeMedia = navArgs.type
        // Storing the type under typeMediaKey keeps it in the saved state along with the plain
        // property.
        viewModel.savedStateHandle.set(viewModel.typeMediaKey, navArgs.type)
        viewModel.getListDocument()
        // Only AUDIOS gets the audio title, and every other type falls through to the document
        // title.
        if (viewModel.typeMedia == TypeMedia.AUDIOS) {
            viewModel.query = requireActivity().getString(R.string.text_audio)
            return
        }
        viewModel.query = requireActivity().getString(R.string.text_document)
    }

    companion object {
        const val defaultIndex = 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAfterInit() {
        with(viewModel) {
            // documents and isDone both use ListObserver, but with different integer arguments, 0
            // and 1.
            documents.observe(viewLifecycleOwner, ListObserver(this@ChooseDocumentFragment, 0))

            loadingState.observe(viewLifecycleOwner, FragmentStateObserver(this@ChooseDocumentFragment))

            isLoading.observe(viewLifecycleOwner, AppObserver(this@ChooseDocumentFragment))

            albums.observe(viewLifecycleOwner, ObserverAdapter(this@ChooseDocumentFragment))

            isDone.observe(viewLifecycleOwner, ListObserver(this@ChooseDocumentFragment, 1))
        }
    }
}
