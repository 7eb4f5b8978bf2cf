/*
 * Shows the hidden-albums list, three shortcut tiles, an add button and a native ad slot.
 * setupViews attaches the injected adapter and dialogs to listener objects built from this
 * fragment, onAfterInit feeds the view model's album data to ViewObserver, and initData sends
 * touches on four views to onTouch, which branches on view id. The native ad is loaded and
 * destroyed under the same per-instance key, either in onDestroy or when a message with code 2
 * arrives, and only while the activity reports ads not removed. EventBus delivery is limited to
 * the started state by registering in onStart and unregistering in onStop.
 */
package com.melbeto.media.vault.ui.fragments.home

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.adapter.AlbumAdapter
import app.ads.AdManager
import ads.AdActionListener
import ads.AdUnitIds
import app.vault.hidden.AlbumActionListener
import app.ui.callbacks.ViewObserver
import app.di.AdListenerAdapter
import lansatix.AdSizeAdvanced
import app.vault.hidden.CameraAlbumListener
import app.vault.hidden.CreateAlbumListener
import app.vault.hidden.RenameAlbumListener
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.MessageEvent
import com.melbeto.media.vault.ui.activities.AppLockActivity
import com.melbeto.media.vault.viewmodels.HiddenViewModel
import app.databinding.AlbumLayoutBaseBinding
import app.dialog.AddAlbumDialog
import app.dialog.AddMoreDialog
import app.dialog.ChooseAlbumDialog
import ad.admob.ToastUtils
import ad.admob.hide as gone
import ad.admob.setSize
import ad.admob.show as visible
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.listener.TouchListener
import utils.MainThreadHandler
import app.utils.setTouchListener

class HiddenFragment: Hilt_HiddenFragment<AlbumLayoutBaseBinding>(), TouchListener {
    /**
     * Scoped to this fragment by viewModels(), so it survives configuration changes but not
     * removal of the fragment.
     */
    val hiddenViewModel: HiddenViewModel by viewModels()
    @Inject
    lateinit var dialogAddMore: AddMoreDialog
    @Inject
    lateinit var addAlbumDialog: AddAlbumDialog
    /**
     * Three fields share the AddAlbumDialog type; setupViews gives each its own listener (create,
     * camera, rename), and only the first two get the add-album title.
     */
    @Inject
    lateinit var addAlbumDialogCamera: AddAlbumDialog
    @Inject
    lateinit var renameAlbumDialog: AddAlbumDialog
    @Inject
    lateinit var chooseAlbumDialog: ChooseAlbumDialog
    /**
     * Generated once per fragment instance; loadNativeAd, destroyAd in onDestroy and destroyAd in
     * onMessageEvent must all use this same key to refer to the same ad.
     */
    private val keyNative = AdUnitIds.generateUniqueId()
    @Inject
    lateinit var albumAdapter: AlbumAdapter

    companion object {
        const val DEFAULT_INDEX = 0
        private const val TAG = "HiddenFragment"
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hidden
    }

    override fun setupViews() {
        // With no main activity, no ad is loaded; the post runs the load on a later main-thread
        // turn instead of inside setupViews.
        getMainActivity()?.let { mainActivity ->
            MainThreadHandler.getInstance().post {
                // The listener keeps the container's visibility in step with the ad: visible when
                // the ad is shown, gone when it is hidden.
                AdManager.getInstance().loadNativeAd(mainActivity, mBinding.llContainerAd, null, null, AdSizeAdvanced.HEIGHT_100DP, AdListenerAdapter(object : AdActionListener {
                    override fun onAdShown() {
                        mBinding.llContainerAd.visible()
                    }

                    override fun onAdHidden() {
                        mBinding.llContainerAd.gone()
                    }
                }), keyNative)
            }
        }

        mBinding.rcvAlbum.apply {
            adapter = albumAdapter
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
        }

        albumAdapter.listener = AlbumActionListener(this)
        addAlbumDialog.setText(getString(R.string.text_add_new_album))
        addAlbumDialog.listener = CreateAlbumListener(this)
        addAlbumDialogCamera.setText(getString(R.string.text_add_new_album))
        addAlbumDialogCamera.listener = CameraAlbumListener(this)
        renameAlbumDialog.listener = RenameAlbumListener(this)
    }

    override fun onAfterInit() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and never reach
        // a stale binding.
        hiddenViewModel.albums.observe(viewLifecycleOwner, ViewObserver(this))
    }

    override fun initData() {
        mBinding.btnAdd.setTouchListener(listener = this)
        mBinding.llHiddenApp.setTouchListener(listener = this)
        mBinding.llLockApplication.setTouchListener(listener = this)
        mBinding.llHiddenMessage.setTouchListener(listener = this)
    }

    override fun initListeners() {
        mBinding.ivHiddenMessage.setSize(100)
        mBinding.ivLockApplication.setSize(100)
        mBinding.ivHiddenApp.setSize(100)
        mBinding.btnAdd.setSize(179)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate: ")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        getMainActivity()?.let {
            // If the fragment is already detached, getMainActivity yields null and no destroyAd
            // call is made here.
            if (!it.isAdsRemoved()) {
                AdManager.getInstance().destroyAd(keyNative)
            }
        }
        Log.i(TAG, "onDestroy: ")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView: ")
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause: ")
    }
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume: ")
    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart: ")
        // Must stay paired with unregister in onStop; EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop: ")
        EventBus.getDefault().unregister(this)
    }
    override fun onTouch(v: View?, event: MotionEvent?) {
        // A null view matches no branch, so the touch is ignored.
        when (v?.id) {
            R.id.ll_hidden_message -> {
                ToastUtils.showToast(R.string.toast_coming_soon)
            }
            R.id.ll_lock_application -> {
                // The callback ignores isSuccess, so AppLockActivity is started whatever result
                // the interstitial reports.
                getMainActivity()?.showInterstitialAd(1
                ) { isSuccess ->
                    val intent =
                        Intent(activity, AppLockActivity::class.java)
                    startActivity(intent)
                }
            }
            R.id.btnAdd -> {
                // Set before every show so this shared dialog opens in non-selection mode,
                // whatever value it held before.
                dialogAddMore.selectionMode = false
                dialogAddMore.show()
            }
        }
    }


    /**
     * MAIN thread mode lets the handler touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        event.run {
            // Code 2 hides the ad container at once and, if ads are still enabled, releases the
            // native ad held under keyNative.
            if (messageCode == 2) {
                mBinding.llContainerAd.visibility = View.GONE
                getMainActivity()?.let {
                    if (!it.isAdsRemoved()) {
                        AdManager.getInstance().destroyAd(keyNative)
                    }
                }
            }
        }
    }
}
