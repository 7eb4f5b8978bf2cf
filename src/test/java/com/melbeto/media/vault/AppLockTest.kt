/*
 * Robolectric tests of the app lock: the picker screen reached from the vault's Hidden tab, the
 * pattern setup, the on/off switch, and the overlay that AppLockService draws over a locked app in
 * front. setUp installs three fake packages through the shadow package manager, and one is flagged
 * as a system app so that the picker leaves it out. Locked apps are kept in a repository reached
 * through the app's Hilt component; waitFor polls it and the views, because writes and the
 * service's checks of the front app finish later than the tap. Tests that start the service keep
 * its controller in the service field so that stopService destroys it after the test.
 */
package com.melbeto.media.vault

import android.app.ActivityManager
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.drawable.ColorDrawable
import android.os.Process
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.di.AppComponentImpl
import com.andrognito.patternlockview.PatternLockView
import com.melbeto.media.vault.domain.entity.AppLock
import com.melbeto.media.vault.services.AppLockService
import com.melbeto.media.vault.ui.activities.AppLockActivity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.ManageSpaceActivity
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import storage.StoragePaths
import utils.PreferenceStore
import java.io.File

/** The app lock: choosing apps, the pattern, the switch, the lock service and the manage-space screen. */
@RunWith(RobolectricTestRunner::class)
class AppLockTest {
    /**
     * A getter rather than a stored value, because Robolectric creates a new Application for each
     * test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        grantStorage()
        File(StoragePaths.databaseFolder).mkdirs()
        install("com.example.chat", "Chat")
        install("com.example.maps", "Maps")
        // FLAG_SYSTEM marks Dialer as a system app; the first test expects it to be missing from
        // the list.
        install("com.example.dialer", "Dialer", ApplicationInfo.FLAG_SYSTEM)
    }

    private fun install(pkg: String, label: String, flags: Int = 0) = shadowOf(app.packageManager).run {
        // Only the package name, label and flags are set, which is enough for the list rows and
        // the overlay title.
        installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label; it.flags = flags }
        })
        // The icon color comes from the label's hash, so each app gets its own drawable, which the
        // overlay test compares by identity.
        setApplicationIcon(pkg, ColorDrawable(label.hashCode()))
    }

    private fun grantPermissions(usage: Boolean = true, overlay: Boolean = true) {
        val appOps = app.getSystemService(AppOpsManager::class.java)
        // Usage access is an app-op; MODE_DEFAULT, not MODE_ALLOWED, counts as not granted for
        // this app's uid.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName,
            if (usage) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_DEFAULT)
        // Overlay permission comes from ShadowSettings, not from app-ops.
        ShadowSettings.setCanDrawOverlays(overlay)
    }

    /** Opens the app lock screen from the Hidden tab's tile, as the user does. */
    private fun openAppLock(): AppLockActivity = openAppLockController().get()

    /** Opens the app lock screen from the Hidden tab's tile, as the user does, keeping its controller. */
    private fun openAppLockController(): ActivityController<AppLockActivity> {
        // MainActivity is built directly without the splash; this test class stores no security
        // answer for the vault.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(5)
        main.requireViewById<View>(R.id.ll_lock_application).tap()
        // The intent the tile fired is reused below, so AppLockActivity gets the same extras a
        // real tap would give it.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AppLockActivity::class.java.name, intent.component!!.className)
        // The controller is returned rather than the activity so that callers can pause and resume
        // the screen.
        return Robolectric.buildActivity(AppLockActivity::class.java, intent).setup().also { idle(3) }
    }

    /**
     * Reaches the app lock repository through the application's generated Hilt component, cast to
     * its concrete type.
     */
    private fun repository() = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl)
        .appLockInteractorProvider.get().repository

    /**
     * runBlocking on Dispatchers.IO runs the query off the main thread, where Room refuses queries
     * by default.
     */
    private fun lockedPackages() = runBlocking(Dispatchers.IO) { repository().getAppLocks().map { it.packageName } }

    /** Lets background work (Room, timers) run, then the main looper, until [done] holds. */
    private fun waitFor(done: () -> Boolean) {
        // Up to 80 tries 100 ms apart, about 8 seconds in all; each try sleeps, then runs the main
        // looper, and the final assertTrue fails with the last result.
        repeat(80) { if (done()) return; Thread.sleep(100); idle(0) }
        assertTrue(done())
    }

    /** Draws a pattern (cell numbers 0..8 on the 3x3 grid) with a finger. */
    private fun PatternLockView.draw(vararg cells: Int) {
        // Cell size is the padded width and height split in thirds; this needs the view laid out,
        // or cw and ch are zero or negative.
        val cw = (width - paddingLeft - paddingRight) / 3f
        val ch = (height - paddingTop - paddingBottom) / 3f
        fun at(action: Int, cell: Int) =
            MotionEvent.obtain(0, 0, action, paddingLeft + (cell % 3 + 0.5f) * cw, paddingTop + (cell / 3 + 0.5f) * ch, 0)
        // Down on the first cell, a move through each of the others, then up on the last cell, so
        // the pattern ends where it was drawn to.
        dispatchTouchEvent(at(MotionEvent.ACTION_DOWN, cells.first()))
        cells.drop(1).forEach { dispatchTouchEvent(at(MotionEvent.ACTION_MOVE, it)) }
        dispatchTouchEvent(at(MotionEvent.ACTION_UP, cells.last()))
        idle(0)
    }

    /**
     * Reads only the RecyclerView's attached children, so a row scrolled out of view would be
     * missing.
     */
    private fun AppLockActivity.rows(): List<String> = (0 until mBinding.appList.childCount).map {
        mBinding.appList.getChildAt(it).requireViewById<TextView>(R.id.tv_name_app).text.toString()
    }

    private fun AppLockActivity.row(name: String): View =
        (0 until mBinding.appList.childCount).map { mBinding.appList.getChildAt(it) }
            .first { it.requireViewById<TextView>(R.id.tv_name_app).text == name }

    @Test
    fun setsUpThePatternLocksAnAppAndSwitchesTheServiceOn() {
        grantPermissions()
        val screen = openAppLock()
        val panel = screen.mBinding.rlContainerSetupPassword
        assertEquals(View.VISIBLE, panel.visibility)
        // The first drawing records the pattern and the second confirms it; the stored value is
        // the cell numbers in order, "0125".
        screen.mBinding.setPasswordInclude.patternLock.draw(0, 1, 2, 5)
        screen.mBinding.setPasswordInclude.patternLock.draw(0, 1, 2, 5)
        assertEquals("0125", PreferenceStore.getString("KEY_PATTERN", ""))
        assertEquals(View.GONE, panel.visibility)

        assertTrue(screen.rows().containsAll(listOf("Chat", "Maps")))
        assertFalse(screen.rows().contains("Dialer"))
        screen.row("Chat").tap()
        // Tapping a row toggles its lock, and the write finishes after the tap returns, so the
        // store is polled.
        waitFor { lockedPackages() == listOf("com.example.chat") }
        screen.row("Chat").tap()
        waitFor { lockedPackages().isEmpty() }

        screen.mBinding.switchOnOff.performClick()
        assertTrue(PreferenceStore.getBoolean("KEY_ON_OFF_LOCK_APP", false))
        assertEquals(AppLockService::class.java.name, shadowOf(screen).nextStartedService.component!!.className)
    }

    @Test
    fun searchFiltersTheListAndClearingShowsEveryApp() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        val screen = openAppLock()
        screen.mBinding.ivSearch.tap()
        // "MA" matches "Maps" but not "Chat", so the match ignores case.
        screen.mBinding.searchInput.setText("MA")
        waitFor { screen.rows() == listOf("Maps") }
        screen.mBinding.ivClear.tap()
        waitFor { screen.rows().containsAll(listOf("Chat", "Maps")) }
    }

    @Test
    fun changePasswordFromTheMenuSetsANewPatternDrawnTwice() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        val screen = openAppLock()
        assertEquals(View.GONE, screen.mBinding.rlContainerSetupPassword.visibility)
        screen.mBinding.ivMore.tap()
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.requireViewById<View>(R.id.tv_change_password).tap()
        assertEquals(View.VISIBLE, screen.mBinding.rlContainerSetupPassword.visibility)
        val lock = screen.mBinding.setPasswordInclude.patternLock
        // 6-7-8 followed by 6-7-5 does not confirm, so the wrong-pattern text shows and the old
        // "0125" stays stored.
        lock.draw(6, 7, 8)
        lock.draw(6, 7, 5)
        assertEquals(app.getString(R.string.text_pattern_wrong), screen.mBinding.setPasswordInclude.passwordText.text)
        assertEquals("0125", PreferenceStore.getString("KEY_PATTERN", ""))
        // A third drawing of 6-7-8 matches the first one and is saved as "678"; the mismatched
        // attempt did not reset the first drawing.
        lock.draw(6, 7, 8)
        assertEquals("678", PreferenceStore.getString("KEY_PATTERN", ""))
        assertEquals(View.GONE, screen.mBinding.rlContainerSetupPassword.visibility)
    }

    @Test
    fun permissionDialogSendsTheUserToBothSettingsAndGoesAwayOnceTheyAreGranted() {
        // With both permissions missing, opening the screen shows the permission dialog.
        grantPermissions(usage = false, overlay = false)
        val controller = openAppLockController()
        val screen = controller.get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Each row of the dialog opens its own settings page, checked by the action of the started
        // intent.
        dialog.requireViewById<View>(R.id.ll_permission_data).tap()
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(screen).nextStartedActivity.action)
        dialog.requireViewById<View>(R.id.ll_permission_overlay).tap()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).nextStartedActivity.action)
        grantPermissions()
        // The screen checks again on resume; once both permissions are granted, the dialog closes,
        // and the pattern setup shows because no pattern is stored.
        controller.pause().resume()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, screen.mBinding.rlContainerSetupPassword.visibility)
    }

    @Test
    fun closingThePermissionDialogLeavesWhileAPermissionIsMissing() {
        grantPermissions(usage = true, overlay = false)
        val screen = openAppLock()
        val dialog = ShadowDialog.getLatestDialog()
        // Only the missing permission's row is visible: usage access is granted here, so its row
        // is gone.
        assertEquals(View.GONE, dialog.requireViewById<View>(R.id.ll_permission_data).visibility)
        assertEquals(View.VISIBLE, dialog.requireViewById<View>(R.id.ll_permission_overlay).visibility)
        dialog.requireViewById<View>(R.id.iv_close).tap()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun manageSpaceActivityIsTheManifestsManageSpaceScreen() {
        val info = app.packageManager.getApplicationInfo(app.packageName, 0)
        // Read from the manifest through the package manager, as the system's storage settings
        // would do.
        assertEquals(ManageSpaceActivity::class.java.name, info.manageSpaceActivityName)
    }

    /**
     * Holds the started service so that stopService destroys it even when a test fails partway.
     */
    private var service: ServiceController<AppLockService>? = null

    @After
    fun stopService() { service?.destroy() }

    /** Turns the switch on and starts the service it asked for, as the system does. */
    private fun switchOn(screen: AppLockActivity): AppLockService {
        screen.mBinding.switchOnOff.performClick()
        // Robolectric does not run a started service, so it is built from the intent the switch
        // sent, then created and given one start command with flags 0 and start id 1.
        service = Robolectric.buildService(AppLockService::class.java, shadowOf(screen).nextStartedService)
        return service!!.create().startCommand(0, 1).get()
    }

    private fun foreground(pkg: String) = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        .addEvent(pkg, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND)

    /** Brings the locked Chat to the front, waits for the cover and draws the right pattern on it. */
    private fun unlockChat(overlay: View, cover: View) {
        foreground("com.example.chat")
        waitFor { cover.visibility == View.VISIBLE }
        // Draws the pattern stored in the tests, "0125", on the overlay's own lock view.
        overlay.requireViewById<PatternLockView>(R.id.pattern_lock_view).draw(0, 1, 2, 5)
        assertEquals(View.GONE, cover.visibility)
    }

    @Test
    fun serviceCoversALockedAppUntilItsPatternIsDrawnAndAgainAfterScreenOff() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        val screen = openAppLock()
        val overlay = switchOn(screen).overlayView!!
        // The service runs in the foreground under notification id 10.
        assertEquals(10, shadowOf(service!!.get()).lastForegroundNotificationId)
        val cover = overlay.requireViewById<View>(R.id.rl_container)
        // With no locked app in front, the cover starts hidden.
        waitFor { cover.visibility == View.GONE }
        // Chat is locked from the screen that is already open, while the service runs.
        screen.row("Chat").tap()
        waitFor { lockedPackages().isNotEmpty() }
        foreground("com.example.chat")
        waitFor { cover.visibility == View.VISIBLE }
        assertEquals("Chat", overlay.requireViewById<TextView>(R.id.tv_name_app).text)
        assertEquals(app.packageManager.getApplicationIcon("com.example.chat"),
            overlay.requireViewById<ImageView>(R.id.iv_icon_app).drawable)
        val lock = overlay.requireViewById<PatternLockView>(R.id.pattern_lock_view)
        val status = overlay.requireViewById<TextView>(R.id.tv_pass_status)
        // 0-1-2 is a prefix of the stored 0-1-2-5 and is still refused; after idle() the status
        // goes back to the draw prompt and the cover stays.
        lock.draw(0, 1, 2)
        assertEquals(app.getString(R.string.text_pattern_wrong), status.text)
        idle()
        assertEquals(app.getString(R.string.text_draw_pattern), status.text)
        assertEquals(View.VISIBLE, cover.visibility)
        lock.draw(0, 1, 2, 5)
        assertEquals(View.GONE, cover.visibility)
        // 700 ms later Chat is still in front and stays uncovered, so an unlock lasts while the
        // app remains in front.
        Thread.sleep(700); idle(0)
        assertEquals(View.GONE, cover.visibility)
        // Screen-off locks again, so the cover comes back without any change of app.
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        waitFor { cover.visibility == View.VISIBLE }
    }

    @Test
    fun leavingAnUnlockedAppLocksItAgainAndTheSwitchRemovesTheService() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        // Chat is locked in the store before the screen opens, so the service finds it at start.
        runBlocking(Dispatchers.IO) { repository().insertAppLock(AppLock(0, "Chat", "com.example.chat")) }
        val screen = openAppLock()
        val lockService = switchOn(screen)
        val overlay = lockService.overlayView!!
        val cover = overlay.requireViewById<View>(R.id.rl_container)
        waitFor { cover.visibility == View.GONE }
        unlockChat(overlay, cover)
        // Bringing Maps to the front clears the unlock the service held for Chat, so Chat is
        // covered again when it returns.
        foreground("com.example.maps")
        waitFor { lockService.unlockMode == "" }
        foreground("com.example.chat")
        waitFor { cover.visibility == View.VISIBLE }

        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(
            ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, AppLockService::class.java) }))
        screen.mBinding.switchOnOff.performClick()
        assertFalse(PreferenceStore.getBoolean("KEY_ON_OFF_LOCK_APP", true))
        assertEquals(AppLockService::class.java.name, shadowOf(screen).nextStoppedService.component!!.className)
        // Destroyed here and the field nulled so that stopService does not destroy it a second
        // time.
        service!!.destroy().also { service = null }
        // Destroying the service takes its overlay off the window.
        assertFalse(overlay.isAttachedToWindow)
    }

    @Test
    fun unlockingOneLockedAppLeavesTheNextLockedAppCovered() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        runBlocking(Dispatchers.IO) {
            repository().insertAppLock(AppLock(0, "Chat", "com.example.chat"))
            repository().insertAppLock(AppLock(0, "Maps", "com.example.maps"))
        }
        val overlay = switchOn(openAppLock()).overlayView!!
        val cover = overlay.requireViewById<View>(R.id.rl_container)
        waitFor { cover.visibility == View.GONE }
        // Unlocking Chat does not carry over: Maps, also locked, is covered with its own name.
        unlockChat(overlay, cover)
        foreground("com.example.maps")
        waitFor { cover.visibility == View.VISIBLE }
        assertEquals("Maps", overlay.requireViewById<TextView>(R.id.tv_name_app).text)
    }

    @Test
    fun aLockedAppShowsLockedWhenTheScreenReopensAndItsRowUnlocksIt() {
        grantPermissions()
        PreferenceStore.putString("KEY_PATTERN", "0125")
        runBlocking(Dispatchers.IO) { repository().insertAppLock(AppLock(0, "Chat", "com.example.chat")) }
        val screen = openAppLock()
        // The list is built with each app's lock state taken from the store, so Chat shows locked
        // on a fresh open.
        assertTrue(screen.appAdapter.apps.first { it.packageName == "com.example.chat" }.isLock)
        assertFalse(screen.appAdapter.apps.first { it.packageName == "com.example.maps" }.isLock)
        screen.row("Chat").tap()
        waitFor { lockedPackages().isEmpty() }
    }
}
