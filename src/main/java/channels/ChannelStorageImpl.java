/*
 * Implements ChannelStorage on the `channels` table with Room's SQLite API. Writes go through
 * CoroutinesRoom as suspend calls: each binds a ChannelInfo's eleven columns in bindChannel's
 * fixed order, through the insert or the update adapter, inside a transaction. Reads bind the id,
 * run the query and map the first row with readChannel. getChannel answers once.
 * fetchChannelDetails returns LiveData that Room's invalidation tracker queries again whenever the
 * table changes. The column order in the SQL strings and in bindChannel must agree.
 */
package channels;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.ChannelInfo;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** The code Room generates for ChannelStorage, on the `channels` table. */
public final class ChannelStorageImpl implements ChannelStorage {

    /**
     * The database that every query and transaction runs against; both adapters are built on it
     * too.
     */
    public final RoomDatabase database;

    /**
     * Prepared INSERT of one channel. OR ABORT makes a conflicting row throw instead of being
     * replaced or skipped.
     */
    public final EntityInsertionAdapter<ChannelInfo> insertionAdapter;

    /**
     * Prepared UPDATE keyed on id. It binds the eleven columns and then the id a second time, for
     * the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<ChannelInfo> updateAdapter;

    public ChannelStorageImpl(RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<ChannelInfo>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `channels` (`id`,`name`,`isFollow`,`totalVideoCount`,`posterUrl`,`icon`,`iconTile`,`followerCount`,`desc`,`fileVideoCount`,`liveVideoCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ChannelInfo value) {
                bindChannel(statement, value);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChannelInfo>(db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `channels` SET `id` = ?,`name` = ?,`isFollow` = ?,`totalVideoCount` = ?,`posterUrl` = ?,`icon` = ?,`iconTile` = ?,`followerCount` = ?,`desc` = ?,`fileVideoCount` = ?,`liveVideoCount` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final ChannelInfo value) {
                // Parameters 1 to 11 are the SET values in bindChannel's order. Parameter 12 is
                // the WHERE id, so the row is matched by the channel's current id.
                bindChannel(statement, value);
                bindText(statement, 12, value.id);
            }
        };
    }

    /**
     * Binds a nullable string. A null becomes SQL NULL, because SQLite's bindString rejects null.
     */
    static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds the eleven 1-based positions that match the column lists of both SQL strings. isFollow
     * is stored as 1 or 0.
     */
    static void bindChannel(SupportSQLiteStatement statement, ChannelInfo value) {
        bindText(statement, 1, value.id);
        bindText(statement, 2, value.name);
        statement.bindLong(3, value.isFollow ? 1 : 0);
        statement.bindLong(4, value.totalVideoCount);
        bindText(statement, 5, value.posterUrl);
        bindText(statement, 6, value.icon);
        bindText(statement, 7, value.iconTile);
        statement.bindLong(8, value.followerCount);
        bindText(statement, 9, value.desc);
        statement.bindLong(10, value.fileVideoCount);
        statement.bindLong(11, value.liveVideoCount);
    }

    /**
     * Builds a ChannelInfo from the cursor's current row. Columns are found by name, so the column
     * order of SELECT * does not matter, and a missing column throws. Any nonzero isFollow reads
     * as true.
     */
    static ChannelInfo readChannel(Cursor cursor) {
        return new ChannelInfo(
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isFollow")) != 0,
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "totalVideoCount")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "posterUrl")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "icon")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "iconTile")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "followerCount")),
                cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "desc")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "fileVideoCount")),
                cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "liveVideoCount")));
    }

    @Override
    public Object insertChannel(final ChannelInfo channel, Continuation<? super Unit> continuation) {
        // true tells CoroutinesRoom that the work is a write transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // setTransactionSuccessful is reached only if the insert returned.
                    // endTransaction then commits, or rolls back when the insert threw, and the
                    // exception reaches the caller.
                    insertionAdapter.insert(channel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateChannel(final ChannelInfo channel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle runs the UPDATE for this channel. If no row has that id, nothing
                    // changes and no error is raised.
                    updateAdapter.handle(channel);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getChannel(final String channelId, Continuation<? super ChannelInfo> continuation) {
        // The statement comes from Room's shared pool with one argument slot. It is released after
        // the single query runs, in the finally below.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE id = ?", 1);
        bindText(statement, 1, channelId);
        // Cancelling the caller's coroutine cancels the running query through this signal.
        final CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<ChannelInfo>() {
            @Override
            public ChannelInfo call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // With no row for the id the result is null; with several rows only the first
                    // is read.
                    return cursor.moveToFirst() ? readChannel(cursor) : null;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<ChannelInfo> fetchChannelDetails(final String channelId) {
        // This statement is reused for every re-query of the LiveData. It is therefore released
        // only when the callable is finalized, not after each run.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM channels WHERE id = ?", 1);
        bindText(statement, 1, channelId);
        // Watches the channels table, and each change to it runs the callable again while the
        // LiveData is active. false means the query does not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"channels"}, false, new Callable<ChannelInfo>() {
            @Override
            public ChannelInfo call() throws Exception {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Emits null while the channel is absent.
                    return cursor.moveToFirst() ? readChannel(cursor) : null;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                statement.release();
            }
        });
    }
}
