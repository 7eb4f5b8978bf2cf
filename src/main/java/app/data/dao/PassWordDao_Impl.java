/*
 * Implements PassWordDao over table_pass_word. getPassWords reads every row into entities.
 * insertPassWord writes one row through a shared insertion adapter, inside a transaction run
 * through a coroutine. The adapter is compiled once in the constructor against the given database
 * and reused for each insert.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melbeto.media.vault.data.entity.PassWordEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of PassWordDao over table_pass_word, written by hand because no
 * annotation processor runs.
 */
public final class PassWordDao_Impl implements PassWordDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PassWordEntity> passWordInsertionAdapter;

    public PassWordDao_Impl(RoomDatabase database) {
        this.database = database;

        // id_password has no AUTOINCREMENT, so the id is bound as given and a row with the same id
        // is replaced.
        this.passWordInsertionAdapter = new EntityInsertionAdapter<PassWordEntity>(database) {
            @Override
            public String createQuery() { return "INSERT OR REPLACE INTO `table_pass_word` (`id_password`,`password`) VALUES (?,?)"; }
            @Override
            public void bind(SupportSQLiteStatement statement, PassWordEntity entity) {
                // An id of 0 is stored as 0, so two entities that both have id 0 leave one row:
                // the one written second.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getPassword());
            }
        };
    }

    @Override
    public List<PassWordEntity> getPassWords() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_pass_word", 0);
        // Fails fast when run inside a suspending transaction, where this blocking read must not
        // run.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Columns are looked up by name; a missing one throws IllegalArgumentException before
            // any row is read.
            int indexId = CursorUtil.getColumnIndexOrThrow(cursor, "id_password");
            int indexPassword = CursorUtil.getColumnIndexOrThrow(cursor, "password");
            // An empty table yields an empty list.
            ArrayList<PassWordEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new PassWordEntity(cursor.getLong(indexId), cursor.getString(indexPassword)));
            }
            return result;
        } finally {
            // Runs even if a read fails, so the cursor is closed and the pooled query is returned.
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object insertPassWord(final PassWordEntity passWord, Continuation<? super Unit> continuation) {
        // Runs on Room's transaction executor, so callers may suspend from the main thread.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, success is never marked and endTransaction rolls the row back.
                database.beginTransaction();
                try {
                    passWordInsertionAdapter.insert(passWord);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
