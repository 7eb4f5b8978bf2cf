/*
 * Hosts a two-page pager, album list first and ExtendFragment second, with tabs, plus a toolbar
 * with remove-ads and add-album buttons. The current page index lives in HomeViewModel.count:
 * every page selection writes it, onSaveInstanceState stores it, and onCreate restores it so
 * setupViews can move the pager back. The remove-ads button starts a billing connection through a
 * shared service instance, and a message with code 2 hides that button.
 */
package com.melbeto.media.vault.ui.fragments.home

import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.FragmentListAdapter
import com.jalberia.libIab.BillingIapService
import app.ui.listeners.AppObserver
import com.melbeto.media.vault.R
import com.melbeto.media.vault.models.MessageEvent
import com.melbeto.media.vault.viewmodels.HomeViewModel
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.MainBaseBinding
import app.dialog.RemoveAdsDialog
import ad.admob.hide as gone
import ad.admob.setSize
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import products.SkuQueryCallback
import app.di.BillingPurchaseListener
import app.di.PurchaseErrorHandler
import app.listener.TouchListener
import utils.PreferenceStore
import app.utils.setTouchListener

class HomeFragment : Hilt_HomeFragment<MainBaseBinding>(), TouchListener  {
    private lateinit var pagerAdapter: FragmentListAdapter

    companion object{
        const val DEFAULT_INDEX = 0
    }
    private val viewModel: HomeViewModel by viewModels()
    private val TAG = "haudau"
    override fun getLayoutResId(): Int {
        return R.layout.fragment_home
    }
    /**
     * Bundle key under which the current page index is saved and restored.
     */
    private val currentPageKey = "CURRENT_PAGE"

    override fun setupViews() {
        Log.i(TAG, "initViews: ")
        // Order fixes the page positions: position 0 must stay HiddenFragment, because the tab
        // titles and the imgAddAlbum branch both rely on it.
        val listFragment: MutableList<Fragment> = mutableListOf(HiddenFragment().apply {
            arguments = Bundle().apply {
            }
        }, ExtendFragment())

        pagerAdapter = FragmentListAdapter(
            childFragmentManager,
            mBinding.lifecycleOwner!!.lifecycle,
            listFragment
        )
        with(mBinding.pager) {
            adapter = pagerAdapter
            // The pager's own state saving is off; the page is restored from count instead.
            isSaveEnabled = false
            // Registered before setCurrentItem, so that move is also written back to count.
            registerOnPageChangeCallback(pageChangeCallback)
            // Tab titles follow the page order: the hidden albums, then the settings page.
            TabLayoutMediator(mBinding.tabLayout, mBinding.pager) { tab, position ->
                tab.text = getString(if (position == 0) R.string.text_hidden else R.string.text_settings)
            }.attach()
            // Assumes count already holds a value; a null throws here.
            setCurrentItem(viewModel.count.value!!, true)
        }

        // The icon is shown unless the REMOVE_ADS preference is true; a missing preference counts
        // as false.
        if (PreferenceStore.getBoolean("REMOVE_ADS", false)) {
            mBinding.layoutToolbar.imgRemoveAds.visibility = View.GONE
        } else {
            mBinding.layoutToolbar.imgRemoveAds.visibility = View.VISIBLE
        }
    }

    override fun onAfterInit() {
        viewModel.count.observe(viewLifecycleOwner, AppObserver(this))
    }

    override fun initData() {
        mBinding.layoutToolbar.imgRemoveAds.setTouchListener(listener = this)
        mBinding.layoutToolbar.imgAddAlbum.setTouchListener(listener = this)
    }

    override fun initListeners() {
        mBinding.layoutToolbar.imgIconApp.setSize(200, 46)
        mBinding.layoutToolbar.imgRemoveAds.setSize(64)
        mBinding.layoutToolbar.imgAddAlbum.setSize(64)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i(TAG, "onCreate: ")

        savedInstanceState?.run {
            // getInt returns 0 for a missing key, so a bundle without the entry opens page 0, the
            // same as DEFAULT_INDEX.
            viewModel.count.value = this.getInt(currentPageKey)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null count is saved as DEFAULT_INDEX (0).
        outState.putInt(currentPageKey, viewModel.count.value ?: DEFAULT_INDEX)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.i(TAG, "onDestroyView: ")

    }

    override fun onStart() {
        super.onStart()
        Log.i(TAG, "onStart: ")
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        Log.i(TAG, "onStop: ")
        EventBus.getDefault().unregister(this)
    }

    /**
     * Every selection, whether by swipe, tab tap or setCurrentItem, updates count, so the saved
     * index tracks the visible page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.count.value = position
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?) {
        when (v?.id) {
            R.id.imgRemoveAds -> {
                activity?.let {
                    val removeAdsDialog =
                        RemoveAdsDialog(it) {
                            getMainActivity()?.let { mainActivity ->
                                val skuList = ArrayList<String>()
                                skuList.add("calculatorhide.remove.ad")
                                skuList.add("test.purchase.item")
                                // The service instance is created once and shared; later taps
                                // reuse it, reattach the activity and replace its listeners.
                                if (BillingIapService.instance == null) {
                                    BillingIapService.instance = BillingIapService(null)
                                }
                                val billingService = BillingIapService.instance as BillingIapService
                                billingService.attach(mainActivity)
                                billingService.skuDetailsCallback = BillingPurchaseListener(mainActivity)
                                billingService.errorListener = PurchaseErrorHandler()
                                // The state listener gets the product list; startConnection comes
                                // last, so all listeners are set before any callback can fire.
                                billingService.stateListener = SkuQueryCallback(skuList, billingService)
                                billingService.startConnection()
                            }
                        }

                    removeAdsDialog.show()
                }
            }
            R.id.imgAddAlbum -> {
                if (mBinding.pager.currentItem == 0) {
                    // Expects the adapter to tag page fragments as "f" plus the item id, as
                    // FragmentStateAdapter does by default, so page 0 is found under "f0"; if
                    // nothing matches, the tap does nothing.
                    val fragment = childFragmentManager.findFragmentByTag("f" + 0)
                    if (fragment != null && fragment is HiddenFragment) {
                        // This is the same dialog HiddenFragment wired to CreateAlbumListener, so
                        // adding from the toolbar behaves like adding from the album page.
                        fragment.addAlbumDialog.show()

                    }
                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        event.run {
            // Code 2 hides only the remove-ads icon here; HiddenFragment drops its native ad for
            // the same code.
            if (messageCode == 2) {
                mBinding.layoutToolbar.imgRemoveAds.gone()
            }
        }
    }
}
