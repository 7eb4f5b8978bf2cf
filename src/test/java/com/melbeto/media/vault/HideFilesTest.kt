/*
 * Tests hiding device files into the vault and managing them afterwards, all through
 * MainActivity's UI under Robolectric. TestMediaStore is registered under the authority media, so
 * the app's media queries see only the rows a test inserts with put(), each pointing at a real
 * file under external storage. openVault clears FileProvider's cached roots, builds MainActivity
 * and waits for the vault key and the first album. The tests then tap through choosers, dialogs
 * and album screens, and they poll with waitUntil because encryption, paging and navigation finish
 * asynchronously. Assertions read the database through the DAO and decrypt stored files to compare
 * them byte for byte with the originals.
 */
package com.melbeto.media.vault

import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.core.content.contentValuesOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppComponentImpl
import com.melbeto.media.vault.data.entity.HiddenFileEntity
import com.melbeto.media.vault.ui.activities.MainActivity
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseDocumentFragment
import com.melbeto.media.vault.ui.fragments.choose_file.ChooseMediaFragment
import com.melbeto.media.vault.ui.fragments.detail_album.DetailAlbumFragment
import com.melbeto.media.vault.ui.fragments.view_media.ViewMediaFragment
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import storage.StoragePaths
import utils.PreferenceStore
import java.io.ByteArrayOutputStream
import java.io.File

/** The device's media store for these tests: the rows a test inserts, listed per kind (images, video, audio, file), a page at a time. */
class TestMediaStore : ContentProvider() {
    /**
     * Rows are kept in insertion order and never removed.
     */
    private val rows = mutableListOf<ContentValues>()
    override fun onCreate() = true
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Each row's _id is its 1-based position, and the URI returned below ends in the same
        // number. The kind is the second path segment of the insert URI: images for
        // Images.Media.EXTERNAL_CONTENT_URI, video or audio for those stores, and file for
        // Files.getContentUri("external").
        rows += ContentValues(values).apply { put("_id", rows.size + 1); put("kind", uri.pathSegments[1]) }
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }
    /**
     * Selection, arguments and sort order are ignored; this overload calls the Bundle form with no
     * paging, so it returns every row of the kind.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        query(uri, projection, null, null)
    override fun query(uri: Uri, projection: Array<out String>?, queryArgs: Bundle?, signal: CancellationSignal?) = MatrixCursor(projection).apply {
        // A query on the file URI matches every row, so the document chooser is offered images,
        // video and audio too; any other URI returns only rows of its own kind.
        rows.filter { uri.pathSegments[1] in listOf("file", it.getAsString("kind")) }
            .drop(queryArgs?.getInt(ContentResolver.QUERY_ARG_OFFSET) ?: 0).take(queryArgs?.getInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE) ?: Int.MAX_VALUE)
            .forEach { row -> addRow(projection!!.map { row.get(it) }) }
    }
    /**
     * No MIME type is reported, and delete and update report zero rows while leaving the list
     * unchanged.
     */
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}

/** Hiding files into the vault from the Hidden tab or an album, then viewing and managing them. */
@RunWith(RobolectricTestRunner::class)
class HideFilesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * nav and screen are getters read again on each use, so screen names the last fragment in the
     * nav host's child manager at the moment of the call.
     */
    private val nav get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    private val screen: Fragment get() = nav.childFragmentManager.fragments.last()
    /**
     * The DAO comes from the database held by the app's generated component, so the tests read
     * what the app wrote.
     */
    private val dao get() = ((app as GeneratedComponentManager<*>).generatedComponent() as AppComponentImpl).appDatabase.get().hiddenFileDao()

    @Before
    fun openVault() {
        grantStorage()
        // FileProvider keeps the folders it shares in a static map: drop those of an earlier test.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // media is the authority of MediaStore URIs, so the app's queries and inserts on the media
        // store reach TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
        // The calculator makes the database's folder before the vault opens.
        File(StoragePaths.databaseFolder).mkdirs()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // First entry makes the vault key and the album "Picture" (HomeViewModel).
        waitUntil { PreferenceStore.getString("secretKeyPref", "").isNotEmpty() && albums().isNotEmpty() }
        // Any dialog left over from the first entry is dismissed, so the later latest-dialog
        // lookups find only dialogs the tests open.
        ShadowDialog.getLatestDialog()?.dismiss()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // 300 polls with 20 ms of sleep each give about six seconds of sleep before the test
        // fails.
        repeat(300) { if (condition()) return; idle(); Thread.sleep(20) }
        error("timed out")
    }

    /**
     * first() takes the flow's current value, so these helpers return a snapshot and have to be
     * polled to see later writes.
     */
    private fun albums() = runBlocking { dao.getAlbumsWithCount().first() }
    /**
     * Album id 1 is the default because albumWith fills Picture, the album opened at position 0,
     * and reads it back here.
     */
    private fun rows(album: Long = 1) = runBlocking { dao.getHiddenFilesByAlbum(album).first() }
    /**
     * A blank size×size bitmap encoded as PNG gives each test photo real image bytes; different
     * sizes give different bytes.
     */
    private fun png(size: Int) = ByteArrayOutputStream().also { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Puts a file on shared storage and its row in the media store [store]. */
    private fun put(store: Uri, name: String, bytes: ByteArray = "content of $name".toByteArray(), duration: Int = 0): File {
        // Files go under Download on external storage; a name such as a/beach.jpg creates a
        // subfolder, so two files can share one name.
        val file = File(Environment.getExternalStorageDirectory(), "Download/$name").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        // Every row gets the same four columns whatever the store, with duration 0 unless given,
        // and the query above hands them back by projection name.
        app.contentResolver.insert(store, contentValuesOf("_data" to file.path, "_size" to bytes.size, "duration" to duration, "is_music" to 1))
        return file
    }

    private fun view(id: Int): View {
        // Waits until the current screen has the view, since navigation may still be in progress.
        waitUntil { screen.view?.findViewById<View>(id) != null }
        return screen.requireView().findViewById(id)!!
    }
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)!!
    private fun item(list: View, position: Int): View {
        (list as RecyclerView).scrollToPosition(position)
        // Scrolling first lets the list bind a position that is off screen; the wait covers
        // binding that happens later.
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
    private fun plain(row: HiddenFileEntity) = decrypted(row.encryptPath)
    private fun stillThere(row: HiddenFileEntity) = File(row.encryptPath).exists() || File(row.thumbPath).exists()

    /**
     * HomeFragment is the first fragment of the nav host, and the Hidden tab is its child page
     * tagged f0.
     */
    private fun hiddenTab(): View = nav.childFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("f0")!!.requireView()
    private fun openAlbum(position: Int) {
        item(hiddenTab().findViewById(R.id.rcvAlbum)!!, position).findViewById<View>(R.id.lnRoot)!!.performClick()
        waitUntil { screen is DetailAlbumFragment }
    }

    /** In the chooser, selects every listed photo or video (there must be [count]) and taps "Hide". */
    private fun hideAllListed(count: Int) {
        waitUntil { screen is ChooseMediaFragment }
        val list = view(R.id.mediaList)
        for (i in 0 until count) item(list, i).findViewById<View>(R.id.imgThumb)!!.tap()
        // Checked after the taps, so a list with more items than count fails instead of leaving
        // some items unselected.
        assertEquals(count, (list as RecyclerView).adapter!!.itemCount)
        // The title text is the chooser's hide control.
        view(R.id.titleText).performClick()
        idle()
    }

    /** From inside album "Picture", hides the [count] photos on the device into it. */
    private fun albumWith(count: Int): List<HiddenFileEntity> {
        openAlbum(0)
        view(R.id.btnAdd).tap()
        dialogView(R.id.lnPhoto).tap()
        hideAllListed(count)
        // Both the return to the album and all count rows are waited for, since either may come
        // first.
        waitUntil { screen is DetailAlbumFragment && rows().size == count }
        return rows()
    }
    private fun select(position: Int) {
        val list = view(R.id.mediaList)
        // Waits until the list has one item per database row, so a position worked out from rows()
        // can be tapped in the list.
        waitUntil { list.isShown && (list as RecyclerView).adapter!!.itemCount == rows().size }
        item(list, position).findViewById<View>(R.id.imgThumb)!!.tap()
    }
    private val album get() = screen as DetailAlbumFragment
    private fun editMode() {
        // isViewAlbum false is the state an action returns to once it ends edit mode; the wait
        // lets an earlier action settle before imgEdit is tapped.
        waitUntil { album.viewModel.isViewAlbum.value == false }
        view(R.id.imgEdit).tap()
    }
    /**
     * The menu items live in the popup's content view, not in the fragment's view, so they are
     * looked up there.
     */
    private fun popup(id: Int) { view(R.id.imgMore).tap(); album.popupMenu.contentView.findViewById<View>(id)!!.tap() }
    /** Unhides the selected files to the restore folder and waits until the album is empty. */
    private fun unhideSelectionToRestoreFolder() {
        view(R.id.imgUnEncrypt).tap()
        // Choosing the restore row sends files to StoragePaths.restorePath instead of their
        // original paths.
        dialogView(R.id.lnRestore).tap()
        dialogView(R.id.btnOk).tap()
        waitUntil { rows().isEmpty() }
    }
    /**
     * Shares and opens go through a chooser, and the intent the app built travels in the chooser's
     * EXTRA_INTENT.
     */
    private fun chooser(): Intent = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    private fun read(uri: Uri) = app.contentResolver.openInputStream(uri)!!.use { it.readBytes() }

    @Test
    fun hidesAPhotoFromTheHiddenTabIntoAnAlbum() {
        val photo = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        val bytes = photo.readBytes()
        // The video row is a distractor: the photo chooser must list only the image, which
        // hideAllListed(1) checks by its count.
        put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", duration = 5000)
        hiddenTab().findViewById<View>(R.id.btnAdd)!!.tap()
        dialogView(R.id.lnPhoto).tap()
        hideAllListed(1)
        // Position 1 of the album list is the existing album Picture; position 0 is the new-album
        // entry, as the new-album tests use it.
        item(dialogView(R.id.albumList), 1).performClick()
        dialogView(R.id.okButton).performClick()
        waitUntil { screen !is ChooseMediaFragment }
        // The photo lands in album 1, and single() also fails if it was hidden twice.
        val row = rows().single()
        assertEquals("beach.jpg", row.name)
        assertEquals(photo.path, row.originalPath)
        assertTrue(row.encryptPath.startsWith(StoragePaths.encryptedPath))
        assertArrayEquals(bytes, plain(row))
        assertTrue(File(row.thumbPath).exists())
        // Hiding removes the original from shared storage once the encrypted copy exists.
        assertFalse(photo.exists())
    }

    @Test
    fun listsThePhotosAThousandAPageUntilTheLastPage() {
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val store = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // 0..1000 inserts 1001 photos, one more than a page of 1000.
        for (i in 0..1000) app.contentResolver.insert(store, contentValuesOf("_data" to File(dir, "$i.jpg").apply { writeText("$i") }.path))
        hiddenTab().findViewById<View>(R.id.btnAdd)!!.tap()
        dialogView(R.id.lnPhoto).tap()
        val list = view(R.id.mediaList) as RecyclerView
        // The first page stops at exactly 1000 items.
        waitUntil { list.adapter!!.itemCount == 1000 }
        // Two large scrolls to the end ask for the next page; the sleeps and idles give the loader
        // time to finish.
        repeat(2) { list.scrollBy(0, 1_000_000); idle(); Thread.sleep(300); idle() }
        waitUntil { list.adapter!!.itemCount == 1001 }
        // The one-row second page leaves the view model with the end reached.
        assertTrue((screen as ChooseMediaFragment).viewModel.getEndReached())
    }

    @Test
    fun hidesPhotosIntoANewAlbumUnlessItsNameIsTaken() {
        val photo = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        hiddenTab().findViewById<View>(R.id.btnAdd)!!.tap()
        dialogView(R.id.lnPhoto).tap()
        hideAllListed(1)
        // Picture comes first: a taken name leaves the photo, the album count and the chooser as
        // they were, and the hide tap is repeated to reopen the album dialog for Beach.
        for (name in listOf("Picture", "Beach")) {
            item(dialogView(R.id.albumList), 0).performClick()
            dialogView(R.id.okButton).performClick()
            idle()
            (dialogView(R.id.edtName) as EditText).setText(name)
            dialogView(R.id.btnOk).performClick()
            if (name == "Picture") {
                // Waits for the toast, since the name check finishes after the tap.
                waitUntil { ShadowToast.getTextOfLatestToast() == "This name is already used" }
                assertTrue(photo.exists() && albums().size == 1 && screen is ChooseMediaFragment)
                view(R.id.titleText).performClick()
            }
        }
        waitUntil { screen !is ChooseMediaFragment }
        val beach = albums().single { it.name == "Beach" }
        // The photo is the single row in the new album Beach, read by its own id.
        assertEquals(photo.path, rows(beach.id_album).single().originalPath)
        assertFalse(photo.exists())
    }

    @Test
    fun hidesAVideoFromInsideAnAlbumIntoThatAlbum() {
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        val clip = put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", duration = 5000)
        openAlbum(0)
        view(R.id.btnAdd).tap()
        dialogView(R.id.lnVideo).tap()
        waitUntil { screen is ChooseMediaFragment }
        // The chooser opened from the video row is titled Videos and lists only the clip, not the
        // photo.
        assertEquals("Videos", (view(R.id.txtTitle) as TextView).text)
        hideAllListed(1)
        waitUntil { screen is DetailAlbumFragment }
        val row = rows().single()
        assertEquals(clip.path, row.originalPath)
        // The encrypted copy of a video must sit under StoragePaths.VIDEO_PATH.
        assertTrue(row.encryptPath.startsWith(StoragePaths.VIDEO_PATH))
        assertEquals("content of clip.mp4", String(plain(row)))
        assertFalse(clip.exists())
    }

    @Test
    fun hidesDocumentsFromTheHiddenTabIntoANewAlbum() {
        val pdf = put(MediaStore.Files.getContentUri("external"), "report.pdf")
        // The file URI returns all three rows, so the count of 2 asserted below shows that the
        // document chooser leaves song.mp3 out.
        put(MediaStore.Files.getContentUri("external"), "song.mp3")
        val text = put(MediaStore.Files.getContentUri("external"), "notes.txt")
        hiddenTab().findViewById<View>(R.id.btnAdd)!!.tap()
        dialogView(R.id.lnDocument).tap()
        waitUntil { screen is ChooseDocumentFragment }
        val list = view(R.id.documentList)
        // Document rows are selected by clicking the row itself, not a thumbnail.
        item(list, 0).performClick()
        item(list, 1).performClick()
        assertEquals(2, (list as RecyclerView).adapter!!.itemCount)
        // encryptLayout is the document chooser's hide control; from the Hidden tab it leads to
        // the album dialog.
        view(R.id.encryptLayout).tap()
        item(dialogView(R.id.albumList), 0).performClick()
        dialogView(R.id.okButton).performClick()
        idle()
        (dialogView(R.id.edtName) as EditText).setText("Papers")
        dialogView(R.id.btnOk).performClick()
        waitUntil { screen !is ChooseDocumentFragment }
        val papers = albums().single { it.name == "Papers" }
        // Original path is mapped to decrypted text, so both files are checked whatever the row
        // order.
        val hidden = rows(papers.id_album).associate { it.originalPath to String(plain(it)) }
        assertEquals(mapOf(pdf.path to "content of report.pdf", text.path to "content of notes.txt"), hidden)
        assertFalse(pdf.exists() || text.exists())
    }

    @Test
    fun hidesManyAudioFilesFromInsideAnAlbumEachWithItsOwnContent() {
        // Sixty songs, so item() has to scroll before it clicks the later ones; the set comparison
        // below shows each encrypted file kept its own content.
        val songs = (1..60).map { put(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song$it.mp3", duration = 3000) }
        openAlbum(0)
        view(R.id.btnAdd).tap()
        dialogView(R.id.lnAudio).tap()
        waitUntil { screen is ChooseDocumentFragment }
        val list = view(R.id.documentList)
        for (i in songs.indices) item(list, i).performClick()
        view(R.id.encryptLayout).tap()
        // Hiding from inside an album needs no album dialog; the rows go straight into album 1.
        waitUntil { screen is DetailAlbumFragment && rows().size == songs.size }
        assertEquals(songs.map { "content of ${it.name}" }.toSet(), rows().map { String(plain(it)) }.toSet())
        // Audio copies must all sit under StoragePaths.AUDIO_PATH.
        assertTrue(rows().all { it.encryptPath.startsWith(StoragePaths.AUDIO_PATH) })
    }

    @Test
    fun viewsAHiddenPhotoAndPlaysAHiddenVideo() {
        val bytes = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20)).readBytes()
        albumWith(1)
        select(0)
        // filePath starts empty; once it is set, the file it names must hold the original photo
        // bytes.
        waitUntil { screen is ViewMediaFragment && (screen as ViewMediaFragment).filePath != "" }
        assertArrayEquals(bytes, File((screen as ViewMediaFragment).filePath).readBytes())
        view(R.id.imgShare).tap()
        val shared = chooser()
        assertEquals(Intent.ACTION_SEND, shared.action)
        // The shared stream URI must read back the original photo bytes through the content
        // resolver.
        assertArrayEquals(bytes, read(shared.getParcelableExtra(Intent.EXTRA_STREAM)!!))
        view(R.id.imgBack).tap()
        waitUntil { screen is DetailAlbumFragment }

        put(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "clip.mp4", duration = 5000)
        view(R.id.btnAdd).tap()
        dialogView(R.id.lnVideo).tap()
        hideAllListed(1)
        waitUntil { screen is DetailAlbumFragment && rows().size == 2 }
        val decrypted = Uri.fromFile(File(app.cacheDir, "clip.mp4"))
        // Registers a 5000 ms duration with no preparation delay for cacheDir/clip.mp4, the
        // decrypted copy the player is expected to open.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, decrypted), ShadowMediaPlayer.MediaInfo(5000, 0))
        // The clip's list position is looked up by name rather than assumed to be last.
        select(rows().indexOfFirst { it.name == "clip.mp4" })
        waitUntil { screen is ViewMediaFragment && (screen as ViewMediaFragment).exoPlayer.isPlaying }
        // The decrypted copy in the cache holds the clip's plain content.
        assertEquals("content of clip.mp4", File(decrypted.path!!).readText())
    }

    @Test
    fun opensAHiddenDocumentWithAnotherApp() {
        val pdf = put(MediaStore.Files.getContentUri("external"), "report.pdf")
        openAlbum(0)
        view(R.id.btnAdd).tap()
        dialogView(R.id.lnDocument).tap()
        waitUntil { screen is ChooseDocumentFragment }
        item(view(R.id.documentList), 0).performClick()
        view(R.id.encryptLayout).tap()
        waitUntil { screen is DetailAlbumFragment && rows().size == 1 }
        select(0)
        // Selecting a document opens it with another app, so the test waits for a started activity
        // instead of a viewer screen.
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val open = chooser()
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The type follows the file's pdf extension.
        assertEquals("application/pdf", open.type)
        // The URI handed to the other app reads back the plain content, while the original file is
        // gone.
        assertEquals("content of report.pdf", String(read(open.data!!)))
        assertFalse(pdf.exists())
    }

    @Test
    fun editModeSelectsAndDeselectsThenDeletesTheSelection() {
        val beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hill.jpg", png(30))
        val (first, second) = albumWith(2)
        editMode()
        select(0)
        select(1)
        // Tapping 0, then 1, then 0 again deselects the first file and leaves only the second
        // selected.
        select(0)
        assertEquals(listOf(second.id), album.viewModel.selectedFiles.map { it.id })
        // The removal asks for confirmation, which the alert's positive button gives.
        view(R.id.imgRemove).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { rows().size == 1 && album.viewModel.isViewAlbum.value == false }
        assertEquals(first.id, rows().single().id)
        // The deleted file's encrypted copy and thumbnail are both gone, while the other file
        // still has at least one of them.
        assertFalse(stillThere(second))
        assertTrue(stillThere(first))
    }

    @Test
    fun unhidesToTheOriginalPathAndToTheRestoreFolder() {
        val bytes = listOf("beach.jpg", "hill.jpg", "lake.jpg").withIndex().associate { (i, name) ->
            name to put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, png(10 + i)).readBytes()
        }
        val hidden = albumWith(3)
        editMode()
        select(0)
        view(R.id.imgUnEncrypt).tap()
        // No place is chosen, so OK unhides to the original path.
        dialogView(R.id.btnOk).tap()
        waitUntil { rows().size == 2 }
        assertArrayEquals(bytes[hidden[0].name], File(hidden[0].originalPath).readBytes())
        assertFalse(stillThere(hidden[0]))

        // The two remaining files now sit at positions 0 and 1.
        select(0)
        select(1)
        unhideSelectionToRestoreFolder()
        for (file in hidden.drop(1)) {
            // Restored files keep their names under restorePath and are gone from both the
            // original path and the vault.
            assertArrayEquals(bytes[file.name], File(StoragePaths.restorePath, file.name).readBytes())
            assertFalse(File(file.originalPath).exists() || stillThere(file))
        }
    }

    @Test
    fun unhidingTwoFilesOfOneNameToTheRestoreFolderKeepsBoth() {
        // Two photos named beach.jpg in different folders, with different PNG sizes so their bytes
        // differ; toList() is used because ByteArray equality compares identity, not content.
        val bytes = listOf("a/beach.jpg", "b/beach.jpg").mapIndexed { i, name ->
            put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, name, png(40 + i)).readBytes().toList()
        }
        albumWith(2)
        editMode()
        select(0)
        select(1)
        unhideSelectionToRestoreFolder()
        val restored = File(StoragePaths.restorePath).listFiles()!!.map { it.readBytes().toList() }
        // containsAll over the restore folder shows that neither file overwrote the other.
        assertTrue(restored.containsAll(bytes))
    }

    @Test
    fun actionsNeedASelectionAndSomeExactlyOneFile() {
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hill.jpg", png(30))
        albumWith(2)
        editMode()
        // With nothing selected, remove, unhide and share each only show a toast; the same latest
        // dialog before and after the tap shows none was opened.
        for (id in listOf(R.id.imgRemove, R.id.imgUnEncrypt, R.id.imgShare)) {
            val shown = ShadowDialog.getLatestDialog()
            view(id).tap()
            assertEquals("No file selected", ShadowToast.getTextOfLatestToast())
            assertTrue(ShadowDialog.getLatestDialog() === shown)
        }
        select(0)
        select(1)
        // With two files selected, rename, details and open-with all refuse; ShadowToast.reset
        // makes each check see its own toast.
        for (id in listOf(R.id.btnRenameListHiddenFile, R.id.btnDetail, R.id.btnOpenWith)) {
            ShadowToast.reset()
            popup(id)
            assertEquals("Select exactly one file", ShadowToast.getTextOfLatestToast())
        }
        // No activity was started and no row was lost.
        assertTrue(shadowOf(main).peekNextStartedActivity() == null)
        assertEquals(2, rows().size)
    }

    @Test
    fun movesFilesToANewAlbumThenToAnExistingOne() {
        val beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        val hill = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hill.jpg", png(30))
        val hidden = albumWith(2)
        editMode()
        select(0)
        // Position 0 is the new-album entry, so the move asks for a name, here Trip.
        popup(R.id.btnMove)
        item(dialogView(R.id.albumList), 0).performClick()
        dialogView(R.id.okButton).performClick()
        idle()
        (dialogView(R.id.edtName) as EditText).setText("Trip")
        dialogView(R.id.btnOk).performClick()
        // A totalSize of 1 shows that Trip counts the one moved file.
        waitUntil { albums().any { it.name == "Trip" && it.totalSize == 1L } }
        // Like every other action on a selection, the move ends edit mode: the moved file is no longer selected.
        waitUntil { album.viewModel.isViewAlbum.value == false }
        assertTrue(album.viewModel.selectedFiles.isEmpty())
        val trip = albums().single { it.name == "Trip" }.id_album
        editMode()
        select(0)
        popup(R.id.btnMove)
        // Position 1 must now be Trip, since the final check expects both files there.
        item(dialogView(R.id.albumList), 1).performClick()
        dialogView(R.id.okButton).performClick()
        waitUntil { rows().isEmpty() }
        // Album 1 is empty and Trip holds both original rows, matched by id.
        assertEquals(hidden.map { it.id }.toSet(), rows(trip).map { it.id }.toSet())
    }

    @Test
    fun renamesAFileKeepingItsExtensionAndOneWithoutADot() {
        // beach.day.jpg has two dots: the edit field shows the text before the last dot, and the
        // jpg extension is kept. SCAN0001 has no dot, so substringBeforeLast gives the whole name
        // and the new name gets no extension.
        val beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.day.jpg", png(20))
        val scan = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "SCAN0001", png(30))
        albumWith(2)
        for ((name, newName) in listOf("beach.day.jpg" to "sea", "SCAN0001" to "receipt")) {
            editMode()
            // The position comes from rows() each time, since a rename may reorder the list.
            select(rows().indexOfFirst { it.name == name })
            popup(R.id.btnRenameListHiddenFile)
            val edit = dialogView(R.id.edtName) as EditText
            assertEquals(name.substringBeforeLast('.'), edit.text.toString())
            edit.setText(newName)
            dialogView(R.id.btnOk).performClick()
            waitUntil { rows().none { it.name == name } }
        }
        assertEquals(setOf("sea.jpg", "receipt"), rows().map { it.name }.toSet())
    }

    @Test
    fun showsTheDetailsOfAFile() {
        val beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        val row = albumWith(1).single()
        editMode()
        select(0)
        popup(R.id.btnDetail)
        // endsWith accepts any label before each value.
        val texts = listOf(R.id.nameText, R.id.encryptPathText, R.id.originPathText).map { (dialogView(it) as TextView).text.toString() }
        assertTrue(texts[0].endsWith("beach.jpg"))
        assertTrue(texts[1].endsWith(row.encryptPath))
        assertTrue(texts[2].endsWith(beach.path))
    }

    @Test
    fun sharesTheSelectedFiles() {
        val beach = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "beach.jpg", png(20))
        val hill = put(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "hill.jpg", png(30))
        val bytes = listOf(beach.readBytes(), hill.readBytes())
        albumWith(2)
        editMode()
        select(0)
        select(1)
        view(R.id.imgShare).tap()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val send = chooser()
        // Two files go out in one ACTION_SEND_MULTIPLE; the streams are compared as sets of byte
        // lists, so their order does not matter.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val shared = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.map { read(it).toList() }
        assertEquals(bytes.map { it.toList() }.toSet(), shared.toSet())
    }
}
