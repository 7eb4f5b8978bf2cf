/*
 * Exposes the stream's internal array directly; only the first size() bytes hold written data.
 */
package app.io.files

import java.io.ByteArrayOutputStream

class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    val buffer: ByteArray
        get() = buf
}
