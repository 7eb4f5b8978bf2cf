/*
 * Hosts the vault's navigation graph and gates it behind storage access: the all-files grant on
 * Android R and later, the WRITE_EXTERNAL_STORAGE runtime permission before that. initData loads
 * the SQLCipher native libraries, sets the graph and builds an exit dialog whose confirm action
 * tears down billing and ad singletons. It may also show tips and load an interstitial. Back
 * presses on HomeFragment open that dialog instead of leaving. onResume and the permission
 * callback share isOpenSetting and pendingRequestCode to re-check access after a settings visit,
 * and activityLauncher routes photo paths from CamActivity to the fragment on screen.
 */
package com.melbeto.media.vault.ui.activities

import android.Manifest
import android.os.Build
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdManager
import bazooka.admob.AppOpenAdsUtils
import com.jalberia.libIab.BillingIapService
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.GlobalApp
import com.melbeto.media.vault.ui.activities.camera.CamActivity
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import com.melbeto.media.vault.ui.fragments.home.HomeFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.NavHostBaseBinding
import app.dialog.ExitDialog
import app.dialog.TipsDialog
import ad.admob.hide
import ad.admob.show
import app.ads2.FacebookInterstitialManager
import app.ui.listeners.AllFilesPermissionClickListener
import app.ui.listeners.OpenSettingsDialogListener
import app.ui.listeners.FinishClickListener
import app.ui.listeners.SettingsPermissionClickListener
import app.vault.hidden.AlbumSelectListener
import net.sqlcipher.database.SQLiteDatabase
import ad.timer.AdTimer
import util.Logger2 as Logger
import utils.PermissionHelper
import utils.PreferenceStore

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<NavHostBaseBinding>() {
    companion object {
        /**
         * Matches the request code that onRequestPermissionsResult checks; results with any other
         * code fall through the when unhandled.
         */
        const val STORAGE_PERMISSION_REQUEST_CODE = 100
    }
    /** Set by the settings listeners when the user is sent to a settings screen. */
    @JvmField
    var isOpenSetting = false
    override fun onClickViews() = Unit
    override fun initViews() = Unit
    override fun getLayoutResId(): Int = R.layout.activity_main
    /**
     * Both are set at the start of initData, and onBackPressed, activityLauncher and the
     * permission paths read them, so they rely on initData having run.
     */
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController

    override fun initData() {
        GlobalApp.instance.currentActivity = this@MainActivity
        // The SQLCipher native libraries must be loaded before any encrypted database is opened.
        SQLiteDatabase.loadLibs(this@MainActivity)
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The graph is set before any permission check; the branches below set it again when
        // access is confirmed, which restarts navigation at the graph's start destination.
        navController.setGraph(R.navigation.nav_home_graph)
        // The confirm action clears shared singletons before finishing, because they are kept by
        // getInstance rather than by this activity. That covers billing, the interstitial,
        // AdTimer, and the app-open ad cache time, listener and callback.
        exitDialog = ExitDialog(this) {
            closeBillingConnection()
            FacebookInterstitialManager.getInstance().interstitialAd?.destroy()
            AdTimer.getInstance().reset()
            val appOpenAdsUtils = AppOpenAdsUtils.getInstance()
            Logger.info("AppOpenAdsUtils", "Destroy > Clear cache time & listener")
            appOpenAdsUtils.cacheTime = 0L
            appOpenAdsUtils.listener = null
            appOpenAdsUtils.callback = null
            moveTaskToBack(true)
            finish()
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                navController.setGraph(R.navigation.nav_home_graph)
            } else {
                PermissionHelper.showPermissionDialog(
                    this,
                    AllFilesPermissionClickListener(this@MainActivity),
                    FinishClickListener(this@MainActivity),
                    showRequireDialog = false
                )
            }
        } else {
            if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                navController.setGraph(R.navigation.nav_home_graph)
            } else {
                PermissionHelper.requestPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    STORAGE_PERMISSION_REQUEST_CODE
                )
            }
        }

        // Tips open on each start until KEY_NEVER_SHOW_TIPS is stored as true.
        if (!PreferenceStore.getBoolean("KEY_NEVER_SHOW_TIPS", false)) {
            TipsDialog(this).show()
        }
        // The interstitial shown between screens is loaded once the vault opens.
        if (!isAdsDisabled()) AdManager.getInstance().loadInterstitialAd(this)
    }

    /**
     * Ends the billing client connection, then drops the shared BillingIapService so a later use
     * builds a new one.
     */
    private fun closeBillingConnection() {
        // When no instance exists, one is created with a null argument so the cast below cannot
        // fail. A null billingClient is skipped by the safe call.
        if (BillingIapService.instance == null) {
            BillingIapService.instance = BillingIapService(null)
        }
        val billingService = BillingIapService.instance as BillingIapService
        Logger.debug("BillingIapService1", "closeConnection")
        billingService.billingClient?.endConnection()

        if (billingService.googleSubsCheckResponse != null) {
            billingService.googleSubsCheckResponse = null
        }
        if (billingService.googleSkusResponse != null) {
            billingService.googleSkusResponse = null
        }
        if (billingService.googleOtpResponse != null) {
            billingService.googleOtpResponse = null
        }

        BillingIapService.instance = null
    }

    override fun onBackPressed() {
        // fragments[0] needs at least one child in the host and throws IndexOutOfBoundsException
        // otherwise. Only HomeFragment turns back into the exit dialog; other screens use normal
        // back navigation.
        val currentFragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is HomeFragment) {
            // The dialog is shown only while it exists and its activity is not finishing.
            if (exitDialog != null && exitDialog!!.activity?.isFinishing == false) {
                // With REMOVE_ADS set, the ad area is hidden, the exit image shown and the
                // dialog's native ad destroyed by its nativeKey before the dialog appears.
                if (PreferenceStore.getBoolean("REMOVE_ADS", false)) {
                    exitDialog!!.mBinding.lnAds.hide()
                    exitDialog!!.mBinding.imgExit.show()
                    AdManager.getInstance()
                        .destroyAd(exitDialog!!.nativeKey)
                }

                exitDialog!!.show()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Built in initData and dismissed in onDestroy if it is still showing.
     */
    private var exitDialog: ExitDialog? = null
    override fun onDestroy() {
        if (exitDialog != null && exitDialog!!.isShowing) exitDialog?.dismiss()
        // Also called from the exit action, so any way out ends the connection; a second call just
        // creates a fresh instance and drops it again.
        closeBillingConnection()
        super.onDestroy()
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity is started.
     */
    val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // The photo kept in CamActivity goes into the open album, or into one chosen on the Hidden tab.
            val path = result.data?.getStringExtra(CamActivity.EXTRA_PHOTO_PATH)
            if (result.resultCode == RESULT_OK && path != null) {
                // The primary navigation fragment decides where the path goes; any other fragment,
                // a non-OK result or a missing path drops it.
                when (val fragment = navHostFragment.childFragmentManager.primaryNavigationFragment) {
                    is DetailAlbumFragment -> fragment.viewModel.handleEncryptFiles(path)
                    is HomeFragment -> (fragment.childFragmentManager.findFragmentByTag("f0") as? HiddenFragment)?.let {
                        // The listener carries the path, so the album picked in chooseAlbumDialog
                        // receives the photo.
                        it.chooseAlbumDialog.listener = AlbumSelectListener(it, path)
                        it.chooseAlbumDialog.show()
                    }
                }
            }
        }
    /**
     * Set on each callback so onResume can replay it below Android R; -1 matches no branch.
     */
    private var pendingRequestCode = -1

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        pendingRequestCode = requestCode

        when (requestCode) {
            STORAGE_PERMISSION_REQUEST_CODE -> {
                // Reads the permission afresh instead of grantResults, so the replay from onResume
                // with empty arrays works.
                if (PermissionHelper.hasPermission(
                        this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    navController.setGraph(R.navigation.nav_home_graph)
                } else {
                    // With no rationale to show after a denial, the dialog offers the settings
                    // listeners; otherwise the request is repeated with the requirement dialog.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionHelper.showPermissionDialog(
                            this@MainActivity,
                            OpenSettingsDialogListener(this@MainActivity, this@MainActivity),
                            SettingsPermissionClickListener(this@MainActivity),
                            showRequireDialog = false
                        )
                    } else {
                        PermissionHelper.requestPermissionWithDialog(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            STORAGE_PERMISSION_REQUEST_CODE,
                            showRequireDialog = true
                        )
                    }
                }
            }
        }
    }


    /**
     * Acts only when isOpenSetting was set, and clears it first so the check runs once per return.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (isOpenSetting) {
                isOpenSetting = false
                if (Environment.isExternalStorageManager()) {
                    navController.setGraph(R.navigation.nav_home_graph)
                } else {
                    PermissionHelper.showPermissionDialog(
                        this,
                        AllFilesPermissionClickListener(this@MainActivity),
                        FinishClickListener(this@MainActivity),
                        showRequireDialog = false
                    )
                }
            }
        } else {
            if (isOpenSetting) {
                isOpenSetting = false
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Replays the last request code; the callback checks the permission itself, so
                    // the empty arrays do no harm.
                    onRequestPermissionsResult(pendingRequestCode, arrayOf(), intArrayOf())
                }
            }
        }
    }

}
