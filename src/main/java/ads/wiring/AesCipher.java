/*
 * Encrypts and decrypts byte arrays with AES/CBC/PKCS5Padding through one Cipher object that is
 * created on first use and shared by all callers. encrypt puts the cipher-chosen IV in front of
 * the ciphertext and encodes the result with ReflectUtils.encode. decrypt decodes the input,
 * splits off the first 16 bytes as the IV and reverses the step. Checked crypto failures are
 * rethrown as zzaaw.
 */
package ads.wiring;

import com.google.android.gms.internal.ads.zzaaw;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.ads2.ReflectUtils;

public final class AesCipher {
    /**
     * A Cipher keeps state between init and doFinal, so every use of this shared instance goes
     * through encryptLock.
     */
    public static Cipher cipher;
    /**
     * cipherLock only guards creation in getCipher, while encryptLock guards the whole
     * init-and-use sequence.
     */
    public static final Object encryptLock = new Object();
    public static final Object cipherLock = new Object();

    // Lazily creates the cipher instance shared by all callers.
    public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        synchronized (AesCipher.cipherLock) {
            if (AesCipher.cipher == null) {
                AesCipher.cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            }
            return AesCipher.cipher;
        }
    }

    // Returns the encoded IV followed by the ciphertext.
    public final String encrypt(byte[] encryptionKey, byte[] payloadBytes) throws zzaaw {
        int keyLength = encryptionKey.length;
        try {
            SecretKeySpec k = new SecretKeySpec(encryptionKey, "AES");
            byte[] encrypted_text;
            byte[] iv_bytes;
            // Holding the lock across init, doFinal and getIV keeps another thread from
            // re-initialising the shared cipher between these steps with a different key or IV.
            synchronized (encryptLock) {
                // No IV is passed, so the cipher supplies one for CBC encryption, and getIV reads
                // it back while the lock is still held. The key must be 16, 24 or 32 bytes, or
                // InvalidKeyException is thrown and wrapped.
                AesCipher.getCipher().init(Cipher.ENCRYPT_MODE, (Key) k, (SecureRandom) null);
                encrypted_text = AesCipher.getCipher().doFinal(payloadBytes);
                iv_bytes = AesCipher.getCipher().getIV();
            }
            // For example, a 20-byte payload pads to 32 bytes and gets a 16-byte IV in front,
            // giving 48 bytes before encoding. A 16-byte payload gains a full padding block: 32 +
            // 16 bytes.
            int output_size = encrypted_text.length + iv_bytes.length;
            ByteBuffer encrypted_bytes = ByteBuffer.allocate(output_size);
            encrypted_bytes.put(iv_bytes).put(encrypted_text);
            ((Buffer) encrypted_bytes).flip();
            byte[] result = new byte[output_size];
            encrypted_bytes.get(result);
            return ReflectUtils.encode(result, false);
        } catch (NoSuchAlgorithmException e) {
            throw new zzaaw(e);
        } catch (InvalidKeyException e) {
            throw new zzaaw(e);
        } catch (IllegalBlockSizeException e) {
            throw new zzaaw(e);
        } catch (NoSuchPaddingException e) {
            throw new zzaaw(e);
        } catch (BadPaddingException e) {
            throw new zzaaw(e);
        }
    }

    // Expects the decoded input to start with a 16-byte IV followed by the ciphertext.
    public final byte[] decrypt(byte[] encryptionKey, String payloadString) throws zzaaw {
        int keyLength = encryptionKey.length;
        try {
            byte[] fetched_bytes = ReflectUtils.decode(payloadString, false);
            int fetched_bytes_size = fetched_bytes.length;
            // The input must be longer than the 16 IV bytes; 16 or fewer bytes throws zzaaw with
            // no cause. A 48-byte input splits into a 16-byte IV and 32 bytes of ciphertext. A
            // ciphertext length that is not a multiple of 16 fails in doFinal.
            if (fetched_bytes_size > 16) {
                ByteBuffer fetched_bytes_buffer = ByteBuffer.allocate(fetched_bytes_size);
                fetched_bytes_buffer.put(fetched_bytes);
                ((Buffer) fetched_bytes_buffer).flip();
                byte[] iv_bytes = new byte[16];
                byte[] payload_bytes = new byte[fetched_bytes_size - 16];
                fetched_bytes_buffer.get(iv_bytes);
                fetched_bytes_buffer.get(payload_bytes);
                SecretKeySpec k = new SecretKeySpec(encryptionKey, "AES");
                synchronized (encryptLock) {
                    AesCipher.getCipher().init(Cipher.DECRYPT_MODE, k, new IvParameterSpec(iv_bytes));
                    return AesCipher.getCipher().doFinal(payload_bytes);
                }
            }
            throw new zzaaw();
        } catch (NoSuchAlgorithmException e) {
            throw new zzaaw(e);
        } catch (InvalidKeyException e) {
            throw new zzaaw(e);
        } catch (IllegalBlockSizeException e) {
            throw new zzaaw(e);
        } catch (NoSuchPaddingException e) {
            throw new zzaaw(e);
        } catch (BadPaddingException e) {
            throw new zzaaw(e);
        } catch (InvalidAlgorithmParameterException e) {
            throw new zzaaw(e);
        } catch (IllegalArgumentException e) {
            throw new zzaaw(e);
        }
    }
}
