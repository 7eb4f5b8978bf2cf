/*
 * Tests the vault home. Each test enters through RemindQuestionActivity with a stored answer,
 * which starts MainActivity, and reaches HomeFragment, its hidden tab and its dialogs through
 * extension properties. Albums and hidden files are read and written directly through the app's
 * DAOs on Dispatchers.IO, taken from the Hilt-generated component, while the UI is driven with
 * taps. The app's work runs in the background, so until polls a condition between looper runs.
 * Results are compared as sorted name and totalSize pairs against list rows, toasts and files on
 * disk.
 */
package com.melbeto.media.vault

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.data.dao.FileDao
import app.di.AppComponentImpl
import app.dialog.AddAlbumDialog
import app.dialog.TipsDialog
import com.melbeto.media.vault.data.entity.AlbumEntity
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.data.entity.PassWordEntity
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.RemindQuestionActivity
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment
import com.melbeto.media.vault.ui.fragments.home.ExtendFragment
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import com.melbeto.media.vault.ui.fragments.home.HomeFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/** The vault from its entry through RemindQuestionActivity. */
@RunWith(RobolectricTestRunner::class)
class VaultHomeTest {
    /** StoragePaths keeps the first test's folder for the whole run: each test starts on an empty vault. */
    @Before
    fun setUp() {
        // Also clears the vault folder and sets up external storage before anything reads
        // StoragePaths.
        grantStorage()
        File(StoragePaths.vaultFolderPath).deleteRecursively()
    }

    /**
     * Read again on each access from the running application's generated component, so it is
     * always the database of the current sandbox.
     */
    private val database
        get() = ((RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl).appDatabase.get()

    /** Room refuses queries on the main thread, where the test runs. */
    private fun <T> files(block: suspend FileDao.() -> T): T = runBlocking(Dispatchers.IO) { database.hiddenFileDao().block() }

    /**
     * Sorted by name so insertion order does not matter. For example, Picture plus a new Family
     * gives [("Family", 0), ("Picture", 0)].
     */
    private fun albums(): List<Pair<String, Long>> = files { getAlbumsWithCount().first() }.map { it.name to it.totalSize }.sortedBy { it.first }

    /**
     * first throws if no album has that name, which fails the test.
     */
    private fun idOf(album: String): Long = files { getAlbumsWithCount().first() }.first { it.name == album }.id_album

    /** Lets the view models' background work and the main looper run until [done]. */
    private fun until(done: () -> Boolean) {
        // Up to 200 rounds of one simulated second, a check and a 25 ms sleep, about 5 s of real
        // time at most. Unlike a plain wait, this throws if the condition is never met.
        repeat(200) { idle(); if (done()) return; Thread.sleep(25) }
        error("condition not reached")
    }

    /** A stored security answer sends the app from the question screen into the vault. */
    private fun openVault(): MainActivity {
        // "blue" only needs to be non-empty here: with any stored answer, the question screen goes
        // on without input.
        PreferenceStore.putString("KEY_ANSWER_QUESTION", "blue")
        val question = Robolectric.buildActivity(RemindQuestionActivity::class.java).setup().get()
        // startNext fails with "started nothing" if the question screen did not move on.
        return startNext<MainActivity>(question)
    }

    /**
     * These helpers look views up again on each access. The casts throw if the expected fragment
     * is not attached yet, so callers first let the looper run.
     */
    private val MainActivity.nav get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val MainActivity.home get() = nav.childFragmentManager.fragments[0] as HomeFragment
    /**
     * The hidden tab is found by the tag its pager gave it.
     */
    private val MainActivity.hidden get() = home.childFragmentManager.findFragmentByTag("f0") as HiddenFragment

    /** Opens the vault with "Picture" ready and the tips closed for good. */
    private fun vaultWithAlbums(vararg more: String): MainActivity {
        // Tips are turned off before entry so no dialog covers the list.
        PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
        val main = openVault()
        // Waits for the default album the first entry creates.
        until { albums().size == 1 }
        // Extra albums are inserted straight into the database with id 0 and the current time.
        more.forEach { name -> files { insertAlbum(AlbumEntity(0, name, System.currentTimeMillis())) } }
        // Waits until the list shows every album; for example, vaultWithAlbums("Trips") waits for
        // 2 rows.
        until { main.hidden.mBinding.rcvAlbum.childCount == more.size + 1 }
        return main
    }

    private fun MainActivity.row(name: String): View {
        // Only children the RecyclerView has laid out are searched, so row() throws for a row not
        // yet shown; tests wrap it in runCatching while waiting.
        val list = hidden.mBinding.rcvAlbum
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.text(R.id.txtNameAlbum) == name }
    }

    /**
     * !! throws if the view has no child with that id.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun typeAndConfirm(dialog: AddAlbumDialog, name: String) {
        dialog.binding.nameEdit.setText(name)
        // The confirm button is pressed with tap, because the app reacts on release.
        dialog.binding.okButton.tap()
    }

    private fun MainActivity.popupAction(album: String, action: Int) {
        row(album).findViewById<View>(R.id.btnMore)!!.tap()
        // The more button opens a popup window, and the action is looked up in the latest popup
        // the application shadow recorded.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(action)!!.tap()
    }

    /** A hidden-file row with its encrypted file and thumbnail on disk (unless [stored] is false). */
    private fun hiddenFile(album: Long, name: String, stored: Boolean = true): HiddenFileEntity {
        // The encrypted file and the thumbnail share the file's name but live in different
        // folders.
        val encrypted = File(StoragePaths.encryptedPath, name)
        val thumb = File(StoragePaths.thumbnailPath, name)
        // With stored false, neither file exists, which makes a row whose data is missing on disk.
        if (stored) listOf(encrypted, thumb).forEach { it.parentFile!!.mkdirs(); it.writeText("x") }
        return HiddenFileEntity(idAlbum = album, originalPath = "/sdcard/$name", encryptPath = encrypted.path, thumbPath = thumb.path, name = name, addedTime = 1L)
    }

    @Test
    fun firstEntryCreatesTheSecretKeyAndTheDefaultAlbum() {
        openVault()
        // Both the default album and the key are created in the background, so the test waits for
        // both.
        until { albums().isNotEmpty() && PreferenceStore.getString("secretKeyPref", "").isNotEmpty() }
        val rows = runBlocking(Dispatchers.IO) { database.passwordDao().getPassWords() }
        // Exactly one password row, holding the same key as the preference.
        assertEquals(listOf(PreferenceStore.getString("secretKeyPref", "")), rows.map { it.password })
        // The stored key is Base64 without line wraps and decodes to 16 bytes.
        assertEquals(16, Base64.decode(rows[0].password, Base64.NO_WRAP).size)
        assertEquals(listOf("Picture" to 0L), albums())
    }

    @Test
    fun keyKeptInTheDatabaseIsCopiedBackAndNoSecondAlbumIsMade() {
        // A key row and an album already exist before entry, as after a reinstall with the
        // database kept.
        runBlocking(Dispatchers.IO) { database.passwordDao().insertPassWord(PassWordEntity(0, "c3NtprCwIMevyY==")) }
        files { insertAlbum(AlbumEntity(0, "Old", 1L)) }
        openVault()
        until { PreferenceStore.getString("secretKeyPref", "").isNotEmpty() }
        // Two more seconds give any album creation time to run, so seeing only "Old" afterwards
        // means no default album was added.
        idle(2)
        assertEquals("c3NtprCwIMevyY==", PreferenceStore.getString("secretKeyPref", ""))
        assertEquals(listOf("Old" to 0L), albums())
    }

    @Test
    fun vaultHomeShowsItsTwoTabsAndTheAddIconOnlyOnTheFirst() {
        val main = vaultWithAlbums()
        // The vault opens on the home destination.
        assertEquals(R.id.homeFragment, main.nav.navController.currentDestination!!.id)
        val home = main.home
        val tabs = home.mBinding.tabLayout
        assertEquals(listOf("Hidden", "Settings"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(View.VISIBLE, home.mBinding.layoutToolbar.imgAddAlbum.visibility)
        // Moving the pager to the second tab must hide the add icon.
        home.mBinding.pager.currentItem = 1
        idle()
        assertTrue(home.childFragmentManager.findFragmentByTag("f1") is ExtendFragment)
        assertEquals(View.GONE, home.mBinding.layoutToolbar.imgAddAlbum.visibility)
    }

    @Test
    fun hiddenTabListsAlbumsWithTheirFileCounts() {
        val main = vaultWithAlbums("Trips")
        val trips = idOf("Trips")
        files { insertHiddenFile(hiddenFile(trips, "a.jpg")); insertHiddenFile(hiddenFile(trips, "b.jpg")) }
        // The count shows the plural form for 2 files.
        until { main.row("Trips").text(R.id.txtAlbumSize) == "2 items" }
        // The count for an empty album uses the singular form, "0 item".
        assertEquals("0 item", main.row("Picture").text(R.id.txtAlbumSize))
    }

    @Test
    fun addIconCreatesAnAlbumAndRefusesTakenOrEmptyNames() {
        val main = vaultWithAlbums()
        main.home.mBinding.layoutToolbar.imgAddAlbum.tap()
        // The dialog instance is kept by the hidden tab and reused, so the same object is shown
        // again on each tap below.
        val dialog = main.hidden.addAlbumDialog
        assertTrue(dialog.isShowing)
        typeAndConfirm(dialog, "Family")
        // Waits for both the database row and the list row, since the list updates after the
        // insert.
        until { albums().size == 2 && runCatching { main.row("Family") }.isSuccess }
        assertFalse(dialog.isShowing)

        main.home.mBinding.layoutToolbar.imgAddAlbum.tap()
        typeAndConfirm(dialog, "Picture")
        // A name already taken is refused with a toast.
        until { ShadowToast.getTextOfLatestToast() == "This name is already used" }

        main.home.mBinding.layoutToolbar.imgAddAlbum.tap()
        // A name of only spaces leaves the dialog open.
        typeAndConfirm(dialog, "  ")
        assertTrue(dialog.isShowing)
        // Two seconds let any background insert run before the check that the two names are still
        // the only albums.
        idle(2)
        assertEquals(listOf("Family" to 0L, "Picture" to 0L), albums())
    }

    @Test
    fun renameKeepsTheAlbumAndRefusesATakenName() {
        val main = vaultWithAlbums("Trips")
        val id = idOf("Trips")
        main.popupAction("Trips", R.id.btnRename)
        val dialog = main.hidden.renameAlbumDialog
        assertTrue(dialog.isShowing)
        // The rename dialog opens filled with the album's current name.
        assertEquals("Trips", dialog.binding.nameEdit.text.toString())
        typeAndConfirm(dialog, "Holidays")
        until { albums().any { it.first == "Holidays" } }
        assertEquals(listOf("Holidays" to 0L, "Picture" to 0L), albums())
        // Renaming keeps the album's id, so its files stay attached to it.
        assertEquals(id, idOf("Holidays"))

        // Waits until the renamed row is on screen before using its popup again.
        until { main.hidden.mBinding.rcvAlbum.childCount == 2 && runCatching { main.row("Holidays") }.isSuccess }
        main.popupAction("Holidays", R.id.btnRename)
        typeAndConfirm(dialog, "Picture")
        // The rename refusal uses a different toast text than the add refusal.
        until { ShadowToast.getTextOfLatestToast() == "An album with this name already exists" }
        assertEquals(listOf("Holidays" to 0L, "Picture" to 0L), albums())
    }

    @Test
    fun deleteRemovesTheAlbumWithItsFilesButKeepsTheLastAlbum() {
        val main = vaultWithAlbums("Trips")
        val trips = idOf("Trips")
        val file = hiddenFile(trips, "a.jpg")
        files { insertHiddenFile(file) }
        until { main.row("Trips").text(R.id.txtAlbumSize) == "1 item" }
        main.popupAction("Trips", R.id.btnDelete)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // The album is only deleted after the positive button of the confirm dialog is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting removes the album row and both files on disk for each of its hidden files.
        until { albums() == listOf("Picture" to 0L) && !File(file.encryptPath).exists() && !File(file.thumbPath).exists() }
        // No file rows are left for the deleted album's id.
        assertEquals(0L, files { getAlbumFileCount(trips) })

        until { main.hidden.mBinding.rcvAlbum.childCount == 1 }
        main.popupAction("Picture", R.id.btnDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting the only album left is refused with a toast.
        until { ShadowToast.getTextOfLatestToast() == "The last album cannot be deleted" }
        assertEquals(listOf("Picture" to 0L), albums())
    }

    @Test
    fun openingAnAlbumShowsItsFilesInTheGrid() {
        val main = vaultWithAlbums("Trips")
        val trips = idOf("Trips")
        // Three rows are inserted, but one of them has no files on disk.
        files { listOf("a.jpg", "b.jpg").forEach { insertHiddenFile(hiddenFile(trips, it)) }; insertHiddenFile(hiddenFile(trips, "gone.jpg", stored = false)) }
        // The list count includes the row whose files are missing.
        until { main.row("Trips").text(R.id.txtAlbumSize) == "3 items" }
        main.row("Trips").findViewById<View>(R.id.lnRoot)!!.tap()
        assertEquals(R.id.detailAlbumFragment, main.nav.navController.currentDestination!!.id)
        // The detail screen receives the tapped album as its "album" argument.
        val detail = main.nav.childFragmentManager.primaryNavigationFragment as DetailAlbumFragment
        assertEquals("Trips", (detail.requireArguments().get("album") as AlbumModel).name)
        val grid: RecyclerView = detail.binding.mediaList
        // The grid shows only the two files present on disk, and the album's count in the database
        // drops to 2 as well.
        until { grid.adapter!!.itemCount == 2 && files { getAlbumFileCount(trips) } == 2L }

        // Going back returns to home, where the list and the add icon work again.
        main.onBackPressed()
        idle()
        assertEquals(R.id.homeFragment, main.nav.navController.currentDestination!!.id)
        until { main.hidden.mBinding.rcvAlbum.childCount == 2 }
        main.home.mBinding.layoutToolbar.imgAddAlbum.tap()
        assertTrue(main.hidden.addAlbumDialog.isShowing)
    }

    @Test
    fun tipsShowOnEntryUntilTheyAreTurnedOff() {
        val first = openVault()
        val tips = ShadowDialog.getLatestDialog() as TipsDialog
        assertTrue(tips.isShowing)
        // "Got it" closes the tips for this entry only and leaves KEY_NEVER_SHOW_TIPS false.
        tips.binding.gotItText.tap()
        assertFalse(tips.isShowing)
        assertFalse(PreferenceStore.getBoolean("KEY_NEVER_SHOW_TIPS", false))
        first.finish()

        val second = openVault()
        // A new dialog instance opens on the next entry.
        val again = ShadowDialog.getLatestDialog() as TipsDialog
        assertTrue(again !== tips && again.isShowing)
        // "Never show" closes the tips and sets KEY_NEVER_SHOW_TIPS to true.
        again.binding.neverShowText.tap()
        assertFalse(again.isShowing)
        assertTrue(PreferenceStore.getBoolean("KEY_NEVER_SHOW_TIPS", false))
        second.finish()

        // The recorded dialogs are cleared, so a null below means no dialog opened on this third
        // entry.
        ShadowDialog.reset()
        openVault()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun messagesTileSaysComingSoon() {
        val main = vaultWithAlbums()
        // The messages tile shows only a "Coming soon" toast.
        main.hidden.mBinding.llHiddenMessage.tap()
        assertEquals("Coming soon", ShadowToast.getTextOfLatestToast())
        main.hidden.mBinding.llHiddenApp.tap()
        // The apps tile shows no second toast and starts no activity.
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(shadowOf(main).nextStartedActivity)
    }
}
