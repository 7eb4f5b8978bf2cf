/*
 * A view model for one album's detail screen. It reads the album from the saved state, streams
 * that album's hidden files and the other albums into LiveData, and turns UI events into
 * background work through the hidden-file use case and CryptoUtils. Deleting, unhiding, renaming,
 * moving, sharing and encrypting run in coroutines and post isLoading or isEncrypting around the
 * work; most of them post isViewAlbum false to leave selection mode. The selection lives in
 * selectedFiles: moving, new-album insertion and sharing read it, and unhiding clears it. list,
 * encryptFile and the albums collector dereference `album` with `!!`, so they need the "album"
 * argument in the saved state.
 */
package com.melbeto.media.vault.viewmodels

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.di.BaseViewModel
import com.melbeto.media.vault.R
import com.melbeto.media.vault.domain.entity.TypeFile
import com.melbeto.media.vault.models.AlbumModel
import com.melbeto.media.vault.models.HiddenFileModel
import com.melbeto.media.vault.models.events.HiddenFileEvent
import com.melbeto.media.vault.models.mapper.AlbumModelToAlbum
import com.melbeto.media.vault.models.mapper.AlbumToAlbumModel
import com.melbeto.media.vault.models.mapper.HiddenFileModelToHiddenFile
import com.melbeto.media.vault.models.mapper.HiddenFileToHiddenFileModel
import com.bumptech.glide.Glide
import ad.admob.ToastUtils.showToast
import crypto.CryptoUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.StoragePaths
import hiddenfile.usecase.HiddenFileUseCase
import utils.StringUtils
import utils.clearDir
import java.io.File

/**
 * The constructor parameters are public vals. The stored context supplies strings, the content
 * resolver and FileProvider URIs inside background coroutines.
 */
class DetailAlbumViewModel(
    val context: Context,
    val getHiddenFileUseCase: HiddenFileUseCase,
    val hiddenFileToModelMapper: HiddenFileToHiddenFileModel,
    val modelToHiddenFileMapper: HiddenFileModelToHiddenFile,
    val albumModelToAlbumMapper: AlbumModelToAlbum,
    val albumToAlbumModelMapper: AlbumToAlbumModel,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * loadingText is a plain field, not LiveData, so observers see it only when they read it.
     * Every caller sets it before posting isLoading true, so the message is in place when the
     * dialog appears.
     */
    fun setLoadingMessage(message: String) {
        loadingText = message
    }

    /**
     * Starts as an empty list so observers get a value before list() posts the first query result.
     */
    val hiddenFilesLive = MutableLiveData<List<HiddenFileModel>>(emptyList())
    /**
     * Selection-mode flag. The init block restores it from the saved state under isViewAlbumKey.
     */
    val isViewAlbum = MutableLiveData(false)
    /**
     * Filled by the UI and read from background coroutines. handleMoveHiddenFiles copies it with
     * toList by default, while insertAlbum and shareHiddenFiles map it directly.
     */
    val selectedFiles = mutableListOf<HiddenFileModel>()
    @JvmField
    var loadingText: String = ""
    val isLoading = MutableLiveData(false)
    /**
     * Holds -1 until a MoveHiddenFiles event or insertAlbum assigns it. handleMoveHiddenFiles
     * reads it when its coroutine runs.
     */
    var albumId: Long = -1
    val albumsLive = MutableLiveData<List<AlbumModel>>()

    /**
     * Has no initial value, so it stays null until the first handleEncryptFiles call posts true.
     */
    val isEncrypting = MutableLiveData<Boolean>()

    val listItemInAlbumKey = "LIST_ITEM_IN_ALBUM"
    val isViewAlbumKey = "IS_VIEW_ALBUM"

    var album: AlbumModel? = null

    init {
        // A missing "album" argument leaves album null, and the later `!!` uses then throw.
        savedStateHandle.get<AlbumModel>("album")?.let {
            album = it
        }

        savedStateHandle.get<Boolean>(isViewAlbumKey)?.let {
            isViewAlbum.value = it
        }
        // This collector runs for the life of defaultScope. It reposts the filtered album list on
        // each emission of getAlbums, so renames and inserts elsewhere show up as move targets.
        defaultScope.launch {
            getHiddenFileUseCase.getAlbums().collect {
                var allAlbum = it.map { album -> albumToAlbumModelMapper.map(album) }
                // Hides the album being viewed from the list of move targets. This needs the
                // "album" argument in the saved state; without it the `!!` throws inside the collector.
                allAlbum = allAlbum.filter { it.id != album!!.id }
                albumsLive.postValue(allAlbum)
            }
        }

    }

    fun onEvent(it: HiddenFileEvent) {
        when (it) {
            is HiddenFileEvent.DeleteHiddenFiles -> {
                // The empty check runs on the calling thread before any coroutine starts, so no
                // loading dialog flashes for an empty selection.
                if (it.hiddenFileModels.isEmpty()) {
                    showToast(R.string.toast_move_empty)
                    return
                }
                defaultScope.launch {
                    setLoadingMessage(context.getString(R.string.dialog_deleting))
                    isLoading.postValue(true)
                    // The database rows are removed before the encrypted files and thumbnails are
                    // deleted from disk.
                    getHiddenFileUseCase
                        .deleteHiddenFiles(it.hiddenFileModels.map { modelToHiddenFileMapper.map(it) })
                    it.hiddenFileModels.forEach {
                        CryptoUtils.deleteFile(context, it.encryptPath)
                        CryptoUtils.deleteFile(context, it.thumbPath)
                    }
                    isLoading.postValue(false)
                    isViewAlbum.postValue(false)

                }
            }

            is HiddenFileEvent.UnHideHiddenFiles -> {
                // The event's fields are captured before launch, so the coroutine works on this
                // event's list.
                val isOriginPath = it.isOriginPath
                val hiddenFileModels = it.hiddenFileModels
                defaultScope.launch {
                    setLoadingMessage(context.getString(R.string.dialog_unhiding))
                    isLoading.postValue(true)
                    for (model in hiddenFileModels) {
                        // With isOriginPath, each file is decrypted back over its original path;
                        // otherwise it goes to StoragePaths.restorePath under a name that does not
                        // yet exist there.
                        if (isOriginPath) {
                            CryptoUtils.decryptFile(model.encryptPath, model.originalPath)
                            StringUtils.notifyMediaScan(context, model.originalPath)
                        } else {
                            // The file name is the last "/" segment of the original path.
                            val fileName = model.originalPath.split("/").last()
                            var destPath =
                                StoragePaths.restorePath + "/" + fileName
                            var n = 1
                            // Adds " (n)" before the extension until the name is free. For
                            // example, with "photo.jpg" and "photo (1).jpg" taken, the result is
                            // "photo (2).jpg". For "a.tar.gz" the suffix goes before the last dot
                            // only, giving "a.tar (1).gz". A name with no dot, such as "notes",
                            // becomes "notes (1)", because substringBeforeLast returns the whole
                            // string.
                            while (File(destPath).exists()) {
                                destPath = StoragePaths.restorePath + "/" + fileName.substringBeforeLast('.') + " (" + n++ + ")" +
                                    (if ('.' in fileName) "." + fileName.substringAfterLast('.') else "")
                            }
                            CryptoUtils.decryptFile(model.encryptPath, destPath)
                            StringUtils.notifyMediaScan(context, destPath)
                        }
                        // Each file's row, encrypted copy and thumbnail are removed right after it
                        // is decrypted. Files handled before a failure therefore stay restored and
                        // removed.
                        getHiddenFileUseCase.deleteHiddenFile(modelToHiddenFileMapper.map(model))
                        CryptoUtils.deleteFile(context, model.encryptPath)
                        CryptoUtils.deleteFile(context, model.thumbPath)
                    }
                    // The selection is cleared here, but isViewAlbum is not posted, unlike the
                    // other actions.
                    selectedFiles.clear()
                    isLoading.postValue(false)
                }
            }

            is HiddenFileEvent.RenameHiddenFile -> {
                val newName = it.newName
                val model = it.hiddenFileModel
                defaultScope.launch {
                    // The renamed model is written back through insertHiddenFile; its id comes
                    // from the existing model.
                    getHiddenFileUseCase.insertHiddenFile(modelToHiddenFileMapper.map(model.apply {
                        // Keeps the text after the last dot as the extension, e.g. "old.name.pdf"
                        // renamed to "new" becomes "new.pdf"; a name without a dot gets none. The
                        // model is changed in place before it is mapped.
                        this.name = if ('.' in this.name) newName + "." + this.name.substringAfterLast('.') else newName
                    }))
                    isViewAlbum.postValue(false)
                }
            }

            is HiddenFileEvent.MoveHiddenFiles -> {
                // albumId is set before the move starts, because handleMoveHiddenFiles reads it
                // inside its coroutine.
                albumId = it.idNewAlbum
                handleMoveHiddenFiles(it.hiddenFiles)
            }

            else -> {}
        }
    }

    /** Moves the files (the selection by default) into the album [albumId] and leaves edit mode. */
    fun handleMoveHiddenFiles(files: List<HiddenFileModel> = selectedFiles.toList()) {
        defaultScope.launch {
            // Each file's idAlbum is replaced by albumId before the batch insert. Every other
            // field keeps the model's value.
            getHiddenFileUseCase.insertHiddenFiles(files.map {
                val model = modelToHiddenFileMapper.map(it)
                model.idAlbum = albumId
                model
            })
            isViewAlbum.postValue(false)
        }
    }

    suspend fun encryptFile(context: Context, model: HiddenFileModel) {
        // Any exception ends the method with an error toast. A row is inserted only after every
        // earlier step has succeeded.
        try {
            // The name is a random 0–10 prefix joined to the current millis. For example, 3 and
            // 123456 give "3123456". The same name is used for the encrypted file and the
            // thumbnail, which sit in different directories.
            val filename = "" + (0..10).random() + System.currentTimeMillis()
            val encryptedFilePath = StoragePaths.encryptedPath + "/$filename"
            val secretKey = CryptoUtils.generateKey()
            val fullThumbPath = thumbDir.path+"/"+filename
            // submit().get() blocks until Glide loads the bitmap, so this must run off the main
            // thread, as it does from handleEncryptFiles' defaultScope. Glide throws if get() is
            // called on the main thread.
            val thumbResult =Glide.with(this.context)
                .asBitmap()
                .load(model.originalPath)
                .thumbnail(1f)
                .submit()
                .get()

            if (thumbResult == null) return
            // The thumbnail is written as a JPEG at quality 80 through the content resolver to a
            // file URI in thumbDir.
            val ostream = context.contentResolver.openOutputStream(File(fullThumbPath).toUri())!!
            ostream.use { out ->
                thumbResult.compress(
                    Bitmap.CompressFormat.JPEG,
                    80,
                    out
                )
            }
            model.thumbPath = fullThumbPath
            CryptoUtils.encryptFile(secretKey, model.originalPath, encryptedFilePath)
            // album must be set here; a null album throws and is caught below as a file error.
            model.idAlbum = album!!.id
            model.encryptPath = encryptedFilePath
            model.thumbPath = fullThumbPath
            model.addedTime = System.currentTimeMillis()
            getHiddenFileUseCase.insertHiddenFile(
                modelToHiddenFileMapper.map(model)
            )
            // The original file is deleted only after the encrypted copy and its row exist.
            CryptoUtils.deleteFile(context, model.originalPath)
            withContext(Dispatchers.Main) {
                showToast(R.string.encrypt_success)
            }

        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                showToast(R.string.file_error)
            }
        }
    }

    /**
     * These are the directories handleEncryptFiles prepares before encryptFile writes into them.
     * thumbDir also gives encryptFile its thumbnail path.
     */
    private val encryptDir: File = File(StoragePaths.encryptedPath)
    private val workDir: File = File(StoragePaths.tempPath)
    private val thumbDir: File = File(StoragePaths.thumbnailPath)


    fun insertAlbum(albumModel: AlbumModel) {
        defaultScope.launch {
            delay(200)

            // The duplicate check is by name only. A match shows a toast on the main dispatcher
            // and creates nothing.
            val albumExists = getHiddenFileUseCase.checkAlbumExists(albumModel.name)
            if (albumExists) {
                withContext(mainDispatcher) {
                    showToast(R.string.toast_duplicate_name)
                }
                return@launch
            }
            // The new album's id becomes albumId. The nested launch then moves the current
            // selection into it and leaves selection mode.
            albumId = getHiddenFileUseCase.insertAlbum.insertAlbum(albumModelToAlbumMapper.map(albumModel))
            defaultScope.launch {
                getHiddenFileUseCase.insertHiddenFiles(selectedFiles.map {
                    val model = modelToHiddenFileMapper.map(it)
                    model.idAlbum = albumId
                    model
                })
                isViewAlbum.postValue(false)
            }
        }
    }

    /**
     * Encrypts one file given by path. Each call clears workDir and ensures the encrypted and
     * thumbnail directories exist. The model is built from the file's name, absolute path,
     * last-modified time and length. isEncrypting is posted false whether or not the work threw.
     */
    fun handleEncryptFiles(filePath: String) {
        defaultScope.launch {
            isEncrypting.postValue(true)
            try {
                encryptDir.mkdirs()
                workDir.clearDir()
                thumbDir.mkdirs()
                val file = File(filePath)
                val hiddenFileModel = HiddenFileModel(
                    name = file.name,
                    originalPath = file.absolutePath,
                    createdTime = file.lastModified(),
                    size = file.length()
                )
                encryptFile(context,hiddenFileModel)
            } catch (e: Exception) {
            }
            isEncrypting.postValue(false)
        }
    }

    fun openWithFile(context: Context, hiddenFile: HiddenFileModel) {
        // This runs on the main dispatcher, so decryptToCache and the activity start happen on the
        // UI thread.
        uiScope.launch(Dispatchers.Main) {
            isLoading.postValue(true)
            val cachePath = CryptoUtils.decryptToCache(context,hiddenFile)
            val cacheFile = File(cachePath)
            var uri: Uri?
            if (cacheFile.exists()) {
                // The authority "<package>.provider" must match a FileProvider declared for the
                // app, or getUriForFile throws.
                uri = FileProvider.getUriForFile(
                    context,
                    "${context.applicationContext.packageName}.provider",
                    cacheFile
                )
            } else uri = null
            // Loading ends and selection mode is left even when decryption produced no file; only
            // then does the method stop without opening anything.
            isLoading.postValue(false)
            isViewAlbum.postValue(false)
            if (uri == null) return@launch
            val intent = Intent(Intent.ACTION_VIEW)
            // The MIME type comes from the URI's extension; an unknown extension gives a null type
            // and leaves the choice to the chooser.
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            intent.setDataAndType(
                uri,
                if (extension != null) MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) else null
            )
            // The read-grant flag lets the chosen app open the FileProvider URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            val chooser = Intent.createChooser(
                intent,
                "Open File"
            )
            try {
                context.startActivity(chooser)
            } catch (e: ActivityNotFoundException) {
                showToast(context.getString(R.string.file_error))
            }
        }
    }

    fun shareHiddenFiles(context: Context) {
        defaultScope.launch {
            setLoadingMessage(this@DetailAlbumViewModel.context.getString(R.string.text_encrypting))
            isLoading.postValue(true)
            val cacheFiles = selectedFiles.map {
                File(CryptoUtils.decryptToCache(context,it))
            }
            isLoading.postValue(false)
            isViewAlbum.postValue(false)
            val uris = ArrayList<Uri>()
            cacheFiles.forEach {
                // A file missing from the cache is left out of the share.
                if (it.exists()) {
                    uris.add(FileProvider.getUriForFile(
                        context,
                        "${context.applicationContext.packageName}.provider",
                        it
                    ))
                }
            }


            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "*/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            context.startActivity(Intent.createChooser(intent, "Share Multi file"))
        }
    }

    /**
     * Collects the current album's files for as long as defaultScope lives. Each emission maps
     * document and audio types to a large icon; other types get 0, meaning no icon resource.
     */
    fun list() {
        defaultScope.launch {
            val id = album!!.id
            getHiddenFileUseCase.getHiddenFiles(id).collect {
                val resList = it.map { hiddenFile ->
                    val iconRes: Int = when (hiddenFile.typeFile) {
                        TypeFile.TYPE_TEXT -> R.drawable.ic_large_text
                        TypeFile.TYPE_PDF -> R.drawable.ic_large_pdf
                        TypeFile.TYPE_WORD -> R.drawable.ic_large_word
                        TypeFile.TYPE_EXCEL -> R.drawable.ic_large_excel
                        TypeFile.TYPE_PP -> R.drawable.ic_large_pp
                        TypeFile.TYPE_AUDIO -> R.drawable.ic_large_audio
                        else -> 0
                    }

                    hiddenFileToModelMapper.map(hiddenFile, iconRes)
                }
                // The list is posted before the cleanup below, so rows whose encrypted file is
                // missing still appear in this emission.
                hiddenFilesLive.postValue(resList)
                withContext(Dispatchers.IO){
                    // Rows whose encrypted file no longer exists are deleted, together with their
                    // thumbnails and a media-scan notice.
                    it.forEach {
                        if (!File(it.encryptPath).exists()){
                            getHiddenFileUseCase.deleteHiddenFile(it)
                            val thumbPath = it.thumbPath
                            // On Android 11+ the thumbnail is removed through its content URI
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                val thumbFile = File(thumbPath)
                                val uri: Uri? = if (thumbFile.exists()) {
                                    FileProvider.getUriForFile(
                                        context,
                                        "${context.applicationContext.packageName}.provider",
                                        thumbFile
                                    )
                                } else null
                                // ContentResolver.delete returns the number of rows removed; only
                                // a count of 1 triggers the media scan.
                                if (uri != null && context.contentResolver.delete(uri, null, null) == 1) {
                                    StringUtils.notifyMediaScan(context, thumbPath)
                                }
                            } else {
                                val thumbFile = File(thumbPath)
                                if (thumbFile.exists()) {
                                    thumbFile.delete()
                                    StringUtils.notifyMediaScan(context, thumbPath)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
