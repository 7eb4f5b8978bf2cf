package storage

import android.os.Environment

/**
 * Where the vault keeps its files. The vault folder sits on shared storage so that, with "show
 * data" on, it survives a reinstall; the marker file inside it records that choice.
 */
object StoragePaths {
    private val externalRoot: String = Environment.getExternalStorageDirectory().absolutePath

    @JvmField
    val vaultFolderPath = "$externalRoot/.CalculatorVault"

    /** Folder of vault.db; SQLite does not create it, so setup makes it first. */
    @JvmField
    val databaseFolder = "$vaultFolderPath/.db"

    @JvmField
    val encryptedPath = "$vaultFolderPath/.photos"

    @JvmField
    val VIDEO_PATH = "$vaultFolderPath/.videos"

    @JvmField
    val AUDIO_PATH = "$vaultFolderPath/.audios"

    @JvmField
    val DOCUMENT_PATH = "$vaultFolderPath/.documents"

    @JvmField
    val thumbnailPath = "$vaultFolderPath/.thumbnails"

    @JvmField
    val tempPath = "$vaultFolderPath/.temp"

    /** Public folder that unhidden files go to when they do not return to their original path. */
    @JvmField
    val restorePath = "$externalRoot/${Environment.DIRECTORY_DOWNLOADS}/VaultRestore"

    /** The "keep data after reinstall" marker: its folder, name and the value it holds, encoded. */
    @JvmField
    val checkFileDirectory = vaultFolderPath

    const val checkFileName = ".show_data"

    const val checkFileContent = "keep vault data after reinstall"
}
