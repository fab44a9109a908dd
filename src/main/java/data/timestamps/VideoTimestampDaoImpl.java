/*
 * Room-backed implementation of the timestamp DAO over the video_timestamps table, whose columns
 * are videoId, timestamp and position. Inserts run as a suspending call inside a write
 * transaction, through a prepared insertion adapter. Reads select rows by videoId and map only the
 * first row to a VideoTimestamp. A read happens either once on the calling thread or as LiveData
 * that re-runs the query whenever the table is invalidated. Each query object is acquired from
 * Room's pool and has to be released after use.
 */
package data.timestamps;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;

import app.model.VideoTimestamp;

import kotlin.Unit;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoTimestampDaoImpl implements VideoTimestampDao {

    public final RoomDatabase database;

    public final EntityInsertionAdapter<VideoTimestamp> insertionAdapter;

    public VideoTimestampDaoImpl(RoomDatabase db) {
        this.database = db;
        // The adapter binds videoId, timestamp and position to placeholders 1 to 3 in that order.
        // With INSERT OR ABORT, a row that breaks a table constraint fails the insert instead of
        // replacing the stored row.
        this.insertionAdapter = new EntityInsertionAdapter<VideoTimestamp>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `video_timestamps` (`videoId`,`timestamp`,`position`)"
                        + " VALUES (?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final VideoTimestamp value) {
                // A null videoId is bound as SQL NULL instead of being passed to bindString.
                if (value.videoId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.videoId);
                }
                statement.bindLong(2, value.timestamp);
                statement.bindDouble(3, value.position);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public Object insert(final VideoTimestamp timestamp,
            Continuation<? super Unit> continuation) {
        // The true argument tells CoroutinesRoom that the work runs in a transaction. The callable
        // begins its own transaction and marks it successful only after the insert, so if the
        // insert throws, endTransaction rolls the row back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                try {
                    insertionAdapter.insert(timestamp);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<VideoTimestamp> loadTimestamps(final String videoId) {
        // The query is bound once and shared by every re-run of the LiveData callable, so it is
        // released in finalize rather than after each run. A null videoId binds NULL, and because
        // "= NULL" never matches in SQL, the LiveData then yields null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video_timestamps WHERE videoId= ?", 1);
        if (videoId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, videoId);
        }
        // The false argument runs the query outside a transaction. Room re-runs the callable each
        // time video_timestamps changes.
        return database.getInvalidationTracker().createLiveData(new String[]{"video_timestamps"}, false, new Callable<VideoTimestamp>() {
            @Override
            public VideoTimestamp call() throws Exception {
                final Cursor _cursor =
                        DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final VideoTimestamp _result;
                    // Only the first matching row is mapped. With no rows, the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpVideoId;
                        if (_cursor.isNull(_cursorIndexOfVideoId)) {
                            _tmpVideoId = null;
                        } else {
                            _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                        }
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final float _tmpPosition;
                        _tmpPosition = _cursor.getFloat(_cursorIndexOfPosition);
                        _result = new VideoTimestamp(_tmpVideoId, _tmpTimestamp, _tmpPosition);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public VideoTimestamp getTimestamp(final String videoId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM video_timestamps WHERE videoId= ?", 1);
        // Expects a non-null videoId. Unlike loadTimestamps, there is no branch here that binds
        // NULL.
        _statement.bindString(1, videoId);
        // Asserts that this blocking read is not made from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // When no row matches, the finally block still closes the cursor and releases the
            // query before null is returned.
            if (!_cursor.moveToFirst()) return null;
            // Column indices are looked up by name, so a missing column throws rather than reading
            // the wrong index.
            return new VideoTimestamp(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "videoId")),
                    _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")),
                    _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "position")));
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
