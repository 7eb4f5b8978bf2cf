package app.io.files

import ad.admob.SafeUtils
import java.io.File
import kotlin.io.FileWalkDirection

internal object FileUtils : SafeUtils() {

    // Tries to delete every file, even after a failure; false if any file remains.
    inline fun File.deleteRecursively(): Boolean {
        var result = true
        for (file in FileTreeWalk(this, FileWalkDirection.BOTTOM_UP)) {
            // delete() is evaluated before && result, so an earlier failure never skips a
            // deletion.
            result = (file.delete() || !file.exists()) && result
        }
        return result
    }

}
