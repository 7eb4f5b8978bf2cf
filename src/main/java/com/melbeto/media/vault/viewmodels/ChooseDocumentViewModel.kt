/*
 * A view model that lists the device's audio or document files, lets the user select some and
 * encrypts the selected ones into the vault, optionally under a newly created album. At init it
 * subscribes to the album list through AlbumCollector and restores the file list and media type
 * from the saved state. getListDocument loads the list once and caches it. insertAlbum rejects a
 * duplicate name, otherwise stores the album, then calls handleEncryptFiles. typeMedia picks audio
 * or document sources and folders, and albumId must be set before encryption reads it.
 */
package com.melbeto.media.vault.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.BaseViewModel
import crypto.CryptoUtils
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.domain.entity.TypeFile
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum
import com.melbeto.media.vault.models.mapper.AlbumToAlbumModel
import com.melbeto.media.vault.models.mapper.HiddenFileModelToHiddenFile
import com.melbeto.media.vault.models.mapper.HiddenFileToHiddenFileModel
import fileutils.ensureDirectory
import hiddenfile.usecase.HiddenFileUseCase
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.GetMediaFileUseCase
import storage.StoragePaths
import ad.admob.ToastUtils
import java.io.File

class ChooseDocumentViewModel(
    val context: Context,
    private val getMediaFileUseCase: GetMediaFileUseCase,
    private val getHiddenFileUseCase: HiddenFileUseCase,
    private val hiddenFileToModel: HiddenFileToHiddenFileModel,
    private val modelToHiddenFile: HiddenFileModelToHiddenFile,
    val albumToModel: AlbumToAlbumModel,
    private val modelToAlbum: AlbumModelToAlbum,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    var query = ""
    var documents = MutableLiveData<List<HiddenFileModel>>()
    /**
     * Stays -1 unless insertAlbum stores a new album's id, and encryptFile copies whatever value
     * is here into each record.
     */
    var albumId = -1L
    var isLoading = MutableLiveData<Boolean>()
    var albums = MutableLiveData<List<AlbumModel>>()
    /**
     * Set to true when handleEncryptFiles ends, whether or not every file was encrypted.
     */
    var isDone = MutableLiveData(false)
    private val listDocumentKey = "LIST_DOCUMENT"

    val typeMediaKey = "TYPE_MEDIA"
    var typeMedia: TypeMedia? = null

    init {
        defaultScope.launch {
            // collect suspends for as long as the flow lives, and AlbumCollector posts each
            // emitted list into albums.
            getHiddenFileUseCase.getAlbums.getAlbums().collect(AlbumCollector(this@ChooseDocumentViewModel))
        }
        // A restored list makes getListDocument return early instead of querying the device again.
        savedStateHandle.get<List<HiddenFileModel>>(listDocumentKey)?.let {
            documents.value = it
        }
        savedStateHandle.get<TypeMedia>(typeMediaKey)?.let {
            typeMedia = it
        }
    }

    // Encrypts the file into the vault folder, stores the record and deletes the original.
    private suspend fun encryptFile(context: Context, model: HiddenFileModel) {
        try {
            // A random UUID: the files are encrypted in parallel, so clock-based names could clash.
            val fileName = java.util.UUID.randomUUID().toString()
            // Only AUDIOS goes to the audio folder; any other value, null included, goes to the
            // document folder.
            val destPath = if (typeMedia == TypeMedia.AUDIOS) StoragePaths.AUDIO_PATH + "/" + fileName
            else StoragePaths.DOCUMENT_PATH + "/" + fileName
            CryptoUtils.encryptFile(CryptoUtils.generateKey(), model.originalPath, destPath)
            getHiddenFileUseCase.insertHiddenFile.insertHiddenFile(
                modelToHiddenFile.map(
                    model.apply {
                        idAlbum = albumId
                        encryptPath = destPath
                        addedTime = System.currentTimeMillis()
                    })
            )
            // The original is deleted only after the encrypted copy and its record are written; if
            // either throws, it stays.
            CryptoUtils.deleteFile(context, model.originalPath)
        } catch (e: Exception) {
            // A file that fails to encrypt is skipped, and the user is told.
            withContext(mainDispatcher) { ToastUtils.show(R.string.file_error) }
        }
    }

    /**
     * Both folders are created first because encryptFile writes straight into them.
     */
    fun handleEncryptFiles() {
        defaultScope.launch {
            isLoading.postValue(true)
            try {
                val audioDirectory = File(StoragePaths.AUDIO_PATH)
                val docDirectory = File(StoragePaths.DOCUMENT_PATH)
                ensureDirectory(audioDirectory)
                ensureDirectory(docDirectory)
                // Only files the user marked as selected are encrypted; for example, 2 selected
                // out of 5 gives 2 jobs.
                val files = documents.value!!.filter { it.isSelected }
                // withContext returns only after every async child has finished. encryptFile
                // catches its own errors, so one failed file does not cancel the rest, and the
                // flags below are posted after all the work is done.
                withContext(defaultDispatcher) {
                    files.forEach {
                        async { encryptFile(context, it) }
                    }
                }
            } catch (e: Exception) {
            }
            isLoading.postValue(false)
            isDone.postValue(true)
        }
    }

    private suspend fun listAudios(): List<HiddenFileModel> {
        return getMediaFileUseCase.audios.getAudioFiles().map {
            hiddenFileToModel.map(it, R.drawable.ic_thumb_audio)
        }
    }

    private suspend fun listDocuments(): List<HiddenFileModel> {
        return getMediaFileUseCase.documents.getDocumentFiles().map {
            hiddenFileToModel.map(
                it,
                when (it.typeFile) {
                    // Any file type not matched here gets the ic_thumb_pp icon.
                    TypeFile.TYPE_TEXT -> R.drawable.ic_thumb_text
                    TypeFile.TYPE_PDF -> R.drawable.ic_thumb_pdf
                    TypeFile.TYPE_WORD -> R.drawable.ic_thumb_word
                    TypeFile.TYPE_EXCEL -> R.drawable.ic_thumb_excel
                    else -> R.drawable.ic_thumb_pp
                })
        }
    }

    fun getListDocument() {
        defaultScope.launch {
            loadingState.postValue(true)
            // An existing list means it was loaded or restored already, so only the loading flag
            // is cleared.
            documents.value?.let {
                loadingState.postValue(false)
                return@launch
            }
            val list = withContext(ioDispatcher) {
                if (typeMedia == TypeMedia.AUDIOS) listAudios()
                else listDocuments()
            }
            documents.postValue(list)
            // The list is saved under listDocumentKey so that init can restore it.
            savedStateHandle.set(listDocumentKey, list)
            loadingState.postValue(false)
        }

    }

    fun insertAlbum(album: AlbumModel) {
        defaultScope.launch {
            // A duplicate name only shows a toast, and no file is encrypted.
            if (getHiddenFileUseCase.checkAlbumExists.checkAlbumExists(album.name)) {
                withContext(mainDispatcher) {
                    ToastUtils.show(R.string.toast_duplicate_name)
                }
            } else {
                // The new id is stored before handleEncryptFiles runs, so every encrypted record
                // is tied to this album.
                albumId =
                    getHiddenFileUseCase.insertAlbum.insertAlbum(modelToAlbum.map(album))
                handleEncryptFiles()
            }
        }
    }
}
