/*
 * Keeps a live list of albums for the UI, creates, renames and deletes albums, and hides a single
 * media file by encrypting it into a chosen album. An init block streams albums from the use case
 * into LiveData, and album events are checked for duplicate names before anything is written.
 * Hiding a file runs in a fixed order: insertAlbumCamera stores the new album's id in albumId and
 * then calls handleEncryptFiles with currentPath, which builds a HiddenFileModel and hands it to
 * encryptFile. So currentPath must be set before insertAlbumCamera runs, and albumId is shared
 * state read by encryptFile.
 */
package com.melbeto.media.vault.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.di.BaseViewModel
import com.melbeto.media.vault.R
import com.melbeto.media.vault.base.GlobalApp
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.models.events.AlbumEvent
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum
import com.melbeto.media.vault.models.mapper.AlbumToAlbumModel
import com.melbeto.media.vault.models.mapper.HiddenFileModelToHiddenFile
import com.bumptech.glide.Glide
import crypto.CryptoUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StoragePaths
import hiddenfile.usecase.HiddenFileUseCase
import ad.admob.ToastUtils

class HiddenViewModel(
    val context: Context,
    val hiddenFileUseCase: HiddenFileUseCase,
    val albumModelToAlbum: AlbumModelToAlbum,
    val albumToAlbumModel: AlbumToAlbumModel,
    val getHiddenFileUseCase: HiddenFileUseCase,
    val hiddenFileModelToHiddenFile: HiddenFileModelToHiddenFile
) : BaseViewModel() {
    /**
     * Filled only from the init collector, so it stays null until the first list arrives.
     */
    var albums = MutableLiveData<List<AlbumModel>>()
    /**
     * These three directories are created on demand by handleEncryptFiles before each encryption.
     */
    val encryptedDir: File = File(StoragePaths.encryptedPath)
    val tempDir: File = File(StoragePaths.tempPath)
    val thumbnailDir: File = File(StoragePaths.thumbnailPath)
    var currentAlbum: AlbumModel? = null
    var isLoading = MutableLiveData<Boolean>()
    /**
     * Starts at -1 and is replaced by the id that insertAlbumCamera gets back; encryptFile stamps
     * whatever value it holds at that moment.
     */
    var albumId = -1L
    var currentPath = ""

    init {
        defaultScope.launch {
            // The collector runs for the ViewModel's lifetime, so every album change is re-mapped,
            // and postValue is used because this coroutine is off the main thread.
            hiddenFileUseCase.getAlbums.getAlbums().collect { albumList ->
                albums.postValue(albumList.map { album ->
                    albumToAlbumModel.map(album)
                })
            }
        }
    }

    fun insertAlbumCamera(albumModel: AlbumModel) {
        defaultScope.launch {
            delay(200)
            // A duplicate name only shows a toast, and then neither the album nor the file is
            // saved.
            if (getHiddenFileUseCase.checkAlbumExists.checkAlbumExists((albumModel.name))) {
                withContext(mainDispatcher) {
                    ToastUtils.toast(R.string.toast_duplicate_name)
                }
            } else {
                albumId = getHiddenFileUseCase.insertAlbum.insertAlbum(albumModelToAlbum.map(albumModel))
                // The id is assigned before this call, so the file being encrypted is linked to
                // the album just created.
                handleEncryptFiles(currentPath)
            }
        }
    }

    suspend fun encryptFile(context: Context, file: HiddenFileModel) {
        try {
            val fileName =
                "${(0..10).random()}${System.currentTimeMillis()}"
            val encryptPath = "${StoragePaths.encryptedPath}/${fileName}"

            val key = CryptoUtils.generateKey()
            val thumbPath = "${thumbnailDir.path}/${fileName}"
            val thumb = Glide.with(this.context)
                .asBitmap()
                .sizeMultiplier(1F)
                .load(file.originalPath)
                .submit().get()

            thumb?.let {
                val fileOutputStream =
                    context.contentResolver.openOutputStream(Uri.fromFile(File(thumbPath)))!!
                fileOutputStream.use { outputStream ->
                    it.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }
            } ?: return

            file.thumbPath = thumbPath
            CryptoUtils.encryptFile(key, file.originalPath, encryptPath)

            file.idAlbum = albumId
            file.encryptPath = encryptPath
            file.thumbPath = thumbPath
            file.addedTime = System.currentTimeMillis()
            // The row is inserted only after encryption succeeds, and the original is deleted only
            // after that. A failure at any earlier step keeps the source file.
            getHiddenFileUseCase.insertHiddenFile.insertHiddenFile(hiddenFileModelToHiddenFile.map(file))
            CryptoUtils.deleteFile(context, file.originalPath)

            withContext(Dispatchers.Main) {
                ToastUtils.toast(R.string.encrypt_success)
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so callers cannot tell success from failure
            // except by the missing toast.
            Log.e("HiddenViewModel", "encryptFile: could not encrypt ${file.originalPath}", e)
        }
    }

    fun handleEncryptFiles(pathPhoto: String) {
        defaultScope.launch {
            isLoading.postValue(true)
            try {
                encryptedDir.mkdirs()
                tempDir.mkdirs()
                thumbnailDir.mkdirs()
                val file = File(pathPhoto)
                val hiddenFile = HiddenFileModel(
                    name = file.name,
                    originalPath = file.absolutePath,
                    addedTime = file.lastModified(),
                )
                encryptFile(context, hiddenFile)
            } catch (_: Exception) {
            }
            // The catch above lets this line run even when setup throws, so the loading flag is
            // always cleared.
            isLoading.postValue(false)
        }
    }

    fun onAlbumEvent(event: AlbumEvent) {
        when (event) {
            is AlbumEvent.RenameAlbum -> {
                val newName = event.newName
                defaultScope.launch {
                    val albumExists = hiddenFileUseCase.checkAlbumExists.checkAlbumExists(newName)
                    if (albumExists) {
                        withContext(mainDispatcher) {
                            ToastUtils.toastMessage(GlobalApp.appContext.resources.getString(R.string.text_album_exist))
                        }
                        return@launch
                    }

                    // If currentAlbum is null nothing is saved. Otherwise every field other than
                    // name and timeModify is carried over from currentAlbum.
                    currentAlbum?.copy(
                        name = newName,
                        timeModify = System.currentTimeMillis(),
                    )?.let { renamedAlbum ->
                        Log.i("HiddenViewModel", "renameAlbum: new name = ${renamedAlbum.name}")
                        hiddenFileUseCase.insertAlbum.insertAlbum(albumModelToAlbum.map(renamedAlbum))
                    }
                }
            }

            is AlbumEvent.DeleteAlbum -> {
                // Deletion is refused when the list holds one album, so at least one album always
                // remains.
                if (albums.value!!.size == 1) {
                    ToastUtils.toast(R.string.toast_keep_album)
                    return
                }
                viewModelScope.launch(Dispatchers.IO) {
                    // The album's files are read first; then the album row and its files' rows are
                    // removed, and their encrypted data and thumbnails are deleted from disk.
                    val files = hiddenFileUseCase.getHiddenFiles(event.album.id).first()
                    // The files were collected with first() beforehand, which keeps their paths
                    // available for the disk cleanup after the album row is gone.
                    hiddenFileUseCase.deleteAlbum.repository.deleteAlbum(albumModelToAlbum.map(event.album))
                    files.forEach { file ->
                        CryptoUtils.deleteFile(context, file.encryptPath)
                        CryptoUtils.deleteFile(context, file.thumbPath)
                    }
                }
            }

            is AlbumEvent.InsertAlbum -> {
                defaultScope.launch {
                    // A new album goes through the same duplicate-name check as a rename. A clash
                    // only shows a toast.
                    val albumExists = hiddenFileUseCase.checkAlbumExists.checkAlbumExists((event.album.name))
                    if (albumExists) {
                        withContext(mainDispatcher) {
                            ToastUtils.toast(R.string.toast_duplicate_name)
                        }
                    } else {
                        hiddenFileUseCase.insertAlbum.insertAlbum(albumModelToAlbum.map(event.album))
                    }
                }
            }
        }
    }
}
