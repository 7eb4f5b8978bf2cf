/*
 * Implements the three AppModelDao calls over table_app_lock. Reads build entities from a cursor.
 * The insert runs in a transaction through a coroutine. Deletes reuse one compiled statement. The
 * insertion adapter and the delete statement are made once in the constructor against the given
 * database and shared by all later calls.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melbeto.media.vault.data.entity.AppModelEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of AppModelDao over table_app_lock, written by hand because no
 * annotation processor runs.
 */
public final class AppModelDao_Impl implements AppModelDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AppModelEntity> appModelInsertionAdapter;
    /**
     * One statement is shared by every delete; each call binds its own package name to it.
     */
    public final SharedSQLiteStatement deleteByPackageNameStatement;

    public AppModelDao_Impl(RoomDatabase database) {
        this.database = database;

        // nullif(?, 0) binds NULL when the id is 0, so SQLite assigns a new row id. Any other id
        // replaces the row that already has it.
        this.appModelInsertionAdapter = new EntityInsertionAdapter<AppModelEntity>(database) {
            @Override
            public String createQuery() { return "INSERT OR REPLACE INTO `table_app_lock` (`id`,`app_name`,`packageName`) VALUES (nullif(?, 0),?,?)"; }
            @Override
            public void bind(SupportSQLiteStatement statement, AppModelEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getAppName());
                statement.bindString(3, entity.getPackageName());
            }
        };

        this.deleteByPackageNameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() { return "DELETE FROM table_app_lock WHERE packageName = ?"; }
        };
    }

    @Override
    public List<AppModelEntity> getAppModels() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_app_lock", 0);
        // Fails fast when run inside a suspending transaction, where this blocking read must not
        // run.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name, so a table missing one of them throws
            // IllegalArgumentException before any row is read.
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexAppName = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int indexPackageName = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            // The list is sized to the row count; an empty table gives an empty list, not null.
            ArrayList<AppModelEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new AppModelEntity(cursor.getLong(indexId), cursor.getString(indexAppName), cursor.getString(indexPackageName)));
            }
            return result;
        } finally {
            // Runs even when a row fails to read, so the cursor is closed and the pooled query is
            // returned for reuse.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object insertAppModel(final AppModelEntity appModel, Continuation<? super Unit> continuation) {
        // Runs on Room's transaction executor, so callers may suspend from the main thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The insert and its commit share one transaction; if insert throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the row back.
                database.beginTransaction();
                try {
                    appModelInsertionAdapter.insert(appModel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * A package with no row deletes nothing, and that is not reported.
     */
    @Override
    public void deleteByPackageName(String packageName) {
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared statement, so the release in finally must follow even when
        // the delete throws.
        SupportSQLiteStatement statement = deleteByPackageNameStatement.acquire();
        statement.bindString(1, packageName);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByPackageNameStatement.release(statement);
        }
    }
}
