package app.ads2;

import android.util.Base64;

/**
 * Base64 text for the bytes ads.wiring.AesCipher encrypts and decrypts, on one line. The flag picks
 * the URL-safe alphabet ("-" and "_"); AesCipher passes false, the standard one.
 */
public final class ReflectUtils {
    public static String encode(byte[] bytes, boolean urlSafe) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
    }

    /** Throws IllegalArgumentException for text that is not Base64. */
    public static byte[] decode(String text, boolean urlSafe) {
        return Base64.decode(text, Base64.NO_WRAP | (urlSafe ? Base64.URL_SAFE : 0));
    }
}
