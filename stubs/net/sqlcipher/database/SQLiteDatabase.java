/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (android-database-sqlcipher), with
 * only the two members the app calls. SQLCipher's native cipher library cannot load on a JVM host,
 * so nothing is loaded and the database is stored as plain, unencrypted SQLite (see SupportFactory).
 */
package net.sqlcipher.database;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /**
     * SQLCipher loads its native library here. This stand-in has no native library to load.
     */
    public static void loadLibs(Context context) {
    }

    /**
     * The passphrase characters as UTF-8 bytes, the key form SupportFactory takes.
     */
    public static byte[] getBytes(char[] data) {
        ByteBuffer encoded = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOfRange(encoded.array(), encoded.position(), encoded.limit());
    }
}
