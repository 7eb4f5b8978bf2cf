/*
 * Robolectric tests drive the app from its splash screen into the vault and check how ads, the
 * remove-ads purchase and the exit dialog behave. Every test starts from setUp's state: the ad,
 * timer and billing singletons are nulled, tracked analytics are cleared, and the database folder
 * and a stored security answer are in place, so openVault lands on MainActivity. Tests set
 * preferences or BillingClient.Testing flags before calling openVault, because the splash
 * configures ads and billing from them. Results are read from log tags, tracked event names, the
 * latest toast and view visibility, and resetBilling clears the billing fake after each test.
 */
package com.melbeto.media.vault

import ad.timer.AdTimer
import ads.AdConfigManager
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.ads.AdManager
import app.ads2.FacebookAdvancedManager
import app.ads2.FacebookInterstitialManager
import app.dialog.ExitDialog
import app.dialog.RemoveAdsDialog
import com.android.billingclient.api.BillingClient
import com.bazooka.firebasetrackerlib.TrackActions
import com.jalberia.libIab.BillingIapService
import com.melbeto.media.vault.ui.activities.AppLockActivity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import com.melbeto.media.vault.ui.activities.SplashActivity
import com.melbeto.media.vault.ui.fragments.home.ExtendFragment
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import com.melbeto.media.vault.ui.fragments.home.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import storage.StoragePaths
import tracking.AnalyticsTracker
import utils.PreferenceStore
import java.io.File

/** Ads around the vault, the remove-ads purchase, its debug consume, the exit dialog. */
@RunWith(RobolectricTestRunner::class)
class AdsBillingTest {
    /**
     * Product id of the remove-ads purchase, as it appears in the billing fake's ownedProducts
     * set.
     */
    private val removeAd = "calculatorhide.remove.ad"

    /** A fresh process: the ad and billing singletons start empty; the vault was set up before. */
    @Before
    fun setUp() {
        grantStorage()
        // Robolectric runs every test in the same JVM, so an instance set by an earlier test would
        // otherwise still be there when this test opens the vault.
        AdManager.instance = null
        AdConfigManager.instance = null
        AdTimer.instance = null
        FacebookInterstitialManager.instance = null
        BillingIapService.instance = null
        // Cleared so that tracked() only sees the events this test caused.
        AnalyticsTracker.clearTrackedEvents()
        File(StoragePaths.databaseFolder).mkdirs()
        PreferenceStore.putString("KEY_ANSWER_QUESTION", "blue")
        // Every test that opens the vault relies on this flag and on the stored answer above being
        // present before the splash starts.
        PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
    }

    /**
     * BillingClient.Testing holds purchaseSucceeds and ownedProducts in shared state, so values
     * one test sets must not carry into the next.
     */
    @After
    fun resetBilling() = BillingClient.Testing.reset()

    /** From the launcher: the splash configures ads and billing, the stored answer opens the vault. */
    private fun openVault(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the splash's pending work so the activity it started can be read.
        idle(10)
        // Each startNext takes the activity its argument started: the splash leads to
        // RemindQuestionActivity, and that screen leads to MainActivity.
        return startNext<MainActivity>(startNext<RemindQuestionActivity>(splash)).also { idle(5) }
    }

    /** Ad settings a server sent on an earlier run: AdMob first, Audience Network as its fall-back. */
    private fun bothNetworks() = PreferenceStore.putString("CACHE_NAVIGATE_APP", """{"adMob":true,"facebook":true,"typeAdFirst":false}""")

    /**
     * The cast holds only while HomeFragment is the nav host's first child, so read it before
     * navigating elsewhere.
     */
    private val MainActivity.home
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments[0] as HomeFragment
    /**
     * ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so "f0" is the first
     * page and "f1" the second.
     */
    private val MainActivity.hidden get() = home.childFragmentManager.findFragmentByTag("f0") as HiddenFragment

    /**
     * Creates the manifest's content providers, as the system does before the app starts (Robolectric
     * does not). Once per run: ProcessLifecycleOwner, one of them, is a process-wide singleton.
     */
    @Suppress("UNCHECKED_CAST")
    private fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        // orEmpty covers a package with no providers declared; each ProviderInfo is passed to
        // create so the provider gets its manifest authority.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty().forEach {
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /**
     * Matches a substring of any message under the tag, so an assertion can name one step of a
     * longer log line.
     */
    private fun logged(tag: String, text: String) = ShadowLog.getLogsForTag(tag).any { text in it.msg }
    private fun tracked() = AnalyticsTracker.getTrackedEvents().map { it.name }
    /**
     * Null when no toast has been shown in this test.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /**
     * The cast to RemoveAdsDialog fails if the toolbar icon opened some other dialog; idle(2) lets
     * the billing answer arrive before the caller asserts.
     */
    private fun MainActivity.tapRemoveAdsNow() {
        home.mBinding.layoutToolbar.imgRemoveAds.tap()
        (ShadowDialog.getLatestDialog() as RemoveAdsDialog).binding.removeNowText.tap()
        idle(2)
    }

    private fun MainActivity.exitDialog(): ExitDialog {
        // On the home screen, back opens ExitDialog instead of leaving, which the cast below
        // relies on.
        onBackPressed()
        idle()
        return ShadowDialog.getLatestDialog() as ExitDialog
    }

    @Test
    fun adsAreAskedAroundTheVaultAndTheScreensGoOnWithoutThem() {
        // Only this test installs providers, since the app-open ad is requested when the process
        // comes to the foreground, and ProcessLifecycleOwner reports that.
        installProviders()
        bothNetworks()
        val main = openVault()
        // App-open ad: asked for when the app came to the foreground, no fill reported.
        assertTrue(tracked().containsAll(listOf(TrackActions.AOA_START_LOAD.name, TrackActions.AOA_LOADED_FAILED.name)))
        assertTrue(logged("AdCommonConfigs", "start > preloadAdmob"))
        // Interstitial loaded on entry and native ad of the Hidden tab: AdMob, then Audience Network, then none.
        assertTrue(logged("AdManager", "initInterstitialAd ADMOB > Failed > Load FACEBOOK"))
        assertTrue(logged("AdManager", "Load initInterstitialAd Facebook Error"))
        assertTrue(logged("AdMobAdvanced", "requestAdAppInstall100dp \t Failed to load native ad"))
        assertTrue(logged("FacebookAdvanced", "reloadAds onError"))
        // With no native ad loaded, the Hidden tab hides its ad container.
        assertEquals(View.GONE, main.hidden.mBinding.llContainerAd.visibility)
        // Between screens: the interstitial has nothing to show, so the next screen opens at once.
        main.hidden.mBinding.llLockApplication.tap()
        assertTrue(logged("AdManager", "Show InterstitialAd"))
        assertEquals(AppLockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun withAdsRemovedNoAdIsRequested() {
        bothNetworks()
        // Written before openVault so the splash already starts with ads removed.
        PreferenceStore.putBoolean("REMOVE_ADS", true)
        val main = openVault()
        main.hidden.mBinding.llLockApplication.tap()
        val exit = main.exitDialog()
        // None of the load, show or init log lines appears, so nothing was requested.
        assertFalse(logged("AdManager", "CallLoadAd"))
        assertFalse(logged("AdManager", "Show InterstitialAd"))
        assertFalse(logged("AdCommonConfigs", "initAds"))
        assertEquals(AppLockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, main.home.mBinding.layoutToolbar.imgRemoveAds.visibility)
        // With ads removed, the exit dialog hides its ad slot but keeps its exit image.
        assertEquals(View.GONE, exit.binding.lnAds.visibility)
        assertEquals(View.VISIBLE, exit.binding.imgExit.visibility)
    }

    @Test
    fun interstitialWaitsForTheConfiguredIntervalAfterTheLastOne() {
        // commit writes the 500 ms interval synchronously, so it is in place before the splash
        // reads it.
        PreferenceStore.preferences.edit().putInt("RELOAD_TIMER_SHOW_FULL_AD", 500).commit()
        val main = openVault()
        // As after an interstitial was shown.
        main.resetAdTimer()
        main.hidden.mBinding.llLockApplication.tap()
        // About 0 ms into the 500 ms interval, no show is attempted, but the tap still opens the
        // next screen.
        assertFalse(logged("AdManager", "Show InterstitialAd"))
        assertEquals(AppLockActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // 600 ms is more than the 500 ms interval, so the second tap passes the wait and a show is
        // attempted.
        Thread.sleep(600)
        main.hidden.mBinding.llLockApplication.tap()
        assertTrue(logged("AdManager", "Show InterstitialAd"))
    }

    @Test
    fun removeAdsPurchaseAnsweredUnpaidUnlocksNothing() {
        // purchaseSucceeds is left at its reset value here, so the fake answers the purchase as
        // unpaid.
        val main = openVault()
        main.tapRemoveAdsNow()
        assertEquals(main.getString(R.string.iap_purchase_error), toast())
        assertFalse(PreferenceStore.getBoolean("REMOVE_ADS", false))
        assertFalse(AdConfigManager.getInstance().isRemoveAds())
        assertEquals(View.VISIBLE, main.home.mBinding.layoutToolbar.imgRemoveAds.visibility)
    }

    @Test
    fun paidRemoveAdsIsStoredAndTheAdViewsGo() {
        BillingClient.Testing.purchaseSucceeds = true
        val main = openVault()
        // Forced visible so that the test can see the purchase hide it again.
        main.hidden.mBinding.llContainerAd.visibility = View.VISIBLE
        main.tapRemoveAdsNow()
        assertTrue(PreferenceStore.getBoolean("REMOVE_ADS", false))
        // The fake records the bought product as owned, alongside the stored REMOVE_ADS flag.
        assertTrue(BillingClient.Testing.ownedProducts.contains(removeAd))
        assertEquals(View.GONE, main.home.mBinding.layoutToolbar.imgRemoveAds.visibility)
        assertEquals(View.GONE, main.hidden.mBinding.llContainerAd.visibility)
        assertFalse(AdManager.getInstance().adsEnabled)
    }

    @Test
    fun hiddenConsumeRowGivesTheRemoveAdsPurchaseBack() {
        BillingClient.Testing.ownedProducts.add(removeAd)
        val main = openVault()
        assertTrue(PreferenceStore.getBoolean("REMOVE_ADS", false))
        // Page 1 of the home pager holds ExtendFragment, found under the tag "f1".
        main.home.mBinding.pager.currentItem = 1
        idle()
        val settings = main.home.childFragmentManager.findFragmentByTag("f1") as ExtendFragment
        assertEquals(View.GONE, settings.mBinding.llRemoveBuyAds.visibility)
        // The row is hidden, but a tap on it still runs its click handler, which consumes the
        // purchase.
        settings.mBinding.llRemoveBuyAds.tap()
        idle(2)
        // Consuming removes both the owned product and the stored flag; the toast text is compared
        // exactly as the app writes it.
        assertFalse(BillingClient.Testing.ownedProducts.contains(removeAd))
        assertFalse(PreferenceStore.getBoolean("REMOVE_ADS", true))
        assertEquals("remove IAP Success. tat app bat lai di", toast())
    }

    @Test
    fun backOnHomeOffersExitWithItsAdSlotAndConfirmLeavesTheAppClean() {
        bothNetworks()
        val main = openVault()
        // Kept now because confirming exit nulls BillingIapService.instance, and the client is
        // still needed to check isReady afterwards.
        val billingClient = BillingIapService.instance!!.billingClient!!
        var exit = main.exitDialog()
        assertTrue(exit.isShowing)
        assertEquals(View.VISIBLE, exit.binding.lnAds.visibility)
        assertEquals(View.VISIBLE, exit.binding.imgExit.visibility)
        // The ad was asked for under the dialog's key, and the same key destroys it on close.
        assertTrue(FacebookAdvancedManager.getInstance().nativeAds.containsKey(exit.nativeKey))
        // Tapping the title closes the dialog without leaving the app.
        exit.binding.titleText.tap()
        assertFalse(exit.isShowing)
        assertFalse(FacebookAdvancedManager.getInstance().nativeAds.containsKey(exit.nativeKey))
        assertFalse(main.isFinishing)

        // Restarts the ad interval before the dialog is opened a second time.
        main.resetAdTimer()
        exit = main.exitDialog()
        // The subtitle confirms exit. It closes billing, nulls the service instance, invalidates
        // the interstitial, zeroes the ad timer's startTime, and moves the task to the back while
        // finishing.
        exit.binding.subtitleText.tap()
        assertFalse(billingClient.isReady)
        assertNull(BillingIapService.instance)
        assertTrue(FacebookInterstitialManager.getInstance().interstitialAd!!.isAdInvalidated)
        assertEquals(0L, AdTimer.getInstance().startTime)
        assertTrue(shadowOf(main).isTaskMovedToBack)
        assertTrue(main.isFinishing)
    }
}
