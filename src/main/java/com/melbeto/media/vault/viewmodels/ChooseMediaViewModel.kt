/*
 * Loads device images (in pages) or videos into LiveData for a picker, keeps the user's selection,
 * and hides the selected files in a new album. getListMedia fills mediaListLiveData and mirrors
 * each posted list into savedStateHandle. insertAlbum rejects a duplicate name; otherwise it
 * stores the new row id in albumId and starts handleEncryptFiles. handleEncryptFiles runs
 * encryptFile on each selected item in turn. encryptFile writes a thumbnail, encrypts the file,
 * inserts a row tagged with albumId and deletes the original, so albumId must be set before
 * encryption starts.
 */
package com.melbeto.media.vault.viewmodels

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.BaseViewModel
import com.melbeto.media.vault.R
import com.melbeto.media.vault.data.entity.TypeMedia
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum
import com.melbeto.media.vault.models.mapper.AlbumToAlbumModel
import com.melbeto.media.vault.models.mapper.HiddenFileModelToHiddenFile
import com.melbeto.media.vault.models.mapper.HiddenFileToHiddenFileModel
import com.bumptech.glide.Glide
import crypto.CryptoUtils
import hiddenfile.usecase.HiddenFileUseCase
import app.media.GetMediaFileUseCase
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ad.admob.ToastUtils as ToastHelper
import kotlinx.coroutines.withContext
import storage.StoragePaths

class ChooseMediaViewModel(
    private val appContext: Context,
    private val getMediaFileUseCase: GetMediaFileUseCase,
    private val getHiddenFileUseCase: HiddenFileUseCase,
    private val hiddenFileToModelMapper: HiddenFileToHiddenFileModel,
    private val hiddenFileModelToEntityMapper: HiddenFileModelToHiddenFile,
    private val albumToModelMapper: AlbumToAlbumModel,
    private val albumModelToEntityMapper: AlbumModelToAlbum,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val LIST_MEDIA: String = "LIST_MEDIA"
    val listItemSelectedKey: String = "LIST_ITEM_SELECTED"
    private val TYPE_MEDIA: String = "TYPE_MEDIA"
    /**
     * Set to true only by the image branch of getListMedia, and nothing in this class clears it.
     */
    private var dataComplete = false
    /**
     * Passed to loadImages, then incremented after each image load, including the last one.
     */
    private var page = 0
    private var listMedia = arrayListOf<HiddenFileModel>()
    private val directoryPhotos: File = File(StoragePaths.encryptedPath)
    private val directoryVideos: File = File(StoragePaths.VIDEO_PATH)
    private val folderThumbs: File = File(StoragePaths.thumbnailPath)
    private val TAG = "daudaudau"
    /**
     * Remembered from the last getListMedia call; encryptFile reads it to choose the photo or
     * video folder for every file.
     */
    var type: TypeMedia = TypeMedia.IMAGES

    var query = ""
    var mediaListLiveData: MutableLiveData<List<HiddenFileModel>> = MutableLiveData()

    var selectedFilesLiveData: MutableLiveData<MutableList<HiddenFileModel>> = MutableLiveData()
    var albumsLiveData: MutableLiveData<List<AlbumModel>> = MutableLiveData()
    /**
     * Stays -1 until insertAlbum stores the inserted album's id; encryptFile copies it into each
     * hidden file row.
     */
    var albumId: Long = -1
    var loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    var isDone: MutableLiveData<Boolean> = MutableLiveData(false)

    init {
        // Both lists start empty so the non-null assertions in getListMedia and handleEncryptFiles
        // find a value.
        selectedFilesLiveData.value = arrayListOf()
        mediaListLiveData.value = arrayListOf()

        defaultScope.launch {
            // Every emission of the album flow replaces albumsLiveData with the whole mapped list.
            getHiddenFileUseCase.getAlbums.getAlbums().collect {
                albumsLiveData.postValue(it.map { album ->
                    albumToModelMapper.map(album)
                })
            }
        }
    }

    private suspend fun listImages(): List<HiddenFileModel> = withContext(ioDispatcher) {
        getMediaFileUseCase.getImagesUseCase.repository.loadImages(page).map {
            hiddenFileToModelMapper.map(it)
        }
    }

    private suspend fun listVideos(): List<HiddenFileModel> = withContext(ioDispatcher) {
        getMediaFileUseCase.getVideosUseCase.repository.loadVideos().map {
            hiddenFileToModelMapper.map(it)
        }
    }

    fun getListMedia(type: TypeMedia = this.type) {
        this.type = type
        defaultScope.launch {
            loadingState.postValue(true)
            when (type) {
                TypeMedia.IMAGES -> {
                    // Images are appended to what is already shown: a first page of 1000 and a
                    // second of 400 give a list of 1400 and mark the data complete.
                    listMedia = ArrayList(listImages())
                    val list = mediaListLiveData.value!! + listMedia
                    mediaListLiveData.postValue(list)
                    saveMediaList(list)
                    // a page with fewer than 1000 items is the last one
                    if (listMedia.size < 1000) {
                        dataComplete = true
                    }
                    page++
                }
                TypeMedia.VIDEOS -> {
                    // Videos are loaded in one call and replace the shown list instead of
                    // appending.
                    val list = listVideos()
                    mediaListLiveData.postValue(list)
                    saveMediaList(list)
                }
                else -> {
                    val list = listVideos()
                    mediaListLiveData.postValue(list)
                    saveMediaList(list)
                }
            }
            loadingState.postValue(false)
        }
    }

    private fun saveMediaList(list: List<HiddenFileModel>) {
        savedStateHandle.set(LIST_MEDIA, list)
    }

    // True once the last page of images has been loaded.
    fun getEndReached(): Boolean = dataComplete

    fun insertAlbum(albumModel: AlbumModel) {
        defaultScope.launch {
            delay(200)
            // On a duplicate name the toast is shown on the main dispatcher, and no album is
            // inserted and no file encrypted.
            if (getHiddenFileUseCase.checkAlbumExists.checkAlbumExists(albumModel.name)) {
                withContext(mainDispatcher) {
                    ToastHelper.show(R.string.toast_duplicate_name)
                }
            } else {
                albumId = getHiddenFileUseCase.insertAlbum.insertAlbum(albumModelToEntityMapper.map(albumModel))
                handleEncryptFiles()
            }
        }
    }

    suspend fun encryptFile(
        applicationContext: Context,
        model: HiddenFileModel
    ) {
        try {
            Log.i(TAG, "encryptFile: start")

            // The name is a random 0 to 10 followed by the current milliseconds, so 7 and 1234567
            // give "71234567". The same name is used for the encrypted file and its thumbnail,
            // which sit in different folders.
            val fileName = "${(0..10).random()}${System.currentTimeMillis()}"
            val directory =
                if (type == TypeMedia.IMAGES) StoragePaths.encryptedPath else StoragePaths.VIDEO_PATH
            val encryptedFilePath = "${directory}/${fileName}"

            val secretKey = CryptoUtils.generateKey()

            val thumbPath =
                "${folderThumbs}/${fileName}"
            val futureTarget = Glide.with(appContext)
                .asBitmap()
                .load(model.originalPath)
                .thumbnail(1f)
                .submit()
            // get() blocks the calling thread until Glide has decoded the bitmap. When it is null,
            // nothing is written or deleted for this item.
            val bitmap: Bitmap? = futureTarget.get()

            if (bitmap != null) {
                Log.i(
                    TAG,
                    "encryptFile: saveThumb  = ${thumbPath} || ${Thread.currentThread().name}  ${
                        File(model.originalPath).exists()
                    } || ${model.name} "
                )

                try {
                    applicationContext.contentResolver.openOutputStream(
                        Uri.fromFile(File(thumbPath))
                    )!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                } finally {
                    // Runs even if compressing throws, so Glide's request for this bitmap is
                    // always cleared.
                    Glide.with(appContext).clear(futureTarget)
                }

                model.thumbPath = thumbPath

                CryptoUtils.encryptFile(secretKey, model.originalPath, encryptedFilePath)

                // apply changes the selected model itself, so after encryption the objects in
                // selectedFilesLiveData carry the album id and the new paths.
                val hiddenFile = hiddenFileModelToEntityMapper.map(model.apply {
                    idAlbum = albumId
                    encryptPath = encryptedFilePath
                    this.thumbPath = thumbPath
                    addedTime = System.currentTimeMillis()
                })

                getHiddenFileUseCase.insertHiddenFile.insertHiddenFile(hiddenFile)
                // The original is deleted only after the encrypted copy and its row are written.
                // If either throws, the catch below leaves the original in place.
                CryptoUtils.deleteFile(applicationContext, model.originalPath)
            }

            Log.i(TAG, "encryptFile: end ${fileName}")
        } catch (e: Exception) {
            // a file that fails is skipped so the others are still processed
            Log.e(TAG, "encryptFile: failed", e)
            withContext(mainDispatcher) { ToastHelper.show(R.string.file_error) }
        }
    }

    /**
     * Creates the target folders first, then encrypts the selection one file at a time.
     * loadingLiveData goes back to false and isDone to true even when the loop stops on an
     * exception.
     */
    fun handleEncryptFiles() {
        defaultScope.launch {
            loadingLiveData.postValue(true)
            try {
                directoryPhotos.mkdirs()
                directoryVideos.mkdirs()
                folderThumbs.mkdirs()


                // Items are handled one after another in selection order; each encryptFile call
                // catches its own failure, so one bad file does not stop the rest.
                selectedFilesLiveData.value!!.forEach {
                    encryptFile(appContext, it)
                }
            } catch (e: Exception) {

            }

            loadingLiveData.postValue(false)

            isDone.postValue(true)
        }
    }
}
