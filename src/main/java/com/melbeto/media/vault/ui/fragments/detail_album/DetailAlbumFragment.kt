/*
 * Shows one album's hidden media in a three-column multi-select grid and sends taps on the menu
 * icons, the popup items and the add button to one onTouch dispatcher, keyed by view id. onCreate
 * copies the navigation argument into viewModel.album, which setupViews, the add button and the
 * list load then read. setupViews also gives each injected dialog a listener object that holds
 * this fragment. onAfterInit subscribes observers to the view model's live data. Most actions
 * check how many files are in viewModel.selectedFiles, then either open a dialog or show a toast.
 */
package com.melbeto.media.vault.ui.fragments.detail_album

import app.ui.adapter.MediaAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.callbacks.FragmentStateObserver
import app.ui.callbacks.ViewObserver
import com.melbeto.media.vault.R
import com.melbeto.media.vault.viewmodels.DetailAlbumViewModel
import ad.admob.ToastUtils
import ad.admob.setSize
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.AbstractAlbumEntryBinding
import app.databinding.RenameDialogBinding
import app.ui.detailalbum.DetailAlbumCreateAlbumListener
import app.ui.detailalbum.DetailAlbumDeleteListener
import app.ui.detailalbum.DetailAlbumFragmentArgs
import app.ui.detailalbum.DetailAlbumItemClickListener
import app.ui.detailalbum.DetailAlbumMoveListener
import app.ui.detailalbum.DetailAlbumRenameListener
import app.ui.detailalbum.DetailAlbumTargetAlbumListener
import app.ui.detailalbum.NoOpClickListener
import app.dialog.AddAlbumDialog
import app.dialog.AddMoreDialog
import app.dialog.ChooseAlbumDialog
import app.dialog.DetailDialog
import app.dialog.UnhideDialog
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.listeners.AppObserver
import app.ui.listeners.ObserverAdapter
import app.listener.TouchListener
import utils.LoadingDialogManager
import utils.dpToPx
import app.utils.setTouchListener as setOnClick

@AndroidEntryPoint
class DetailAlbumFragment : Hilt_DetailAlbumFragment<AbstractAlbumEntryBinding>(), TouchListener {

    companion object {
        /**
         * Index into selectedFiles for the rename path, which runs only when exactly one file is
         * selected, so index zero is always present there.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Switched to multi-select and given a DetailAlbumItemClickListener in setupViews before the
     * list is loaded.
     */
    @Inject
    lateinit var chooseMediaAdapter: MediaAdapter

    @Inject
    lateinit var unHideDialog: UnhideDialog

    @Inject
    lateinit var moveToAlbumDialog: ChooseAlbumDialog

    /**
     * Shares its type with renameAlbumDialog; setupViews gives each field its own listener, and
     * its title text is set once there.
     */
    @Inject
    lateinit var addAlbumDialog: AddAlbumDialog

    /**
     * Its title is reset before every show in onTouch, and its binding is cast to
     * RenameDialogBinding to prefill the name.
     */
    @Inject
    lateinit var renameAlbumDialog: AddAlbumDialog

    @Inject
    lateinit var detailFileDialog: DetailDialog

    @Inject
    lateinit var dialogAddMore: AddMoreDialog

    /**
     * Assigned in setupViews; the imgMore and popup-button branches of onTouch need it assigned,
     * or lateinit access throws.
     */
    lateinit var popupMenu: PopupWindow

    override fun getLayoutResId(): Int = R.layout.fragment_detail_album

    val viewModel by viewModels<DetailAlbumViewModel>()

    private val args: DetailAlbumFragmentArgs by navArgs()


    /**
     * Binds the album, sets up the grid and starts the list load, builds the overflow popup, and
     * attaches listeners to the four injected dialogs.
     */
    override fun setupViews() {
        // binds the current album to the layout
        binding.setVariable(1, viewModel.album)
        binding.mediaList.let {
            chooseMediaAdapter.multiSelect = true
            it.adapter = chooseMediaAdapter
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.isNestedScrollingEnabled = false
            Log.i("haudau", "initViews: before call list")
            // The list is loaded only when navigation supplied an album; otherwise the grid stays
            // empty.
            if (viewModel.album != null) {
                // Runs on the view model's defaultScope, so the load does not block view setup.
                viewModel.defaultScope.launch { viewModel.list() }
            }
            chooseMediaAdapter.listener = DetailAlbumItemClickListener(this)
        }

        // Inflated with no parent, so the popup's own WRAP_CONTENT size governs the layout; the
        // final true makes the popup focusable.
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.popup_menu_more, null)
        popupMenu = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupMenu.elevation = 20f
        // The !! throws if popup_menu_more lacks any of these ids.
        val btnMove = popupView.findViewById<TextView>(R.id.btnMove)!!
        val btnRenameListHiddenFile = popupView.findViewById<TextView>(R.id.btnRenameListHiddenFile)!!
        val btnDetail = popupView.findViewById<TextView>(R.id.btnDetail)!!
        val btnOpenWith = popupView.findViewById<TextView>(R.id.btnOpenWith)!!
        // All four popup buttons land in onTouch, where each branch dismisses the popup before
        // acting.
        btnRenameListHiddenFile.setOnClick(this)
        btnMove.setOnClick(this)
        btnDetail.setOnClick(this)
        btnOpenWith.setOnClick(this)

        unHideDialog.apply {
            listener = DetailAlbumMoveListener(this@DetailAlbumFragment)
        }
        // The add dialog's title is set once here, unlike the rename dialog, whose text is set at
        // each rename.
        val txtNameAlbum = getString(R.string.text_add_new_album)
        addAlbumDialog.apply {
            setText(txtNameAlbum)
            listener = DetailAlbumCreateAlbumListener(this@DetailAlbumFragment)
        }
        moveToAlbumDialog.apply {
            listener = DetailAlbumTargetAlbumListener(this@DetailAlbumFragment)
        }
        renameAlbumDialog.apply {
            listener = DetailAlbumRenameListener(this@DetailAlbumFragment)
        }
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop receiving updates once the fragment's
     * view is destroyed.
     */
    override fun onAfterInit() {
        viewModel.hiddenFilesLive.observe(viewLifecycleOwner, ViewObserver(this))
        viewModel.isViewAlbum.observe(viewLifecycleOwner, FragmentStateObserver(this))
        viewModel.isLoading.observe(viewLifecycleOwner, AppObserver(this))
        viewModel.albumsLive.observe(viewLifecycleOwner, ObserverAdapter(this))
    }

    /**
     * The inner run makes this the fragment, while the icon names still resolve against
     * menuBinding, so all seven icons and btnAdd report to onTouch.
     */
    override fun initData() {
        binding.menuBinding.run {
            this@DetailAlbumFragment.run {
                thirdIcon.setOnClick(this)
                fourthIcon.setOnClick(this)
                seventhIcon.setOnClick(this)
                sixthIcon.setOnClick(this)
                fifthIcon.setOnClick(this)
                secondIcon.setOnClick(this)
                firstIcon.setOnClick(this)
            }
        }
        binding.run {
            btnAdd.setOnClick(this@DetailAlbumFragment)
        }
    }

    /**
     * Sets fixed sizes only: 64 for the seven menu icons, 300 for the album thumbnail and 179 for
     * the add button; it registers no listeners.
     */
    override fun initListeners() {
        binding.menuBinding.run {
            fourthIcon.setSize(64)
            thirdIcon.setSize(64)
            seventhIcon.setSize(64)
            sixthIcon.setSize(64)
            fifthIcon.setSize(64)
            firstIcon.setSize(64)
            secondIcon.setSize(64)
        }

        binding.run {
            imgThumbAlbum.setSize(300)
            btnAdd.setSize(179)
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Moves the navigation argument into the view model; onTouch's btnAdd branch later
        // dereferences it with !!.
        viewModel.album = args.album
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i("haudau", "onDestroy: detail ")
    }

    override fun onResume() {
        super.onResume()
        Log.i("haudau", "onDestroy: onResume ")
    }


    /**
     * Views whose id has no branch, and a null view, fall through the when and do nothing.
     */
    override fun onTouch(view: View?, event: MotionEvent?) {
        when (view?.id) {
            R.id.imgBack -> findNavController().navigateUp()
            R.id.btnAdd -> {
                dialogAddMore.apply {
                    selectionMode = true
                    // Throws if the album is null, for example when none was passed through
                    // navigation.
                    selectedId = viewModel.album!!.id
                }.show()
            }
            R.id.imgMore -> {
                // Drops the popup under fourthIcon, shifted 10dp left and 10dp down, with both
                // offsets converted to pixels for the current context.
                popupMenu.showAsDropDown(
                    binding.menuBinding.fourthIcon,
                    -10f.dpToPx(
                        requireContext()
                    ).toInt(),
                    10f.dpToPx(
                        requireContext()
                    ).toInt()
                )
            }

            R.id.imgClose -> {
                // isViewAlbum is watched by FragmentStateObserver; false here and true for imgEdit
                // switch the screen between its two states.
                viewModel.isViewAlbum.value = false
            }

            R.id.imgEdit -> {
                viewModel.isViewAlbum.value = true
            }
            R.id.imgRemove
            ->
                if (viewModel.selectedFiles.isEmpty()) {
                    ToastUtils.show(R.string.toast_move_empty)
                } else {
                    LoadingDialogManager.getInstance().showConfirmDialog(
                        activity,
                        R.string.dialog_delete_message,
                        getString(R.string.text_ok),
                        getString(R.string.text_cancel),
                        DetailAlbumDeleteListener(this),
                        NoOpClickListener()
                    )
                }
            R.id.imgUnEncrypt ->
                if (viewModel.selectedFiles.isEmpty()) {
                    ToastUtils.show(R.string.toast_move_empty)
                } else
                    unHideDialog.show()
            R.id.btnMove -> {
                popupMenu.dismiss()
                // Move accepts any non-empty selection, while rename, detail and open-with need
                // exactly one file, so selecting two shows the error toast.
                if (viewModel.selectedFiles.size > 0) {
                    moveToAlbumDialog.setSelectedName(getString(R.string.text_move_to))
                    moveToAlbumDialog.show()
                } else ToastUtils.show(R.string.toast_select_file_error)
            }
            R.id.btnRenameListHiddenFile -> {
                popupMenu.dismiss()
                if (viewModel.selectedFiles.size == 1) {
                    renameAlbumDialog.setText(getString(R.string.text_rename))
                    // file name without its last extension: "photo.backup.jpg" gives
                    // "photo.backup", a name without a dot stays whole.
                    val nameOnly = viewModel.selectedFiles[DEFAULT_INDEX].name.substringBeforeLast('.')
                    // Throws ClassCastException if the dialog's binding is not a
                    // RenameDialogBinding.
                    val dialogBinding = renameAlbumDialog.binding as RenameDialogBinding
                    dialogBinding.nameEdit.setText(nameOnly)
                    renameAlbumDialog.show()

                } else {
                    ToastUtils.show(R.string.toast_select_file_error)
                }
            }

            R.id.btnDetail -> {
                popupMenu.dismiss()
                if (viewModel.selectedFiles.size == 1) {
                    detailFileDialog.apply {
                        file = viewModel.selectedFiles[0]
                        // showDetails runs only for a non-null file, but the dialog is shown in
                        // either case.
                        if (file != null) {
                            showDetails()
                        }
                    }.show()
                } else {
                    ToastUtils.show(R.string.toast_select_file_error)
                }
            }
            R.id.imgShare -> {
                if (viewModel.selectedFiles.size > 0) {
                    // The context is captured before the launch, so the coroutine never calls
                    // requireContext, which throws once the fragment is detached.
                    val requiredContext = requireContext()
                    viewModel.uiScope.launch { viewModel.shareHiddenFiles(requiredContext) }
                } else {
                    ToastUtils.show(R.string.toast_move_empty)
                }
            }
            R.id.btnOpenWith -> {
                popupMenu.dismiss()
                // Opens the single selected file through the view model, using the fragment's
                // current context.
                if (viewModel.selectedFiles.size == 1) {
                    viewModel.openWithFile(requireContext(), viewModel.selectedFiles[0])
                } else ToastUtils.show(R.string.toast_select_file_error)
            }
        }

    }
}
