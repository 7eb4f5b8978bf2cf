/*
 * Reads and writes two SQLite tables through Room: albums in table_album and hidden files in
 * table_hidden_file, linked by id_album. The constructor prepares its statements once. Each write
 * method then runs one of them between beginTransaction, setTransactionSuccessful and
 * endTransaction, so a thrown error commits nothing. Blocking reads acquire a pooled query, read
 * one value from its first row and release the query, while getHiddenFilesByAlbum and
 * getAlbumsWithCount return Flows that re-run their query whenever a watched table changes. File
 * types are stored as their enum names and turned back into TypeFile by toTypeFile.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melbeto.media.vault.data.entity.AlbumEntity;
import com.melbeto.media.vault.data.entity.AlbumWithCount;
import com.melbeto.media.vault.data.entity.HiddenFileEntity;
import com.melbeto.media.vault.domain.entity.TypeFile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AlbumHiddenFileDao implements FileDao {
    /**
     * Every adapter, shared statement and query in this class runs against this one database, and
     * its transaction calls bracket each write.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AlbumEntity> albumInsertionAdapter;
    public final EntityInsertionAdapter<HiddenFileEntity> hiddenFileInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<AlbumEntity> albumDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<HiddenFileEntity> hiddenFileDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<HiddenFileEntity> hiddenFileUpdateAdapter;
    public final SharedSQLiteStatement albumFilesDeletionStatement;

    public AlbumHiddenFileDao(RoomDatabase database) {
        this.database = database;
        new AtomicBoolean(false);
        new AtomicBoolean(false);

        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id. Any other id
        // replaces the album row with that id because of INSERT OR REPLACE: an album with id 7
        // that is already stored is overwritten. A null name is stored as NULL.
        this.albumInsertionAdapter = new EntityInsertionAdapter<AlbumEntity>(database) {
            @Override
            public String createQuery() { return "INSERT OR REPLACE INTO `table_album` (`id_album`,`name`,`time_modify`) VALUES (nullif(?, 0),?,?)"; }
            @Override
            public void bind(SupportSQLiteStatement statement, AlbumEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getName() == null) { statement.bindNull(2); } else { statement.bindString(2, entity.getName()); }
                statement.bindLong(3, entity.getTimeModify());
            }
        };

        // Follows the same id rule as albums: id 0 inserts a new row, and an id that is already
        // stored replaces that row. The four text columns take NULL when the entity holds null,
        // and duration is widened to long. typeFile is written as the exact name of its constant,
        // which toTypeFile reads back; a constant outside the eight listed throws
        // IllegalArgumentException while binding, before the statement runs.
        this.hiddenFileInsertionAdapter = new EntityInsertionAdapter<HiddenFileEntity>(database) {
            @Override
            public String createQuery() { return "INSERT OR REPLACE INTO `table_hidden_file` (`id`,`id_album`,`originalPath`,`encryptPath`,`thumbPath`,`name`,`duration`,`size`,`createdTime`,`addedTime`,`typeFile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"; }
            @Override
            public void bind(SupportSQLiteStatement statement, HiddenFileEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getIdAlbum());
                if (entity.getOriginalPath() == null) { statement.bindNull(3); } else { statement.bindString(3, entity.getOriginalPath()); }
                if (entity.getEncryptPath() == null) { statement.bindNull(4); } else { statement.bindString(4, entity.getEncryptPath()); }
                if (entity.getThumbPath() == null) { statement.bindNull(5); } else { statement.bindString(5, entity.getThumbPath()); }
                if (entity.getName() == null) { statement.bindNull(6); } else { statement.bindString(6, entity.getName()); }
                statement.bindLong(7, (long) entity.getDuration());
                statement.bindLong(8, entity.getSize());
                statement.bindLong(9, entity.getCreatedTime());
                statement.bindLong(10, entity.getAddedTime());
                if (entity.getTypeFile() == null) {
                    statement.bindNull(11);
                } else {
                    TypeFile typeFile = entity.getTypeFile();
                    String typeName;
                    if (typeFile == null) {
                        typeName = null;
                    } else {
                        switch (typeFile) {
                            case TYPE_PHOTO: typeName = "TYPE_PHOTO"; break;
                            case TYPE_VIDEO: typeName = "TYPE_VIDEO"; break;
                            case TYPE_AUDIO: typeName = "TYPE_AUDIO"; break;
                            case TYPE_PDF: typeName = "TYPE_PDF"; break;
                            case TYPE_WORD: typeName = "TYPE_WORD"; break;
                            case TYPE_EXCEL: typeName = "TYPE_EXCEL"; break;
                            case TYPE_PP: typeName = "TYPE_PP"; break;
                            case TYPE_TEXT: typeName = "TYPE_TEXT"; break;
                            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + typeFile);
                        }
                    }
                    statement.bindString(11, typeName);
                }
            }
        };

        // Only the id is bound, so the other fields of the passed album play no part in which row
        // is deleted. The statement touches table_album alone.
        this.albumDeletionAdapter = new EntityDeletionOrUpdateAdapter<AlbumEntity>(database) {
            @Override
            public String createQuery() { return "DELETE FROM `table_album` WHERE `id_album` = ?"; }
            @Override
            public void bind(SupportSQLiteStatement statement, AlbumEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };

        // Matches by id alone; a file whose id is 0 or not stored deletes nothing.
        this.hiddenFileDeletionAdapter = new EntityDeletionOrUpdateAdapter<HiddenFileEntity>(database) {
            @Override
            public String createQuery() { return "DELETE FROM `table_hidden_file` WHERE `id` = ?"; }
            @Override
            public void bind(SupportSQLiteStatement statement, HiddenFileEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };

        // Rewrites every column of the row with the same id; typeFile is stored as its enum name,
        // as in hiddenFileInsertionAdapter.
        this.hiddenFileUpdateAdapter = new EntityDeletionOrUpdateAdapter<HiddenFileEntity>(database) {
            @Override
            public String createQuery() { return "UPDATE OR ABORT `table_hidden_file` SET `id` = ?,`id_album` = ?,`originalPath` = ?,`encryptPath` = ?,`thumbPath` = ?,`name` = ?,`duration` = ?,`size` = ?,`createdTime` = ?,`addedTime` = ?,`typeFile` = ? WHERE `id` = ?"; }
            // The id is bound twice, as the new value at 1 and in the WHERE clause at 12, so a row
            // keeps its id. The text columns are bound without null checks, and typeFile must be
            // non-null because name() is called on it.
            @Override
            public void bind(SupportSQLiteStatement statement, HiddenFileEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getIdAlbum());
                statement.bindString(3, entity.getOriginalPath());
                statement.bindString(4, entity.getEncryptPath());
                statement.bindString(5, entity.getThumbPath());
                statement.bindString(6, entity.getName());
                statement.bindLong(7, (long) entity.getDuration());
                statement.bindLong(8, entity.getSize());
                statement.bindLong(9, entity.getCreatedTime());
                statement.bindLong(10, entity.getAddedTime());
                statement.bindString(11, entity.getTypeFile().name());
                statement.bindLong(12, entity.getId());
            }
        };

        // Shared, reusable statement that deletes every file of one album; each user must acquire
        // it and hand it back with release.
        this.albumFilesDeletionStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() { return "DELETE FROM table_hidden_file WHERE id_album = ?"; }
        };
    }

    /**
     * Returns the id the insert reports, which for an album with id 0 is the id SQLite has just
     * assigned.
     */
    @Override
    public long insertAlbum(AlbumEntity album) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // If binding or the insert throws, the statement is released before the error
            // propagates. setTransactionSuccessful is then skipped and only endTransaction runs.
            id = albumInsertionAdapter.insertAndReturnId(album);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    /**
     * COUNT(*) yields one row even for an empty table, giving 0. The finally block closes the
     * cursor and returns the query to Room's pool whether or not reading throws.
     */
    @Override
    public int countAlbums() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_album", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Runs a single INSERT OR REPLACE in its own transaction; a file whose id is already stored
     * has every column of that row overwritten.
     */
    @Override
    public void insertHiddenFile(HiddenFileEntity file) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hiddenFileInsertionAdapter.insert(file);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object insertHiddenFiles(final List<HiddenFileEntity> list, Continuation<? super Unit> continuation) {
        // All rows go through one reused statement within a single call. An exception on any row
        // stops the loop before setTransactionSuccessful is reached, so no row of the call stays.
        // An empty list still commits and returns Unit.INSTANCE.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.beginTransaction();
                try {
                    hiddenFileInsertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    // Returning inside try still runs the finally block, so endTransaction follows
                    // setTransactionSuccessful and the batch commits.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The query is built and bound once, when the Flow is created. The callable re-runs it each
     * time table_hidden_file changes, so each emission is a fresh list of that album's files,
     * newest addedTime first. Its release sits in finalize rather than in the finally of call
     * because later emissions still need the query.
     */
    @Override
    public Flow<List<HiddenFileEntity>> getHiddenFilesByAlbum(long id) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_hidden_file WHERE id_album=? ORDER BY addedTime DESC", 1);
        query.bindLong(1, id);
        return CoroutinesRoom.createFlow(database, false, new String[]{"table_hidden_file"}, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are looked up by name because SELECT * fixes no order; a missing
                    // column throws.
                    int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int indexAlbum = CursorUtil.getColumnIndexOrThrow(cursor, "id_album");
                    int indexOriginal = CursorUtil.getColumnIndexOrThrow(cursor, "originalPath");
                    int indexEncrypt = CursorUtil.getColumnIndexOrThrow(cursor, "encryptPath");
                    int indexThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumbPath");
                    int indexName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int indexDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int indexSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int indexCreated = CursorUtil.getColumnIndexOrThrow(cursor, "createdTime");
                    int indexAdded = CursorUtil.getColumnIndexOrThrow(cursor, "addedTime");
                    int indexType = CursorUtil.getColumnIndexOrThrow(cursor, "typeFile");
                    ArrayList<HiddenFileEntity> result = new ArrayList<>(cursor.getCount());

                    while (cursor.moveToNext()) {
                        long fileId = cursor.getLong(indexId);
                        long albumId = cursor.getLong(indexAlbum);
                        String orgPath = cursor.isNull(indexOriginal) ? null : cursor.getString(indexOriginal);
                        String encPath = cursor.isNull(indexEncrypt) ? null : cursor.getString(indexEncrypt);
                        String thumbPath = cursor.isNull(indexThumb) ? null : cursor.getString(indexThumb);
                        String fileName = cursor.isNull(indexName) ? null : cursor.getString(indexName);
                        int duration = cursor.getInt(indexDuration);
                        long size = cursor.getLong(indexSize);
                        long created = cursor.getLong(indexCreated);
                        long added = cursor.getLong(indexAdded);

                        // toTypeFile gives null for a NULL column and throws
                        // IllegalArgumentException on an unknown name. That exception leaves call,
                        // and the finally block still closes the cursor.
                        TypeFile typeFile = AlbumHiddenFileDao.toTypeFile(AlbumHiddenFileDao.this, cursor.getString(indexType));
                        result.add(new HiddenFileEntity(fileId, albumId, orgPath, encPath, thumbPath, fileName, duration, size, created, added, typeFile));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * The LEFT JOIN keeps albums without files. Such an album joins a single row whose TH.id_album
     * is NULL, COUNT on that column skips NULL, and totalSize is 0; an album with 3 files yields
     * 3. Both tables are watched, since adding a file changes a count and editing an album changes
     * its row. Rows come newest time_modify first.
     */
    @Override
    public Flow<List<AlbumWithCount>> getAlbumsWithCount() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT TA.id_album, TA.name, TA.time_modify, COUNT(TH.id_album) as totalSize FROM table_album AS TA LEFT JOIN table_hidden_file AS TH ON TA.id_album = TH.id_album GROUP BY TA.id_album ORDER BY time_modify DESC", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"table_album", "table_hidden_file"}, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    ArrayList<AlbumWithCount> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Read by position, in the order the SELECT lists its columns: id, name,
                        // time_modify, totalSize.
                        long id = cursor.getLong(0);
                        String name = cursor.isNull(1) ? null : cursor.getString(1);
                        long modify = cursor.getLong(2);
                        long itemsCount = cursor.getLong(3);
                        result.add(new AlbumWithCount(id, name, modify, itemsCount));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * EXISTS yields a single row holding 1 or 0. A null name is bound as NULL, and name = NULL is
     * never true in SQL, so a null name always answers false.
     */
    @Override
    public boolean isAlbumNameExists(String name) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM table_album WHERE name=(?))", 1);
        if (name == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteHiddenFile(HiddenFileEntity file) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hiddenFileDeletionAdapter.handle(file);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * All deletions share one transaction, so if any one throws, none of the list's deletions is
     * kept; an empty list commits with no change.
     */
    @Override
    public void deleteHiddenFiles(List<HiddenFileEntity> files) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hiddenFileDeletionAdapter.handleMultiple(files);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The statement touches table_album alone. The album's files are removed by
     * deleteHiddenFilesByAlbum, which this method does not call.
     */
    @Override
    public void deleteAlbum(AlbumEntity album) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            albumDeletionAdapter.handle(album);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The shared statement is acquired and bound before the transaction begins and released in
     * finally after it ends, so it is returned even when the delete throws. An album with no files
     * deletes zero rows without error.
     */
    @Override
    public void deleteHiddenFilesByAlbum(long idAlbum) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = albumFilesDeletionStatement.acquire();
        statement.bindLong(1, idAlbum);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            albumFilesDeletionStatement.release(statement);
        }
    }

    /**
     * Rows whose id matches no row change nothing, and that is not reported.
     */
    @Override
    public void updateHiddenFiles(List<HiddenFileEntity> files) {
        // All updates run in one transaction. With UPDATE OR ABORT a constraint failure throws and
        // stops the loop, and because setTransactionSuccessful is skipped, no earlier update from
        // the list is kept.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hiddenFileUpdateAdapter.handleMultiple(files);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Matches originalPath exactly, so the same file reached through a differently written path is
     * not found.
     */
    @Override
    public boolean isFileHidden(String originalPath) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM table_hidden_file WHERE originalPath = ?)", 1);
        query.bindString(1, originalPath);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns 0 for an album id with no files or one that is not stored, since COUNT(*) still
     * yields a row.
     */
    @Override
    public long getAlbumFileCount(long idAlbum) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_hidden_file WHERE id_album = ?", 1);
        query.bindLong(1, idAlbum);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Reverses the name mapping used when files are written. Each of the eight stored names maps
     * back to its constant and a null string gives null. Any other string throws
     * IllegalArgumentException, including one of those names in another letter case, such as
     * type_photo.
     */
    public static TypeFile toTypeFile(AlbumHiddenFileDao dao, String str) {
        TypeFile typeFile;
        if (str != null) {
            switch (str) {
                case "TYPE_AUDIO":
                    typeFile = TypeFile.TYPE_AUDIO;
                    return typeFile;
                case "TYPE_PHOTO":
                    typeFile = TypeFile.TYPE_PHOTO;
                    return typeFile;
                case "TYPE_VIDEO":
                    typeFile = TypeFile.TYPE_VIDEO;
                    return typeFile;
                case "TYPE_PDF":
                    typeFile = TypeFile.TYPE_PDF;
                    return typeFile;
                case "TYPE_WORD":
                    typeFile = TypeFile.TYPE_WORD;
                    return typeFile;
                case "TYPE_EXCEL":
                    typeFile = TypeFile.TYPE_EXCEL;
                    return typeFile;
                case "TYPE_PP":
                    typeFile = TypeFile.TYPE_PP;
                    return typeFile;
                case "TYPE_TEXT":
                    typeFile = TypeFile.TYPE_TEXT;
                    return typeFile;
                default:
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
            }
        } else {
            typeFile = null;
        }
        return typeFile;
    }
}
