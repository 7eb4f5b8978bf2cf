/*
 * Queries the shared MediaStore tables for documents, music, images and videos, and turns each
 * usable row into a HiddenFile with its path, file name, date added, size, type and, for audio and
 * video, duration. Each loader runs one ContentResolver query and walks the cursor row by row. It
 * takes the file name from the text after the last slash of the DATA path and filters rows in code
 * by extension, duration or whether the file exists. The only state the methods share is the
 * Context used to reach the ContentResolver. Images load in pages of 1000, while the other kinds
 * are read in one pass.
 */
package app.vault.repository

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.BaseColumns
import android.provider.MediaStore
import app.domain.repository.HiddenFileDataSource
import com.melbeto.media.vault.domain.entity.HiddenFile
import com.melbeto.media.vault.domain.entity.TypeFile
import java.io.File
import java.util.concurrent.TimeUnit

class HiddenFileDataSourceImpl(private val context: Context) : HiddenFileDataSource {

    override suspend fun loadDocuments(): List<HiddenFile> {
        val list: MutableList<HiddenFile> = mutableListOf()
        // The "external" Files table spans every media type and no selection is passed, so all
        // rows come back and documents are picked out by extension below.
        val uri: Uri = MediaStore.Files.getContentUri("external")
        val projection = arrayOf(
            MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.TITLE,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Files.FileColumns._ID
        )

        // The query may return null, in which case the use block is skipped and an empty list is
        // returned.
        val cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            "date_modified DESC"
        )

        cursor?.use { cursor1 ->
            val fileCount = cursor1.count
            val titleColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.TITLE)
            val nameColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
            val dateColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
            val sizeColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.SIZE)
            val idColumn = cursor1.getColumnIndex(MediaStore.Files.FileColumns._ID)
            val pathColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATA)

            // The count check and moveToFirst guard the do-while, which would otherwise read a row
            // on an empty cursor before testing anything.
            if (fileCount > 0 && cursor1.moveToFirst()) {
                do {
                    val documentPath = cursor1.getString(pathColumn)

                    documentPath?.let {
                        // The match is case-sensitive, so a path ending in ".PDF" or ".Docx" is
                        // not listed.
                        if (it.endsWith(".pdf") ||
                            it.endsWith(".doc") ||
                            it.endsWith(".docx") ||
                            it.endsWith(".xls") ||
                            it.endsWith(".xlsx") ||
                            it.endsWith(".ppt") ||
                            it.endsWith(".pptx") ||
                            it.endsWith(".txt")) {

                            var name = ""
                            if (it != "") {
                                // For example "/storage/emulated/0/Download/a.pdf" gives "a.pdf";
                                // a path with no slash gives lastIndexOf -1 and so the whole path.
                                name = it.substring(it.lastIndexOf("/") + 1)
                            }

                            val dateAdded = cursor1.getLong(dateColumn)
                            val dataSize = cursor1.getLong(sizeColumn)

                            // Only ".txt" can reach the else branch, because the filter above
                            // admits no other extension.
                            val typeFile = when {
                                it.endsWith(".pdf") -> TypeFile.TYPE_PDF
                                it.endsWith(".doc") || it.endsWith(".docx") -> TypeFile.TYPE_WORD
                                it.endsWith(".xls") || it.endsWith(".xlsx") -> TypeFile.TYPE_EXCEL
                                it.endsWith(".ppt") || it.endsWith(".pptx") -> TypeFile.TYPE_PP
                                else -> TypeFile.TYPE_TEXT
                            }

                            list.add(
                                HiddenFile(
                                    originalPath = it,
                                    name = name,
                                    createdTime = dateAdded,
                                    typeFile = typeFile,
                                    size = dataSize
                                )
                            )
                        }
                    }
                } while (cursor1.moveToNext())
            }
            cursor1.close()
        }

        // Entries keep the query's date_modified descending order, newest first.
        return list
    }

    override suspend fun loadAudios(): List<HiddenFile> {
        val result: MutableList<HiddenFile> = mutableListOf()
        val uri: Uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.MediaColumns.DATE_ADDED
        )

        // The selection keeps only rows flagged as music, and the sort has no direction, so rows
        // come back in ascending date_modified order.
        val cursor = context.contentResolver.query(
            uri,
            projection,
            MediaStore.Audio.Media.IS_MUSIC + " != 0",
            null,
            MediaStore.Audio.Media.DATE_MODIFIED
        )

        cursor?.use { cursor1 ->
            val count = cursor1.count

            // Rows are visited by absolute position, and the column indexes are looked up again on
            // each row.
            for (i in 0 until count) {
                cursor1.moveToPosition(i)
                val pathColumn = cursor1.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)
                val durationColumn = cursor1.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
                cursor1.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val dateColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val sizeColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.SIZE)

                // A missing DATA column gives a null path, and such a row is skipped at the null
                // check below.
                val audioPath = if (pathColumn != -1) {
                    cursor1.getString(pathColumn)
                } else {
                    null
                }

                // MediaStore stores duration in milliseconds.
                val duration = cursor1.getInt(durationColumn)

                var name = ""
                if (audioPath != null && audioPath != "") {
                    name = audioPath.substring(audioPath.lastIndexOf("/") + 1)
                }

                val dateAdded = cursor1.getLong(dateColumn)
                if (audioPath != null) {
                    val audio = HiddenFile(
                        originalPath = audioPath,
                        name = name,
                        duration = TimeUnit.MILLISECONDS.toMillis(duration.toLong()).toInt(),
                        createdTime = dateAdded,
                        size = cursor1.getLong(sizeColumn),
                        typeFile = TypeFile.TYPE_AUDIO
                    )

                    // Only files still on disk and longer than one second are kept; an 800 ms clip
                    // is dropped even though its row was read.
                    if (File(audioPath).exists() && duration > 1000) {
                        result.add(audio)
                    }
                }
            }
            cursor1.close()
        }
        // The result keeps ascending date_modified order, oldest first.
        return result
    }

    /**
     * Unlike the other loaders this is not a suspend function; callers page through images with
     * page 0, 1, 2 and so on.
     */
    override fun loadImages(page: Int): List<HiddenFile> {
        val list: MutableList<HiddenFile> = mutableListOf()
        val uri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media.DATA,
            BaseColumns._ID,
            MediaStore.MediaColumns.DATE_ADDED,
            MediaStore.MediaColumns.SIZE
        )

        var cursor: Cursor? = null
        // Android 11 and newer take limit, offset and sort as a Bundle of query arguments; older
        // releases get them appended to the sort-order string as SQL.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.Q) {
            cursor = context.contentResolver.query(
                uri,
                projection,
                Bundle().apply {
                    putInt(ContentResolver.QUERY_ARG_LIMIT, 1000)
                    // Page 2, for example, gives offset 2000 and so rows 2000 to 2999 in
                    // descending date_modified order.
                    putInt(ContentResolver.QUERY_ARG_OFFSET, page * 1000)
                    putStringArray(
                        ContentResolver.QUERY_ARG_SORT_COLUMNS,
                        arrayOf(MediaStore.Images.Media.DATE_MODIFIED)
                    )
                    putInt(
                        ContentResolver.QUERY_ARG_SORT_DIRECTION,
                        ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
                    )
                },
                null
            )
        } else {
            val sortOrder =
                MediaStore.Images.Media.DATE_MODIFIED + " DESC LIMIT 1000 OFFSET ${page * 1000}"
            // Both branches ask for the same window of rows, newest modified first.
            cursor = context.contentResolver.query(uri, projection, null, null, sortOrder)
        }

        cursor?.use { cursor1 ->
            val fileCount = cursor1.count

            for (i in 0 until fileCount) {
                cursor1.moveToPosition(i)
                val pathColumn = cursor1.getColumnIndex(MediaStore.Images.Media.DATA)
                val dateColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                val sizeColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.SIZE)

                // DATA can be null for a row; such a row has no file to hide.
                val path = cursor1.getString(pathColumn) ?: continue

                var name = ""
                if (path != null && path != "") {
                    name = path.substring(path.lastIndexOf("/") + 1)
                }

                // A missing column yields 0 rather than failing the row.
                val dateAdded = if (dateColumn == -1) {
                    0L
                } else {
                    cursor1.getLong(dateColumn)
                }
                val dataSize = if (sizeColumn == -1) {
                    0L
                } else {
                    cursor1.getLong(sizeColumn)
                }

                val photo = HiddenFile(
                    originalPath = path,
                    name = name,
                    createdTime = dateAdded,
                    size = dataSize,
                    typeFile = TypeFile.TYPE_PHOTO
                )

                // Rows whose file is no longer on disk are dropped, so a page can hold fewer than
                // 1000 entries.
                if (File(path).exists()) {
                    list.add(photo)
                }
            }
            cursor1.close()
        }
        return list
    }

    override suspend fun loadVideos(): List<HiddenFile> {
        val result: MutableList<HiddenFile> = mutableListOf()
        val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Video.VideoColumns.DATA,
            MediaStore.Video.VideoColumns.DURATION,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.MediaColumns.DATE_ADDED,
        )

        // With no direction in the sort, rows arrive in ascending date_modified order, and the
        // insert at index 0 below reverses that.
        val cursor = context.contentResolver.query(
            uri,
            projection,
            null,
            null,
            MediaStore.Video.Media.DATE_MODIFIED
        )

        cursor?.use { cursor1 ->
            val fileCount = cursor1.count

            for (i in 0 until fileCount) {
                cursor1.moveToPosition(i)

                val pathColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATA)
                val durationColumn = cursor1.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                cursor1.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                val sizeColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.SIZE)
                val dateColumn = cursor1.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
                // getColumnIndexOrThrow throws if _ID is not in the cursor, unlike the other
                // lookups, which fall back on -1.
                val id =
                    cursor1.getLong(cursor1.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))

                // A missing DATA column gives an empty path; that row passes the null check below
                // but fails the exists check, since File("") does not exist.
                val path = if (pathColumn == -1) {
                    ""
                } else {
                    cursor1.getString(pathColumn)
                }

                // Zero stands for both a missing column and a zero-length video, and both are
                // skipped below.
                val duration = if (durationColumn == -1) {
                    0
                } else {
                    cursor1.getInt(durationColumn)
                }

                val name = if (path == null || path == "") {
                    ""
                } else {
                    path.substring(path.lastIndexOf("/") + 1)
                }

                val size = if (sizeColumn == -1) {
                    0L
                } else {
                    cursor1.getLong(sizeColumn)
                }

                val dateAdded = if (dateColumn == -1) {
                    0L
                } else {
                    cursor1.getLong(dateColumn)
                }

                // Rows are skipped when the path is null or the duration is 0.
                if (!(path == null || duration == 0)) {
                    val video = HiddenFile(
                        originalPath = path,
                        name = name,
                        duration = duration,
                        size = size,
                        createdTime = dateAdded,
                        typeFile = TypeFile.TYPE_VIDEO
                    )
                    if (File(path).exists()) {
                        // Prepending turns ascending rows t1 < t2 < t3 into [t3, t2, t1], so the
                        // list is newest modified first.
                        result.add(0, video)
                    }
                }
            }
            cursor1.close()
        }
        return result
    }

}
