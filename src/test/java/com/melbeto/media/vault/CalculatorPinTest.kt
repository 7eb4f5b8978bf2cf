/*
 * Robolectric tests of the calculator front screen and what it leads to: setting the PIN on first
 * run, typing it to open the vault, the forgot-PIN dialog answered through the security question,
 * the question screen, and the all-files-access gate that must pass before the vault folder is
 * made. Keys are typed by tapping the calculator buttons, dialogs are read as ShadowDialog's
 * latest one, and stored values are checked in PreferenceStore. waitFor polls while running the
 * main looper, because folders are created after the tap returns. The last test simulates a
 * reinstall by clearing preferences but leaving shared-storage files, to check which files a new
 * setup keeps.
 */
package com.melbeto.media.vault

import android.app.Activity
import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Process
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ForgotPasswordDialog
import app.dialog.SetPasswordDialog
import com.melbeto.media.vault.ui.activities.CalculatorActivity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import com.melbeto.media.vault.ui.activities.SplashActivity
import com.melbeto.media.vault.ui.fragments.password.PasswordSettingFragment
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
import org.robolectric.shadows.ShadowToast
import storage.StoragePaths
import utils.PreferenceStore
import java.io.File

/** The PIN, its recovery, the security question, the storage gate, the vault folder. */
@RunWith(RobolectricTestRunner::class)
class CalculatorPinTest {
    @Before
    fun setUp() = grantStorage()

    private fun calculator(): CalculatorActivity =
        Robolectric.buildActivity(CalculatorActivity::class.java).setup().get().also { idle() }

    private fun CalculatorActivity.type(keys: String) = keys.forEach {
        // '=' taps the equals key, and a digit picks its button by char - '0'; for example, '7' -
        // '0' = 7 picks btn7. Any other character falls outside 0..9 and throws.
        binding.run { if (it == '=') btnEquals else listOf(btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9)[it - '0'] }.tap()
    }

    /**
     * The default PIN 2580 is what the vault and forgot-PIN tests type or expect to see revealed.
     */
    private fun storeQuestion(pin: String = "2580") {
        PreferenceStore.putString("KEY_PIN_PASSWORD", pin)
        PreferenceStore.putString("KEY_QUESTION", "First pet?")
        PreferenceStore.putString("KEY_ANSWER_QUESTION", "Rex")
    }

    /**
     * Read again on each access, so after a tap it may be a different dialog than before.
     */
    private val dialog: Dialog get() = ShadowDialog.getLatestDialog()
    /**
     * The !! fails at once when the dialog has no view with that id.
     */
    private fun Dialog.at(id: Int): View = findViewById(id)!!
    private fun Dialog.text(id: Int) = (at(id) as TextView).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun string(id: Int, vararg args: Any) = RuntimeEnvironment.getApplication().getString(id, *args)

    /** Opens the question list and taps its row [position]. */
    private fun RemindQuestionActivity.pickQuestion(position: Int) {
        binding.ivMoreQuestion.tap()
        val rows = popupWindow!!.contentView.findViewById<RecyclerView>(R.id.rv_question)!!
        // The popup's list is never laid out under Robolectric, so it is measured and given a
        // 1000×5000 frame so that a holder exists for the position.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 5000)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.tap()
    }

    private fun waitFor(check: () -> Boolean) {
        // Up to 200 tries 20 ms apart, about 4 seconds, then the test fails with "timed out".
        repeat(200) { if (check()) return; Thread.sleep(20); idle() }
        error("timed out")
    }

    @Test
    fun firstRunPinIsTypedTwiceThenTheQuestionFollows() {
        val calc = calculator()
        assertTrue(dialog is SetPasswordDialog && dialog.isShowing)
        assertEquals(string(R.string.text_set_password), dialog.text(R.id.tv_title))
        // OK only closes the prompt; the PIN itself is typed on the calculator keys.
        dialog.at(R.id.tv_ok).tap()
        calc.type("1234=")
        assertEquals(string(R.string.text_confirm_password), dialog.text(R.id.tv_title))
        dialog.at(R.id.tv_ok).tap()
        assertEquals("", calc.binding.tvResult.text.toString())
        calc.type("1234=")
        assertEquals("1234", PreferenceStore.getString("KEY_PIN_PASSWORD", ""))
        assertTrue(calc.isFinishing)
        val remind = startNext<RemindQuestionActivity>(calc)
        remind.binding.edtAnswer.setText("Blue")
        remind.binding.tvOk.tap()
        assertTrue(startNext<MainActivity>(remind) is MainActivity)
    }

    @Test
    fun firstRunPinRefusesAWrongLengthOrAMismatch() {
        val calc = calculator()
        // Three digits and, below, nine digits are both refused with the same toast, while four
        // digits are accepted.
        calc.type("123=")
        assertEquals(string(R.string.text_enter_digit), toast())
        // A long press on clear empties the input before the next attempt.
        calc.binding.btnClear.performLongClick()
        calc.type("123456789=")
        assertEquals(string(R.string.text_enter_digit), toast())
        calc.binding.btnClear.performLongClick()
        calc.type("1234=")
        dialog.at(R.id.tv_ok).tap()
        // 4321 does not match the first entry 1234, so nothing is stored and no screen starts.
        calc.type("4321=")
        assertEquals(string(R.string.text_password_wrong), toast())
        assertEquals("", PreferenceStore.getString("KEY_PIN_PASSWORD", ""))
        assertNull(shadowOf(calc).nextStartedActivity)
    }

    @Test
    fun storedPinThenEqualsOpensTheVault() {
        storeQuestion()
        // With the first-open flag false, the splash goes to the calculator rather than to the
        // question screen.
        PreferenceStore.putBoolean("SHARF_FIRST_OPEN_APP", false)
        Robolectric.buildActivity(SplashActivity::class.java).setup().get().let { idle(10); startNext<CalculatorActivity>(it) }
            .also { it.type("2580=") }
            .let { startNext<RemindQuestionActivity>(it) }
            .let { assertTrue(startNext<MainActivity>(it) is MainActivity) }
    }

    @Test
    fun anyOtherInputJustCalculates() {
        storeQuestion()
        val calc = calculator()
        // 2581 differs from the stored 2580, so it is just shown as a number, with a grouping
        // separator: "2,581".
        calc.type("2581=")
        assertEquals("2,581", calc.binding.tvResult.text.toString())
        assertNull(shadowOf(calc).nextStartedActivity)
        assertFalse(ShadowDialog.getLatestDialog()?.isShowing ?: false)
    }

    @Test
    fun forgotPinIsRevealedByTheRightAnswer() {
        storeQuestion()
        val calc = calculator()
        // With 2580 stored, typing 11223344 brings up ForgotPasswordDialog rather than a result.
        calc.type("11223344=")
        val forgot = dialog as ForgotPasswordDialog
        assertEquals(string(R.string.text_forgot_password_content), forgot.text(R.id.tv_content))
        forgot.at(R.id.tv_ok).tap()
        assertEquals("First pet?", forgot.text(R.id.tv_content))
        val answer = forgot.at(R.id.edt_answer) as EditText
        // "Rax" is refused against the stored "Rex", and the dialog stays open for another try.
        answer.setText("Rax")
        forgot.at(R.id.tv_ok).tap()
        assertEquals(string(R.string.text_wrong_answer), toast())
        answer.setText("Rex")
        forgot.at(R.id.tv_ok).tap()
        // The right answer replaces the question with the stored PIN in the content text.
        assertEquals(string(R.string.text_your_password, "2580"), forgot.text(R.id.tv_content))
        forgot.at(R.id.tv_ok).tap()
        assertFalse(forgot.isShowing)
    }

    @Test
    fun forgotPinWithoutAQuestionSaysSo() {
        PreferenceStore.putString("KEY_PIN_PASSWORD", "2580")
        val calc = calculator()
        calc.type("1111=")
        // With no question stored, the dialog says so and hides the answer field; OK just closes
        // it.
        assertEquals(string(R.string.text_forgot_password_no_question), dialog.text(R.id.tv_content))
        assertEquals(View.GONE, dialog.at(R.id.edt_answer).visibility)
        dialog.at(R.id.tv_ok).tap()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun firstLaunchSetsTheSecurityQuestion() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        val remind = startNext<RemindQuestionActivity>(splash)
        remind.pickQuestion(1)
        val question = remind.resources.getStringArray(R.array.list_question)[1]
        assertEquals(question, remind.binding.tvQuestion.text.toString())
        assertFalse(remind.popupWindow!!.isShowing)
        remind.binding.edtAnswer.setText("Blue")
        remind.binding.tvOk.tap()
        assertEquals(question, PreferenceStore.getString("KEY_QUESTION", ""))
        assertEquals("Blue", PreferenceStore.getString("KEY_ANSWER_QUESTION", ""))
        // Saving clears the first-open flag and goes on to the calculator, where the set-PIN
        // dialog waits.
        assertFalse(PreferenceStore.getBoolean("SHARF_FIRST_OPEN_APP", true))
        assertTrue(startNext<Activity>(remind) is CalculatorActivity)
        assertTrue(dialog is SetPasswordDialog)
        // The database folder is created after the screen changes, so it is polled for.
        waitFor { File(StoragePaths.databaseFolder).isDirectory }
    }

    @Test
    fun questionSetupRefusesAnEmptyAnswerAndTakesACustomQuestion() {
        val remind = Robolectric.buildActivity(RemindQuestionActivity::class.java).setup().get()
        // On this screen, back does not finish the activity.
        remind.onBackPressed()
        assertFalse(remind.isFinishing)
        remind.binding.tvOk.tap()
        assertEquals(string(R.string.text_enter_answer), toast())
        assertEquals("", PreferenceStore.getString("KEY_ANSWER_QUESTION", ""))
        // The last list entry shows the custom question field, and its text is saved as the
        // question.
        remind.pickQuestion(remind.resources.getStringArray(R.array.list_question).size - 1)
        assertEquals(View.VISIBLE, remind.binding.edtCustomQuestion.visibility)
        remind.binding.edtCustomQuestion.setText("My own?")
        remind.binding.edtAnswer.setText("Mine")
        remind.binding.tvOk.tap()
        assertEquals("My own?", PreferenceStore.getString("KEY_QUESTION", ""))
    }

    @Test
    fun aListedQuestionPickedAfterACustomOneIsTheOneSaved() {
        val remind = Robolectric.buildActivity(RemindQuestionActivity::class.java).setup().get()
        val questions = remind.resources.getStringArray(R.array.list_question)
        remind.pickQuestion(questions.size - 1)
        remind.binding.edtCustomQuestion.setText("Street I grew up on?")
        // Picking a listed question after the custom one saves the listed text, not what was typed
        // in the custom field.
        remind.pickQuestion(2)
        remind.binding.edtAnswer.setText("Duval")
        remind.binding.tvOk.tap()
        assertEquals(questions[2], PreferenceStore.getString("KEY_QUESTION", ""))
    }

    /** The vault's settings tab, as the vault opens it. */
    private fun settingsTab(main: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()): MainActivity {
        // Page 1 of the home pager is the settings tab; the default argument builds a fresh
        // MainActivity.
        main.findViewById<ViewPager2>(R.id.pager)!!.currentItem = 1
        idle()
        return main
    }

    @Test
    fun editModeFromSettingsSavesOnceAndReturns() {
        storeQuestion()
        calculator()
        val main = settingsTab()
        main.findViewById<View>(R.id.ll_remind_question)!!.tap()
        val remind = startNext<RemindQuestionActivity>(main)
        // Opened from settings, the screen is filled with the stored question and answer.
        assertEquals("First pet?", remind.binding.tvQuestion.text.toString())
        assertEquals("Rex", remind.binding.edtAnswer.text.toString())
        remind.binding.edtAnswer.setText("")
        remind.binding.tvOk.tap()
        assertEquals(string(R.string.text_enter_answer), toast())
        assertFalse(remind.isFinishing)
        remind.binding.edtAnswer.setText("Max")
        remind.binding.tvOk.tap()
        assertEquals("Max", PreferenceStore.getString("KEY_ANSWER_QUESTION", ""))
        // Saving from settings finishes the screen without starting another, unlike first setup.
        assertTrue(remind.isFinishing)
        assertNull(shadowOf(remind).nextStartedActivity)
    }

    /** Sets the app's all-files access, as the system settings page would. */
    private fun allFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // All-files access is an app-op for this app's uid, as the system settings page would set
        // it.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, mode)
    }

    @Test
    fun storageGateChecksAgainOnReturnFromSettings() {
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val controller = Robolectric.buildActivity(CalculatorActivity::class.java).setup()
        idle()
        // With access ignored, the calculator shows the gate as an AlertDialog.
        val gate = dialog as AlertDialog
        gate.getButton(DialogInterface.BUTTON_POSITIVE).tap()
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", shadowOf(controller.get()).nextStartedActivity.action)
        // The vault folder is not made while access is missing.
        assertFalse(File(StoragePaths.vaultFolderPath).exists())
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        // Access is checked again on resume, and once it is allowed the folder is created.
        controller.pause().resume()
        waitFor { File(StoragePaths.vaultFolderPath).isDirectory }
    }

    @Test
    fun vaultKeepsItsScreenOnReturnsAfterTheGrant() {
        PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).tap()
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        controller.pause().resume()
        idle()
        val main = settingsTab(controller.get())
        main.findViewById<View>(R.id.ll_password_settings)!!.tap()
        // Another pause and resume after the grant must not reset navigation:
        // PasswordSettingFragment is still on top.
        controller.pause().resume()
        idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(host.childFragmentManager.fragments[0] is PasswordSettingFragment)
    }

    @Test
    fun storageGateRefusedLeaves() {
        allFilesAccess(AppOpsManager.MODE_IGNORED)
        val calc = calculator()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).tap()
        assertTrue(calc.isFinishing)
    }

    @Test
    fun firstSetupKeepsTheVaultOnlyWhenShowDataWasOn() {
        storeQuestion()
        calculator()
        val kept = File(StoragePaths.vaultFolderPath, "kept.jpg")
        waitFor { File(StoragePaths.vaultFolderPath).isDirectory }
        kept.writeText("x")
        // Turning on show-data and confirming writes a non-empty marker file in shared storage.
        settingsTab().findViewById<View>(R.id.ll_show_data)!!.tap()
        dialog.at(R.id.btnOk).performClick()
        val marker = File(StoragePaths.checkFileDirectory, StoragePaths.checkFileName)
        waitFor { marker.length() > 0 }
        // While the marker has content, the new setup keeps the vault's files.
        reinstall()
        assertTrue(kept.exists())

        // Without the marker, the next setup removes kept.jpg but still recreates the database
        // folder.
        marker.delete()
        reinstall()
        assertFalse(kept.exists())
        assertTrue(File(StoragePaths.databaseFolder).isDirectory)
    }

    /** A new install finds the shared storage as the last one left it, with none of its settings. */
    private fun reinstall() {
        // commit clears preferences synchronously, so the calculator built next sees a blank
        // install.
        PreferenceStore.preferences.edit().clear().commit()
        calculator()
        // Setup is done once IS_FIRST_SETUP_FOLDER reads false and the database folder exists
        // again.
        waitFor { !PreferenceStore.getBoolean("IS_FIRST_SETUP_FOLDER", true) && File(StoragePaths.databaseFolder).isDirectory }
    }
}
