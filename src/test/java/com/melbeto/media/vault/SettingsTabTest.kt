/*
 * Drives the vault's settings tab under Robolectric. setUp stores a known PIN, a security answer
 * and tips turned off, creates the vault folder, then builds MainActivity and clicks its second
 * tab. Each test taps rows with the tap helper. It reads results from PreferenceStore, the latest
 * toast, the started-intent queue of the activity's shadow, or files on disk. Helpers find the
 * destination shown in the nav host and type digits on the PIN pad by key text. They also run the
 * calculator to see which PIN reaches the vault, and poll for work the app does off the main
 * thread.
 */
package com.melbeto.media.vault

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.tabs.TabLayout
import com.melbeto.media.vault.ui.activities.CalculatorActivity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import com.melbeto.media.vault.ui.fragments.password.PasswordChangeFragment
import com.melbeto.media.vault.ui.fragments.password.PasswordSettingFragment
import com.melbeto.media.vault.ui.fragments.home.HomeFragment
import com.willy.ratingbar.ScaleRatingBar
import app.encoding.ValueEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.StoragePaths
import utils.PreferenceStore
import java.io.File

/** The settings tab (MainActivity → HomeFragment → second tab). */
@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * Reassigned by every openSettingsTab call, so view() and current() always look at the newest
     * activity.
     */
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Runs first so the vault folder is emptied and external storage exists before
        // StoragePaths is used below.
        grantStorage()
        // These values are set before any activity is built so the app starts with them in place.
        // "1234" is the PIN the tests check, and KEY_NEVER_SHOW_TIPS true keeps the tips dialog
        // from opening over the tab.
        PreferenceStore.putBoolean("SHARF_FIRST_OPEN_APP", false)
        PreferenceStore.putString("KEY_PIN_PASSWORD", "1234")
        PreferenceStore.putString("KEY_QUESTION", "q")
        PreferenceStore.putString("KEY_ANSWER_QUESTION", "a")
        PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
        File(StoragePaths.vaultFolderPath).mkdirs()
        // Only called after the preferences and folder exist, since MainActivity reads them while
        // it starts.
        openSettingsTab()
    }

    private fun openSettingsTab() {
        // setup() runs the activity through create, start and resume, and idle lets posted work
        // finish before the tab is looked up.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // getTabAt(1) is the second tab, and !! fails the test if the layout has fewer than two
        // tabs; clicking the tab's view follows the route a user takes.
        main.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        idle()
    }

    private fun <T : View> view(id: Int): T = main.requireViewById<T>(id)

    /**
     * The first fragment in the nav host's child manager is taken as the destination on screen;
     * the cast throws if the container holds something other than a NavHostFragment.
     */
    private fun current(): Fragment =
        (main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments[0]

    private fun pin(digits: String) {
        // The pad is looked up in the current fragment's view, so pin() only works while a PIN
        // screen is shown.
        val pad = current().requireView().requireViewById<ViewGroup>(R.id.pin_lock_view)
        // Each digit's key is matched by its text, so the order of keys in the layout does not
        // matter; first throws if no key shows that digit. There is one idle after all digits, so
        // the screen's reaction to the whole PIN runs then.
        digits.forEach { d -> keys(pad).first { it.text == d.toString() }.performClick() }
        idle()
    }

    /**
     * Walks the view tree depth first and collects every TextView; views that are neither TextView
     * nor ViewGroup add nothing.
     */
    private fun keys(group: ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is TextView -> listOf(child)
            is ViewGroup -> keys(child)
            else -> emptyList()
        }
    }

    /** Types [digits] and "=" on the calculator; true when that leads (through the question screen) to the vault. */
    private fun calculatorOpens(digits: String): Boolean {
        val calc = Robolectric.buildActivity(CalculatorActivity::class.java).setup().get()
        idle()
        // Button ids are resolved by name at run time, e.g. digit '5' gives "btn_5". getIdentifier
        // returns 0 for an unknown name, and requireViewById then throws.
        digits.forEach { calc.requireViewById<View>(main.resources.getIdentifier("btn_$it", "id", main.packageName)).performClick() }
        calc.requireViewById<View>(R.id.btn_equals).performClick()
        idle()
        // peek leaves the intent queued. A null means the calculator started nothing for these
        // digits, so the answer is false.
        shadowOf(calc).peekNextStartedActivity() ?: return false
        // startNext takes the queued intent and builds the activity it names, which must be the
        // question screen.
        val question = startNext<Activity>(calc)
        assertTrue(question is RemindQuestionActivity)
        // The question screen's own next start decides the result: true only if it names
        // MainActivity.
        return shadowOf(question).nextStartedActivity.component?.className == MainActivity::class.java.name
    }

    @Test
    fun changePinChecksTheCurrentOneThenStoresTheNewOne() {
        view<View>(R.id.ll_password_settings).tap()
        assertTrue(current() is PasswordSettingFragment)
        view<View>(R.id.rl_change_password).tap()
        assertTrue(current() is PasswordChangeFragment)
        // A wrong current PIN must show the wrong-password toast and leave the screen in place for
        // another try.
        pin("9999")
        assertEquals(main.getString(R.string.text_current_password_wrong), ShadowToast.getTextOfLatestToast())
        // The right current PIN, then the new PIN on the same screen; after that the app stores it
        // and returns to PasswordSettingFragment.
        pin("1234")
        pin("5678")
        assertEquals("5678", PreferenceStore.getString("KEY_PIN_PASSWORD", ""))
        assertTrue(current() is PasswordSettingFragment)
        // The calculator check proves the change holds at the vault entry as well: the old PIN no
        // longer opens it and the new one does.
        assertFalse(calculatorOpens("1234"))
        assertTrue(calculatorOpens("5678"))
    }

    /**
     * The marker file whose presence and content the show-data switch is compared against.
     */
    private fun marker() = File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName)

    /** The dialog's choices and the vault setup run on Dispatchers.IO: waits for [done], running the main looper. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 250 rounds of a 20 ms sleep plus one simulated second on the looper, about 5 s of
        // real time at most. It returns quietly on timeout, so the assertion after it reports the
        // failure.
        repeat(250) { if (done()) return; Thread.sleep(20); idle() }
    }

    private fun showData(button: Int) {
        view<View>(R.id.ll_show_data).tap()
        // There is no idle after the click, so callers wait with waitFor for the background
        // result.
        ShadowDialog.getLatestDialog().requireViewById<View>(button).performClick()
    }

    /** A reinstall: the preferences are gone, the vault folder stays; the calculator's first setup runs. */
    private fun vaultKeptAfterReinstall(): Boolean {
        // A file placed in the vault folder, whose survival shows whether the setup kept the
        // folder.
        val photo = File(StoragePaths.vaultFolderPath, "photo").apply { writeText("x") }
        // Setting IS_FIRST_SETUP_FOLDER to true makes the calculator redo its first setup, as
        // after a reinstall.
        PreferenceStore.putBoolean("IS_FIRST_SETUP_FOLDER", true)
        Robolectric.buildActivity(CalculatorActivity::class.java).setup()
        // The getBoolean default is true, so a key that was never written still counts as setup
        // not finished.
        waitFor { !PreferenceStore.getBoolean("IS_FIRST_SETUP_FOLDER", true) }
        return photo.exists()
    }

    @Test
    fun showDataWritesTheMarkerTheVaultSetupKeepsAndNoDeletesIt() {
        // The switch is read once and stays the same view through both choices, since the activity
        // is not rebuilt.
        val switch = view<SwitchCompat>(R.id.switch_on_off)
        showData(R.id.btnOk)
        // The marker is written in the background, so the test waits until it has content before
        // reading it.
        waitFor { marker().length() > 0 }
        // Content must equal the encoded checkFileContent, not just exist.
        assertEquals(ValueEncoder.encode(StoragePaths.checkFileContent), marker().readText())
        assertTrue(switch.isChecked)
        // With the marker present, the setup keeps the photo.
        assertTrue(vaultKeptAfterReinstall())
        // Cancel turns showing off. The test waits on the switch, then checks that the marker is
        // deleted and that a later setup removes the vault's files.
        showData(R.id.btnCancel)
        waitFor { !switch.isChecked }
        assertFalse(marker().exists())
        assertFalse(vaultKeptAfterReinstall())
    }

    @Test
    fun theSwitchMirrorsTheMarkerWhenTheTabOpens() {
        // The marker is written before the tab is opened again, and openSettingsTab builds a new
        // MainActivity, so the switch read below belongs to that new activity.
        marker().writeText(ValueEncoder.encode(StoragePaths.checkFileContent))
        openSettingsTab()
        waitFor { view<SwitchCompat>(R.id.switch_on_off).isChecked }
        // Repeated because waitFor does not fail by itself when time runs out.
        assertTrue(view<SwitchCompat>(R.id.switch_on_off).isChecked)
    }

    /** Taps the [stars]-th star of the rating bar, then "rate us". */
    private fun rate(stars: Float): Intent? {
        view<View>(R.id.ll_rate_app).tap()
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.requireViewById<ScaleRatingBar>(R.id.scale_rating_bar)
        // The bar width is split into five equal slots and the touch lands in the middle of the
        // chosen one. For example, with a width of 500, 3 stars gives x = (3 - 0.5) * 500 / 5 =
        // 250.
        val x = (stars - 0.5f) * bar.width / 5
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; the same x
        // on down and up makes it a single tap on one star.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1f, 0))
        // Confirms the touch set exactly the requested rating before "rate us" is pressed.
        assertEquals(stars, bar.rating)
        dialog.requireViewById<View>(R.id.tv_rate_us).tap()
        assertFalse(dialog.isShowing)
        // Takes the next started intent off the queue; it is null when the app started nothing.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun lowRatingMailsFeedbackHighRatingOpensTheStorePage() {
        // With 3 stars, the app sends an ACTION_SEND intent aimed at the package checked below and
        // does not set IS_SUBMIT_RATE.
        val mail = rate(3f)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        assertFalse(PreferenceStore.getBoolean("IS_SUBMIT_RATE", false))
        // With 4 stars, the app opens its own market details page and sets IS_SUBMIT_RATE.
        val store = rate(4f)!!
        assertEquals("market://details?id=${main.packageName}", store.dataString)
        assertTrue(PreferenceStore.getBoolean("IS_SUBMIT_RATE", false))
    }

    @Test
    fun closingTheRateDialogDoesNothingElse() {
        view<View>(R.id.ll_rate_app).tap()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<View>(R.id.iv_close).tap()
        assertFalse(dialog.isShowing)
        assertNull(shadowOf(main).nextStartedActivity)
        // Closing must leave the rating flag unset as well as start nothing.
        assertFalse(PreferenceStore.getBoolean("IS_SUBMIT_RATE", false))
    }

    @Test
    fun withoutAStoreAppTheWebPageOpensAndWithoutGmailNothingOpens() {
        // With checkActivities(true), Robolectric makes startActivity throw
        // ActivityNotFoundException for intents no registered activity resolves, so only the https
        // page below can open.
        shadowOf(main.application).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.firemobile.ms.office.document"))
        shadowOf(main.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        view<View>(R.id.clDocument).tap()
        // The document tile falls back from the market link to the web page.
        assertEquals(web.dataString, shadowOf(main).nextStartedActivity.dataString)
        // A 1-star rating leads to the mail intent, which no activity resolves, so nothing is
        // started.
        assertNull(rate(1f))
        view<View>(R.id.ll_explore_app).tap()
        // The explore link has no handler either, so nothing is queued.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun backFromTheChangeAndSettingScreensKeepsThePin() {
        view<View>(R.id.ll_password_settings).tap()
        view<View>(R.id.rl_change_password).tap()
        // A partial PIN of two digits is typed, so leaving must not store anything.
        pin("12")
        current().requireView().requireViewById<View>(R.id.iv_back).tap()
        assertTrue(current() is PasswordSettingFragment)
        current().requireView().requireViewById<View>(R.id.iv_back).tap()
        assertTrue(current() is HomeFragment)
        // The stored PIN is still the one from setUp.
        assertEquals("1234", PreferenceStore.getString("KEY_PIN_PASSWORD", ""))
    }

    @Test
    fun exploreOpensTheDeveloperPageAndTheDocumentAppItsStorePage() {
        view<View>(R.id.ll_explore_app).tap()
        val developer = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, developer.action)
        // Only the prefix is checked; the developer id after it is not checked.
        assertTrue(developer.dataString!!.startsWith("https://play.google.com/store/apps/developer?id="))
        view<View>(R.id.clDocument).tap()
        assertEquals("market://details?id=com.firemobile.ms.office.document", shadowOf(main).nextStartedActivity.dataString)
        // An empty queue shows that each of the two taps started exactly one activity.
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
