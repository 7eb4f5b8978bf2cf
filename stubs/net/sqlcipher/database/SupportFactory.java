/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher).
 * SQLCipher's native cipher library cannot load on a JVM host, so this factory hands every open on
 * to androidx.sqlite's FrameworkSQLiteOpenHelperFactory: the database is stored as plain,
 * unencrypted SQLite and the passphrase is kept but not applied. A vault.db written by the real
 * SQLCipher cannot be opened through it.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
