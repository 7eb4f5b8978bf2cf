package crypto

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Base64
import com.melbeto.media.vault.models.HiddenFileModel
import utils.PreferenceStore
import java.io.File
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** Hides and reveals the vault's files with the app's one AES key. */
object CryptoUtils {
    private const val TRANSFORMATION = "AES"

    /** The vault's key, made once on first entry (HomeViewModel) and kept as "secretKeyPref". */
    @JvmStatic
    fun generateKey(): SecretKey {
        val encoded = Base64.decode(PreferenceStore.getString("secretKeyPref", ""), Base64.NO_WRAP)
        return SecretKeySpec(encoded, TRANSFORMATION)
    }

    /** Encrypts the file at [source] into [target] a buffer at a time, so no file is held whole in memory. */
    @JvmStatic
    fun encryptFile(key: SecretKey, source: String, target: String) = copy(cipher(Cipher.ENCRYPT_MODE, key), source, target)

    /** Decrypts the encrypted file at [source] into [target] a buffer at a time. */
    @JvmStatic
    fun decryptFile(source: String, target: String) = copy(cipher(Cipher.DECRYPT_MODE, generateKey()), source, target)

    /** Deletes the file and tells the media store it is gone. */
    @JvmStatic
    fun deleteFile(context: Context, path: String) {
        File(path).delete()
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }

    /** Decrypts the hidden file into the app's cache, under its own name, and returns that path. */
    @JvmStatic
    fun decryptToCache(context: Context, file: HiddenFileModel): String {
        val target = File(context.cacheDir, file.name)
        decryptFile(file.encryptPath, target.path)
        return target.absolutePath
    }

    // Gives the same bytes as doFinal over the whole file, the form the vault has always written.
    private fun copy(cipher: Cipher, source: String, target: String) {
        val file = File(target)
        file.parentFile?.mkdirs()
        File(source).inputStream().use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read = input.read(buffer)
                while (read >= 0) {
                    cipher.update(buffer, 0, read)?.let(output::write)
                    read = input.read(buffer)
                }
                output.write(cipher.doFinal())
            }
        }
    }

    private fun cipher(mode: Int, key: SecretKey): Cipher = Cipher.getInstance(TRANSFORMATION).apply { init(mode, key) }
}
