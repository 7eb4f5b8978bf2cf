package fileutils

import java.io.File

/** Creates the folder (and its parents) if it does not exist yet. */
fun ensureDirectory(directory: File) {
    if (!directory.exists()) directory.mkdirs()
}
