/*
 * Runs the in-app camera flow under Robolectric: MainActivity is opened, the add button of the
 * Hidden tab or of an album opens a dialog, and that dialog's camera row makes MainActivity start
 * CamActivity for a result. The test builds CamActivity from the captured request, takes a shot,
 * and hands CamActivity's result code and intent back to MainActivity itself through
 * receiveResult. Capture, navigation and database writes finish asynchronously, so each step waits
 * with until(). The final checks read rows through the DAO of the app's generated Hilt component
 * and compare the decrypted vault file with the bytes of the picture that was taken.
 */
package com.melbeto.media.vault

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.activities.camera.CamActivity
import com.melbeto.media.vault.ui.fragments.camera.CameraFragment
import com.melbeto.media.vault.ui.fragments.camera.GalleryFragment
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment
import com.melbeto.media.vault.ui.fragments.home.HiddenFragment
import com.melbeto.media.vault.ui.fragments.home.HomeFragment
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** A photo taken with the in-app camera is hidden in the vault (camera device: camera.standin.CameraStandIn). */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The DAO is reached through the app's own generated component, so rows are read from the
     * database the app writes to.
     */
    private val dao get() = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl).hiddenFileDaoProvider.get()

    @Before
    fun setUp() {
        grantStorage()
        PreferenceStore.putBoolean("KEY_NEVER_SHOW_TIPS", true)
        File(StoragePaths.databaseFolder).mkdirs() // the calculator's vault setup, done before it opens MainActivity
    }

    /** Lets the main looper and the camera/database threads run until [done]. */
    private fun until(what: String, done: () -> Boolean) {
        // 100 polls with 50 ms of sleep each give a condition about five seconds plus idling time,
        // after which the test fails and names what it waited for.
        repeat(100) { if (done()) return; idle(); Thread.sleep(50) }
        error("timed out waiting for $what")
    }

    /**
     * setup() creates, starts and resumes the activity before the Hidden tab is looked up.
     */
    private fun openVault() = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle(2) }

    /**
     * Reread on each call, because the primary navigation fragment changes as the app moves
     * between home, album and camera screens.
     */
    private fun screen(main: MainActivity) =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    /**
     * The Hidden tab is the HomeFragment child tagged f0; the cast fails if that page is anything
     * else.
     */
    private fun hiddenTab(main: MainActivity) =
        (screen(main) as HomeFragment).childFragmentManager.findFragmentByTag("f0") as HiddenFragment

    /** [add] opens AddMoreDialog, whose camera row makes MainActivity launch CamActivity; returns the request and the camera. */
    private fun openCamera(main: MainActivity, add: View, grant: Boolean = true): Pair<Intent, CamActivity> {
        add.tap()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.lnCamera)!!.tap()
        // The started intent is kept as the request, so the same request can later carry
        // CamActivity's result back through receiveResult.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        // Granting CAMERA before CamActivity is built lets it go straight to the camera; with
        // grant false, the permission test sees CamActivity ask for it.
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        return request to Robolectric.buildActivity(CamActivity::class.java, request).setup().get().also { idle() }
    }

    private fun cameraScreen(cam: CamActivity) =
        cam.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment

    /** The capture button; the gallery then shows the picture taken. */
    private fun shoot(cam: CamActivity): GalleryFragment {
        // The controls binding is nullable, so the capture button is only reached after the wait
        // shows a CameraFragment on screen.
        until("the camera") { cameraScreen(cam) is CameraFragment }
        (cameraScreen(cam) as CameraFragment).controlsBinding!!.captureButton.performClick()
        // Capture is asynchronous; the gallery's media is read only after navigation reaches
        // GalleryFragment.
        until("the gallery") { cameraScreen(cam) is GalleryFragment }
        return cameraScreen(cam) as GalleryFragment
    }

    /** Camera from [add], a shot, "yes": CamActivity's result goes back to MainActivity's launcher. Returns the photo and its bytes. */
    private fun takeAndKeep(main: MainActivity, add: View): Pair<File, ByteArray> {
        val (request, cam) = openCamera(main, add)
        val gallery = shoot(cam)
        // The bytes are read before "yes", because keeping the photo later removes the original
        // file, as assertHidden checks.
        val bytes = gallery.media.readBytes()
        gallery.mBinding.yesButton.performClick()
        assertTrue(cam.isFinishing)
        // Only after this call and the idle() below does MainActivity handle the kept photo: the
        // album dialog appears, or the open album takes the photo.
        shadowOf(main).receiveResult(request, shadowOf(cam).resultCode, shadowOf(cam).resultIntent)
        idle()
        return gallery.media to bytes
    }

    /** The row of album [name] in an album list, once the list shows it. */
    private fun row(list: RecyclerView, name: String): View {
        var row: View? = null
        until("album $name") {
            // The list is measured and laid out by hand at 1000×4000 so that it binds children
            // without a window; the rows are collected again on every poll while the albums load.
            list.measure(0, 0); list.layout(0, 0, 1000, 4000)
            row = (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.txtNameAlbum)?.text == name }
            row != null
        }
        return row!!
    }

    /** Waits for the vault row of [photo] in album [albumId] and checks it holds the photo, encrypted with the vault key. */
    private fun assertHidden(photo: File, bytes: ByteArray, albumId: Long) {
        var rows = emptyList<HiddenFileEntity>()
        until("the photo's row") {
            // Rows of the album are filtered to the photo's original path; single() below then
            // fails if the photo was hidden twice.
            rows = runBlocking { dao.getHiddenFilesByAlbum(albumId).first() }.filter { it.originalPath == photo.absolutePath }
            rows.isNotEmpty()
        }
        val hidden = rows.single()
        // The original must be gone, the copy must sit under StoragePaths.encryptedPath, it must
        // decrypt to exactly the captured bytes, and it must have a non-empty thumbnail.
        assertFalse(photo.exists())
        assertTrue(hidden.encryptPath.startsWith(StoragePaths.encryptedPath))
        assertArrayEquals(bytes, decrypted(hidden.encryptPath))
        assertTrue(File(hidden.thumbPath).length() > 0)
    }

    @Test
    fun photoKeptOnTheHiddenTabIsEncryptedIntoTheChosenAlbum() {
        val main = openVault()
        val hidden = hiddenTab(main)
        val (photo, bytes) = takeAndKeep(main, hidden.mBinding.btnAdd)
        // The bytes 0xFF and 0xD8 are joined big-endian: (0xFF shl 8) or 0xD8 = 0xFFD8. The and
        // 0xFF strips the sign extension of a negative Byte before the shift.
        assertEquals(0xFFD8, (bytes[0].toInt() and 0xFF shl 8) or (bytes[1].toInt() and 0xFF)) // a JPEG
        // The kept photo made the Hidden tab show its choose-album dialog; the test picks the
        // existing album Picture and confirms it.
        val dialog = hidden.chooseAlbumDialog
        assertTrue(dialog.isShowing)
        row(dialog.binding.albumList, "Picture").performClick()
        dialog.binding.okButton.performClick()
        assertHidden(photo, bytes, dialog.selectedAlbum.id)
    }

    @Test
    fun photoTakenInAnOpenAlbumGoesIntoThatAlbum() {
        val main = openVault()
        // Tapping the row's root opens DetailAlbumFragment, and its add button leads to the camera
        // with no album dialog afterwards.
        row(hiddenTab(main).mBinding.rcvAlbum, "Picture").findViewById<View>(R.id.lnRoot)!!.performClick()
        idle()
        val album = screen(main) as DetailAlbumFragment
        val (photo, bytes) = takeAndKeep(main, album.mBinding.root.findViewById<View>(R.id.btnAdd)!!)
        assertHidden(photo, bytes, album.viewModel.album!!.id)
    }

    @Test
    fun newAlbumForThePhotoIsCreatedUnlessItsNameIsTaken() {
        val main = openVault()
        val hidden = hiddenTab(main)
        val add = hidden.addAlbumDialogCamera
        fun newAlbum(name: String) {
            hidden.chooseAlbumDialog.binding.okButton.performClick() // "New Album" is selected first
            // OK with the first entry selected must open the camera's add-album dialog before a
            // name is typed.
            assertTrue(add.isShowing)
            add.binding.nameEdit.setText(name)
            add.binding.okButton.performClick()
        }
        val (kept, _) = takeAndKeep(main, hidden.mBinding.btnAdd)
        newAlbum("Picture")
        // A taken name only shows a toast; the photo stays where the camera saved it.
        until("the duplicate-name toast") { ShadowToast.getLatestToast() != null }
        assertEquals(main.getString(R.string.toast_duplicate_name), ShadowToast.getTextOfLatestToast())
        assertTrue(kept.exists()) // neither hidden nor lost

        val (photo, bytes) = takeAndKeep(main, hidden.mBinding.btnAdd)
        newAlbum("Camera roll")
        // -1 means not found yet; the id is known only once the view model's album list contains
        // Camera roll.
        var id = -1L
        until("the new album") {
            id = hidden.hiddenViewModel.albums.value.orEmpty().firstOrNull { it.name == "Camera roll" }?.id ?: -1
            id != -1L
        }
        assertHidden(photo, bytes, id)
    }

    @Test
    fun rejectedPhotoIsDeletedAndAnotherCanBeTaken() {
        val main = openVault()
        val (_, cam) = openCamera(main, hiddenTab(main).mBinding.btnAdd)
        val first = shoot(cam)
        // "No" deletes the shot and returns to the camera inside the same CamActivity, so a second
        // shoot() works without reopening it.
        first.mBinding.noButton.performClick()
        idle()
        assertFalse(first.media.exists())
        assertFalse(cam.isFinishing)
        val second = shoot(cam)
        assertTrue(second.media.length() > 0)
    }

    @Test
    fun cameraPermissionIsAskedAndItsDenialClosesTheCameraWithNothingHidden() {
        val main = openVault()
        val hidden = hiddenTab(main)
        val (request, cam) = openCamera(main, hidden.mBinding.btnAdd, grant = false)
        // With grant false, CamActivity asks for exactly the CAMERA permission, and the test
        // answers that request itself.
        val asked = shadowOf(cam).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        cam.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertTrue(cam.isFinishing)
        // Denial finishes CamActivity with RESULT_CANCELED; relaying that result must not open the
        // choose-album dialog.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cam).resultCode)
        shadowOf(main).receiveResult(request, shadowOf(cam).resultCode, shadowOf(cam).resultIntent)
        idle()
        assertFalse(hidden.chooseAlbumDialog.isShowing)

        // A second launch asks again, and granting it this time reaches the camera screen, so an
        // earlier denial does not block a later grant.
        val (_, again) = openCamera(main, hidden.mBinding.btnAdd, grant = false)
        val askedAgain = shadowOf(again).lastRequestedPermission
        again.onRequestPermissionsResult(askedAgain.requestCode, askedAgain.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        until("the camera") { cameraScreen(again) is CameraFragment }
    }
}
