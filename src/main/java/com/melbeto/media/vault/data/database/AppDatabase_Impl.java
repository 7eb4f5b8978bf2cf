/*
 * Room database implementation for four tables: hidden files, albums, locked apps and a password
 * row. It hands out one DAO instance per DAO type, creating each lazily. It also builds the open
 * helper that creates, drops and validates the schema, and it empties every table on request.
 * `createOpenHelper` plugs a `RoomOpenHelper` delegate into the configured SQLite open-helper
 * factory. That delegate then drives table creation, destructive drops, schema checks and
 * open-time setup, and passes each event on to registered callbacks. The three DAO getters share
 * one lock, the instance itself. No auto-migrations, migration specs or type converters are
 * declared.
 */
package com.melbeto.media.vault.data.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AlbumHiddenFileDao;
import app.data.dao.AppModelDao;
import app.data.dao.AppModelDao_Impl;
import app.data.dao.FileDao;
import app.data.dao.PassWordDao;
import app.data.dao.PassWordDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is null until its getter first runs. The fields are volatile so the unlocked
     * first read in a getter sees a fully built DAO published by another thread.
     */
    public volatile FileDao fileDao;
    public volatile AppModelDao appModelDao;

    public volatile PassWordDao passWordDao;

    @Override // com.melbeto.media.vault.data.database.AppDatabase
    public AppModelDao lockAppDao() {
        // The fast path returns the cached DAO without locking. On null it locks `this` and checks
        // again, so two racing callers still create only one `AppModelDao_Impl`. All three getters
        // lock on `this`, so their first creations wait on one another.
        AppModelDao appLockDao;
        if (this.appModelDao != null) {
            return this.appModelDao;
        }
        synchronized (this) {
            if (this.appModelDao == null) {
                this.appModelDao = new AppModelDao_Impl(this);
            }
            appLockDao = this.appModelDao;
        }
        return appLockDao;
    }

    @Override // com.melbeto.media.vault.data.database.AppDatabase
    public PassWordDao passwordDao() {
        // Same double-checked pattern as lockAppDao.
        PassWordDao loginDao;
        if (this.passWordDao != null) {
            return this.passWordDao;
        }
        synchronized (this) {
            if (this.passWordDao == null) {
                this.passWordDao = new PassWordDao_Impl(this);
            }
            loginDao = this.passWordDao;
        }
        return loginDao;
    }

    @Override // com.melbeto.media.vault.data.database.AppDatabase
    public FileDao hiddenFileDao() {
        // Same double-checked pattern as lockAppDao.
        FileDao albumHiddenFileDao;
        if (this.fileDao != null) {
            return this.fileDao;
        }
        synchronized (this) {
            if (this.fileDao == null) {
                // The field is typed `FileDao` but holds an `AlbumHiddenFileDao`.
                this.fileDao = new AlbumHiddenFileDao(this);
            }
            albumHiddenFileDao = this.fileDao;
        }
        return albumHiddenFileDao;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // Lists every table created in createAllTables(); a table left out here is not tracked for
        // changes. The two empty maps add no extra table mappings.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "table_hidden_file", "table_album", "table_app_lock", "table_pass_word");
    }

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 2. The first hash string must stay equal to the identity_hash inserted
        // in createAllTables(), or the open is treated as a schema mismatch.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // `RoomOpenHelper` calls this before any migration runs, removing Room's FTS sync
                // triggers so they cannot fire while tables change.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // `AUTOINCREMENT` keeps SQLite from reusing an `id` after its row is deleted.
                // `id_album` carries no foreign-key clause, so the link to `table_album` is by
                // value only and deleting an album leaves its files' rows in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_hidden_file` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id_album` INTEGER NOT NULL, `originalPath` TEXT NOT NULL, `encryptPath` TEXT NOT NULL, `thumbPath` TEXT NOT NULL, `name` TEXT NOT NULL, `duration` INTEGER NOT NULL, `size` INTEGER NOT NULL, `createdTime` INTEGER NOT NULL, `addedTime` INTEGER NOT NULL, `typeFile` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_album` (`id_album` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `time_modify` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_app_lock` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `app_name` TEXT NOT NULL, `packageName` TEXT NOT NULL)");
                // Unlike the other three tables, the key here is declared as a table constraint
                // without `AUTOINCREMENT`, so a freed `id_password` may be handed out again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `table_pass_word` (`id_password` INTEGER NOT NULL, `password` TEXT NOT NULL, PRIMARY KEY(`id_password`))");
                // Row 42 of `room_master_table` holds the identity hash that `RoomOpenHelper`
                // reads back on later opens to compare with the one given in `createOpenHelper`.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6fbc415cf52d2d7df4305adf40cd957d')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration. Only the four entity tables are dropped here;
                // `room_master_table` stays, and the following `createAllTables` run overwrites
                // its row.
                _db.execSQL("DROP TABLE IF EXISTS `table_hidden_file`");
                _db.execSQL("DROP TABLE IF EXISTS `table_album`");
                _db.execSQL("DROP TABLE IF EXISTS `table_app_lock`");
                _db.execSQL("DROP TABLE IF EXISTS `table_pass_word`");
                // `mCallbacks` is null when no callback was added to the builder. The indexed loop
                // calls each one in the order it was added.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is newly created, after `createAllTables`;
                // upgrades and ordinary opens skip it.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The field is assigned before internalInitInvalidationTracker(_db) and the
                // callbacks, so it is already set while they run.
                AppDatabase_Impl.this.mDatabase = _db;
                // Sets up change tracking on this connection for the tables named in
                // `createInvalidationTracker`. Observers see no table changes until this has run.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected schema must list exactly the columns, types and NOT NULL flags of
                // the CREATE TABLE statements in createAllTables(), or validation fails. The fourth
                // Column argument is the primary-key position: 1 for the key, 0 for the rest.
                HashMap<String, TableInfo.Column> _columnsTableHiddenFile = new HashMap<>(11);
                // Arguments are name, declared type, NOT NULL, primary-key position, default value
                // and origin. A null default matches the absence of any `DEFAULT` clause in the
                // `CREATE` statement, and 1 marks the column as coming from the entity.
                _columnsTableHiddenFile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTableHiddenFile.put("id_album", new TableInfo.Column("id_album", "INTEGER", true, 0, null, 1));
                _columnsTableHiddenFile.put("originalPath", new TableInfo.Column("originalPath", "TEXT", true, 0, null, 1));
                _columnsTableHiddenFile.put("encryptPath", new TableInfo.Column("encryptPath", "TEXT", true, 0, null, 1));
                _columnsTableHiddenFile.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", true, 0, null, 1));
                _columnsTableHiddenFile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTableHiddenFile.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsTableHiddenFile.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsTableHiddenFile.put("createdTime", new TableInfo.Column("createdTime", "INTEGER", true, 0, null, 1));
                _columnsTableHiddenFile.put("addedTime", new TableInfo.Column("addedTime", "INTEGER", true, 0, null, 1));
                _columnsTableHiddenFile.put("typeFile", new TableInfo.Column("typeFile", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableHiddenFile = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableHiddenFile = new HashSet<>(0);
                TableInfo _infoTableHiddenFile = new TableInfo("table_hidden_file", _columnsTableHiddenFile, _foreignKeysTableHiddenFile, _indicesTableHiddenFile);
                // `TableInfo.read` reads the table's real columns, foreign keys and indices from
                // the open database. The tables are checked in order and the first mismatch
                // returns at once, so the message shows expected and found dumps for that table
                // alone.
                TableInfo _existingTableHiddenFile = TableInfo.read(_db, "table_hidden_file");
                if (!_infoTableHiddenFile.equals(_existingTableHiddenFile)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_hidden_file(com.melbeto.media.vault.data.entity.HiddenFileEntity).\n Expected:\n" + _infoTableHiddenFile + "\n Found:\n" + _existingTableHiddenFile);
                }
                HashMap<String, TableInfo.Column> _columnsTableAlbum = new HashMap<>(3);
                _columnsTableAlbum.put("id_album", new TableInfo.Column("id_album", "INTEGER", true, 1, null, 1));
                _columnsTableAlbum.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsTableAlbum.put("time_modify", new TableInfo.Column("time_modify", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableAlbum = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableAlbum = new HashSet<>(0);
                TableInfo _infoTableAlbum = new TableInfo("table_album", _columnsTableAlbum, _foreignKeysTableAlbum, _indicesTableAlbum);
                TableInfo _existingTableAlbum = TableInfo.read(_db, "table_album");
                if (!_infoTableAlbum.equals(_existingTableAlbum)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_album(com.melbeto.media.vault.data.entity.AlbumEntity).\n Expected:\n" + _infoTableAlbum + "\n Found:\n" + _existingTableAlbum);
                }
                HashMap<String, TableInfo.Column> _columnsTableAppLock = new HashMap<>(3);
                _columnsTableAppLock.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsTableAppLock.put("app_name", new TableInfo.Column("app_name", "TEXT", true, 0, null, 1));
                _columnsTableAppLock.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTableAppLock = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTableAppLock = new HashSet<>(0);
                TableInfo _infoTableAppLock = new TableInfo("table_app_lock", _columnsTableAppLock, _foreignKeysTableAppLock, _indicesTableAppLock);
                TableInfo _existingTableAppLock = TableInfo.read(_db, "table_app_lock");
                if (!_infoTableAppLock.equals(_existingTableAppLock)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_app_lock(com.melbeto.media.vault.data.entity.AppModelEntity).\n Expected:\n" + _infoTableAppLock + "\n Found:\n" + _existingTableAppLock);
                }
                HashMap<String, TableInfo.Column> _columnsTablePassWord = new HashMap<>(2);
                _columnsTablePassWord.put("id_password", new TableInfo.Column("id_password", "INTEGER", true, 1, null, 1));
                _columnsTablePassWord.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTablePassWord = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTablePassWord = new HashSet<>(0);
                TableInfo _infoTablePassWord = new TableInfo("table_pass_word", _columnsTablePassWord, _foreignKeysTablePassWord, _indicesTablePassWord);
                TableInfo _existingTablePassWord = TableInfo.read(_db, "table_pass_word");
                if (!_infoTablePassWord.equals(_existingTablePassWord)) {
                    return new RoomOpenHelper.ValidationResult(false, "table_pass_word(com.melbeto.media.vault.data.entity.PassWordEntity).\n Expected:\n" + _infoTablePassWord + "\n Found:\n" + _existingTablePassWord);
                }
                // All four entity tables match. `room_master_table` itself is not checked here.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "6fbc415cf52d2d7df4305adf40cd957d", "3aa09c14c5f6d418b45fd5d498488b59");
        // Hands the database name and the `RoomOpenHelper` callback to the configured factory, so
        // the returned helper routes create, upgrade and open events through the delegate above. A
        // null name gives an in-memory database.
        Context context = configuration.context;
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(context);
        builder.name(configuration.name);
        builder.callback(helper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Empties the four tables in one transaction; the tables themselves stay.
        super.assertNotMainThread();
        // `assertNotMainThread` throws on the main thread unless the builder allowed main-thread
        // queries. Getting the writable database may first create, migrate or validate the file
        // through the delegate.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Going through `RoomDatabase.beginTransaction` keeps the invalidation tracker in
            // step. If any `DELETE` throws, `setTransactionSuccessful` is skipped and
            // `endTransaction` rolls back all four deletions.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `table_hidden_file`");
            _db.execSQL("DELETE FROM `table_album`");
            _db.execSQL("DELETE FROM `table_app_lock`");
            _db.execSQL("DELETE FROM `table_pass_word`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Sits in `finally`, so it runs after success or failure. The full checkpoint moves
            // write-ahead-log pages into the main file. `VACUUM` is skipped while an outer
            // transaction is still open, since SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist, so the spec map is ignored and an empty list is returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // An empty set means the builder needs no auto-migration spec instances.
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty converter list, so Room checks for no type-converter instances
        // when the database is built.
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(FileDao.class, Collections.emptyList());
        _typeConvertersMap.put(AppModelDao.class, Collections.emptyList());
        _typeConvertersMap.put(PassWordDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
