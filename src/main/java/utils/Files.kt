package utils

import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.File

/** Empties the folder (its files and sub-folders) and keeps it, creating it if absent. */
fun File.clearDir() {
    listFiles()?.forEach { it.deleteRecursively() }
    mkdirs()
}

/** Offers the file to other apps (ACTION_SEND) through the app's FileProvider. */
fun File.shareFile(context: Context) {
    val uri = FileProvider.getUriForFile(context, "com.melbeto.media.vault.provider", this)
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "*/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    context.startActivity(Intent.createChooser(intent, name))
}
