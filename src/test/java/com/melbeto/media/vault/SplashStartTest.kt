/*
 * Boots the app through SplashActivity with its real startup code and checks which screen the
 * splash opens next. launch builds the splash, lets 10 simulated seconds pass for its delays, then
 * starts whatever it asked for through startNext. Without SHARF_FIRST_OPEN_APP set to false, the
 * next screen is RemindQuestionActivity; with it, the next screen is CalculatorActivity.
 * BillingClient.Testing keeps owned products across tests, so it is reset after each test.
 */
package com.melbeto.media.vault

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.melbeto.media.vault.base.GlobalApp
import com.melbeto.media.vault.ui.activities.CalculatorActivity
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import com.melbeto.media.vault.ui.activities.SplashActivity
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import utils.PreferenceStore

/** The application starts through its real code and the splash hands over. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {
    /**
     * Gives each test fresh storage and an empty vault folder before the splash runs.
     */
    @Before
    fun setUp() = grantStorage()

    @After
    fun resetBilling() = BillingClient.Testing.reset()

    private fun launch(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Ten seconds of simulated time, so the splash's timed steps finish before its started
        // intent is read.
        idle(10)
        return startNext<Activity>(splash)
    }

    @Test
    fun firstLaunchBootsTheAppAndOpensTheSecurityQuestion() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is GlobalApp)
        // A non-null generated component means the application's dependency graph was built at
        // startup.
        assertNotNull((app as GeneratedComponentManager<*>).generatedComponent())
        val next = launch()
        assertTrue(next is RemindQuestionActivity)
        // A parent on the binding's root shows the question screen set its content view.
        assertNotNull((next as RemindQuestionActivity).binding.root.parent)
    }

    @Test
    fun laterLaunchOpensTheCalculator() {
        PreferenceStore.putBoolean("SHARF_FIRST_OPEN_APP", false)
        val next = launch()
        assertTrue(next is CalculatorActivity)
        // A later launch opens the calculator with this extra set to true.
        assertEquals(true, next.intent.getBooleanExtra("BUNDLE_KEY_IS_SHOW_FULL_DIALOG_AD_HOUSE", false))
    }

    @Test
    fun ownedRemoveAdsPurchaseIsRestoredOnStart() {
        // The product must be owned before launch, because the purchase is restored during
        // startup.
        BillingClient.Testing.ownedProducts.add("calculatorhide.remove.ad")
        PreferenceStore.putBoolean("SHARF_FIRST_OPEN_APP", false)
        launch()
        assertTrue(PreferenceStore.getBoolean("REMOVE_ADS", false))
    }
}
