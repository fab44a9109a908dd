/*
 * Implements SearchTitleDao over a RoomDatabase. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it and resumes the caller's continuation with its result.
 * Writes use statements built once in the constructor: an insertion adapter for rows and a shared
 * statement for the delete. Both writes run inside a transaction. The read takes a pooled query,
 * maps the cursor by column name, and returns the cursor and the query in a finally block.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.SearchTitle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The code Room generates for SearchTitleDao, on the `search_titles` table. */
public final class SearchTitleDaoImpl implements SearchTitleDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<SearchTitle> insertionAdapter;

    public final SharedSQLiteStatement deleteAllStatement;

    public SearchTitleDaoImpl(RoomDatabase db) {
        this.database = db;
        // The adapter compiles its INSERT OR REPLACE once and rebinds it for each row. Bind
        // positions 1 to 6 follow the column list in createQuery, so changing the order of one
        // needs the same change in the other.
        this.insertionAdapter = new EntityInsertionAdapter<SearchTitle>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_titles` (`id`,`slug`,`en-US`,`zh-CN`,`zh-TW`,`vi-VN`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final SearchTitle value) {
                statement.bindString(1, value.getId());
                statement.bindString(2, value.getSlug());
                statement.bindString(3, value.getEnUS());
                statement.bindString(4, value.getZhCN());
                statement.bindString(5, value.getZhTW());
                statement.bindString(6, value.getViVN());
            }
        };
        // The delete statement is compiled once. acquire and release bracket each use, so callers
        // borrow it instead of each building their own.
        this.deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM search_titles";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<SearchTitle>> continuation) {
        // The query takes no bind arguments (0). It comes from Room's pool and must be released,
        // which the finally block below does after the rows are read.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_titles", 0);
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false means the read runs without a transaction. The cancellation signal lets a
        // cancelled coroutine abort the query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<SearchTitle>>() {
            @Override
            public List<SearchTitle> call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter. A missing column throws rather than reading the wrong one.
                    final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int slugIndex = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
                    final int enUSIndex = CursorUtil.getColumnIndexOrThrow(cursor, "en-US");
                    final int zhCNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zh-CN");
                    final int zhTWIndex = CursorUtil.getColumnIndexOrThrow(cursor, "zh-TW");
                    final int viVNIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vi-VN");
                    // The list is sized to the row count up front. An empty table gives an empty
                    // list.
                    final List<SearchTitle> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The arguments follow SearchTitle's constructor order: id, slug, then the
                        // four language columns.
                        result.add(new SearchTitle(cursor.getString(idIndex), cursor.getString(slugIndex),
                                cursor.getString(enUSIndex), cursor.getString(zhCNIndex),
                                cursor.getString(zhTWIndex), cursor.getString(viVNIndex)));
                    }
                    return result;
                } finally {
                    // This runs whether mapping succeeded or threw, so neither the cursor nor the
                    // pooled query is left open.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final SearchTitle searchTitle, Continuation<? super Unit> continuation) {
        // true marks this call as a write.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // setTransactionSuccessful is reached only when insert returns normally. If insert
                // throws, endTransaction ends the transaction without committing the row.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(searchTitle);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally. It goes back even when beginning or running the transaction throws.
                final SupportSQLiteStatement statement = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // Removes every row; the returned count of deleted rows is ignored.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }
}
