/*
 * Implements PlaylistDao over a Room database, with one prepared-statement adapter per write and a
 * read query built inside each read method. Each of the four public reads binds its arguments into
 * a pooled RoomSQLiteQuery. It then runs a Callable through CoroutinesRoom.execute that maps
 * cursor rows into PlayList, PlayListVideo or PlayListWithVideos objects, closing the cursor and
 * releasing the query in a finally block. Playlist reads walk the cursor twice: the first pass
 * gathers playlist ids as map keys, fillVideos loads the matching videos into those keys' lists,
 * and the second pass builds the results. Each write runs one adapter call inside its own
 * transaction.
 */
package playlist2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;


import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PlayList;
import app.model.PlayListVideo;
import app.model.PlayListWithVideos;

/**
 * All six fields are set once in the constructor and shared by every call, so the adapters'
 * compiled statements are reused across inserts, updates and deletes.
 */
public final class PlaylistDaoImpl implements PlaylistDao {
    /**
     * The Room database that every query and transaction runs against; it is also handed to each
     * adapter, which compiles its statement there.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PlayList> playlistInsertionAdapter;
    public final EntityInsertionAdapter<PlayListVideo> videoInsertionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlayList> playlistDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PlayListVideo> videoDeletionAdapter;
    /**
     * Runs an UPDATE, although it shares the EntityDeletionOrUpdateAdapter type with the two
     * delete adapters.
     */
    public final EntityDeletionOrUpdateAdapter<PlayList> playlistUpdateAdapter;

    /**
     * Builds the five adapters. Each pairs a createQuery SQL string with a bind method whose
     * parameter indexes must match that string's ? placeholders, counting from 1.
     */
    public PlaylistDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.playlistInsertionAdapter = new EntityInsertionAdapter<PlayList>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayList playList) {
                // Nullable strings go through bindNull because Android's bindString throws on a
                // null value; every string column below follows the same pattern.
                final String value = playList.id;
                if (value == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, value);
                }
                final String value2 = playList.name;
                if (value2 == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, value2);
                }
            }
            
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure, such as a clashing key, abort this one
                // statement and throw out of insert.
                return "INSERT OR ABORT INTO `playlists` (`id`,`name`) VALUES (?,?)";
            }
        };
        this.videoInsertionAdapter = new EntityInsertionAdapter<PlayListVideo>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayListVideo playListVideo) {
                // Binds the raw numeric id; the nullif in the query decides whether it is kept.
                statement.bindLong(1, playListVideo.id);
                final String playListId = playListVideo.playListId;
                if (playListId == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, playListId);
                }
                final String videoId = playListVideo.videoId;
                if (videoId == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, videoId);
                }
                final String name = playListVideo.name;
                if (name == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, name);
                }
                final String thumbnail = playListVideo.thumbnail;
                if (thumbnail == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, thumbnail);
                }
                statement.bindLong(6, playListVideo.duration);
                final String channelId = playListVideo.channelId;
                if (channelId == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, channelId);
                }
                final String channelName = playListVideo.channelName;
                if (channelName == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindString(8, channelName);
                }
                final String channelAvatar = playListVideo.channelAvatar;
                if (channelAvatar == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, channelAvatar);
                }
                // order is the tenth placeholder; in the SQL the column name is backquoted because
                // ORDER is an SQL keyword.
                statement.bindLong(10, playListVideo.order);
            }
            
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite assign the key when id
                // is an integer primary key; any other id, such as 7, is inserted as given.
                return "INSERT OR ABORT INTO `playlistVideos` (`id`,`playListId`,`videoId`,`videoName`,`videoThumbnail`,`duration`,`channelId`,`channelName`,`channelAvatar`,`order`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
        };
        this.playlistDeletionAdapter = new EntityDeletionOrUpdateAdapter<PlayList>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayList playList) {
                // Only the id is bound, so the name plays no part in choosing the row to delete.
                final String id = playList.id;
                if (id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, id);
                }
            }
            
            @Override
            public String createQuery() {
                return "DELETE FROM `playlists` WHERE `id` = ?";
            }
        };
        this.videoDeletionAdapter = new EntityDeletionOrUpdateAdapter<PlayListVideo>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayListVideo playListVideo) {
                // Only the numeric id picks the row; the other fields of the passed video are
                // ignored.
                statement.bindLong(1, playListVideo.id);
            }
            
            @Override
            public String createQuery() {
                return "DELETE FROM `playlistVideos` WHERE `id` = ?";
            }
        };
        this.playlistUpdateAdapter = new EntityDeletionOrUpdateAdapter<PlayList>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final PlayList playList) {
                final String id = playList.id;
                if (id == null) {
                    statement.bindNull(1);
                }
                else {
                    statement.bindString(1, id);
                }
                final String name = playList.name;
                if (name == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, name);
                }
                // The id is bound twice: placeholder 1 sets it and placeholder 3 finds the row.
                // For example, PlayList("a","Mix") runs SET id='a', name='Mix' WHERE id='a', so
                // this statement can rename a playlist but not change its id.
                final String id2 = playList.id;
                if (id2 == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, id2);
                }
            }
            
            @Override
            public String createQuery() {
                // OR ABORT rolls back only this statement on a constraint failure and throws out
                // of handle.
                return "UPDATE OR ABORT `playlists` SET `id` = ?,`name` = ? WHERE `id` = ?";
            }
        };
        new AtomicBoolean(false);
    }
    
    /**
     * Resolves to the playlist with this id together with its videos, or to null when no row
     * matches. A null playlistId binds NULL, and id = NULL is never true in SQL, so that case also
     * yields null.
     */
    @Override
    public Object getPlaylist(final String playlistId, final Continuation<? super PlayListWithVideos> continuation) throws Exception {
        // The second argument is the placeholder count. The pooled query is returned to Room's
        // pool by release() in the finally block below.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE id = ? LIMIT 1", 1);
        if (playlistId == null) {
            sql.bindNull(1);
        }
        else {
            sql.bindString(1, playlistId);
        }
        // false means the Callable is not run on Room's transaction executor; the value the
        // Callable returns becomes the coroutine's result.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                // true lets DBUtil copy the rows into memory when needed, because this cursor is
                // walked more than once.
                final Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.database, sql, true, null);
                try {
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // ArrayMap accepts a null key, so a row with a NULL id still gets an entry and
                    // a list.
                    final ArrayMap<String, ArrayList<PlayListVideo>> videosByPlaylist = new ArrayMap<String, ArrayList<PlayListVideo>>();
                    // First pass: one empty list per distinct id. The get check keeps a repeated
                    // id from replacing a list that already exists.
                    while (cursor.moveToNext()) {
                        final String key = cursor.getString(idColumn);
                        if (videosByPlaylist.get(key) == null) {
                            videosByPlaylist.put(key, new ArrayList<PlayListVideo>());
                        }
                    }
                    // Rewinds to before the first row once the first pass has reached the end.
                    cursor.moveToPosition(-1);
                    // Fills the lists in place before any result is built, so the
                    // PlayListWithVideos created below receives an already populated list.
                    PlaylistDaoImpl.this.fillVideos(videosByPlaylist);
                    Object result = null;
                    // Only the first row is read; LIMIT 1 means there is at most one.
                    if (cursor.moveToFirst()) {
                        PlayList playList;
                        // A row with both columns NULL gives a null playList rather than a
                        // PlayList of two nulls, but a result object is still built around it.
                        if (cursor.isNull(idColumn) && cursor.isNull(nameColumn)) {
                            playList = null;
                        }
                        else {
                            String id;
                            if (cursor.isNull(idColumn)) {
                                id = null;
                            }
                            else {
                                id = cursor.getString(idColumn);
                            }
                            String name = null;
                            if (!cursor.isNull(nameColumn)) {
                                name = cursor.getString(nameColumn);
                            }
                            playList = new PlayList(id, name);
                        }
                        ArrayList<PlayListVideo> value;
                        // Looks up the list again by the row's id. The first pass added an entry
                        // for every id it read, and the new empty list only guards a missing
                        // entry.
                        if ((value = videosByPlaylist.get(cursor.getString(idColumn))) == null) {
                            value = new ArrayList<PlayListVideo>();
                        }
                        result = new PlayListWithVideos(playList, value);
                    }
                    // Still null here when the cursor had no rows.
                    return result;
                }
                finally {
                    // The cursor is closed on every path, including exceptions, and sql.release() always
                    // follows it.
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Resolves to every video whose playListId equals the argument, never null: the list is empty
     * when nothing matches, and a null argument matches nothing.
     */
    @Override
    public Object getVideos(final String playlistId, final Continuation<? super List<PlayListVideo>> continuation) throws Exception {
        // There is no ORDER BY, so the order column is read into each object but does not sort the
        // list.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from playlistVideos WHERE playListId = ?", 1);
        if (playlistId == null) {
            sql.bindNull(1);
        }
        else {
            sql.bindString(1, playlistId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                // false asks for no copy, because this cursor is read in a single forward pass.
                final Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.database, sql, false, null);
                try {
                    // Columns are found by name because SELECT * fixes no column order; a missing
                    // column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int playListIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playListId");
                    final int videoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    final int videoNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoName");
                    final int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoThumbnail");
                    final int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    final int channelNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    final int channelAvatarColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelAvatar");
                    final int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    // Sized from the row count, so adding the rows never has to grow the list.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The numeric columns have no null check, so a NULL in id, duration or
                        // order reads as 0. The id is read with getInt, while duration uses
                        // getLong.
                        final int id = cursor.getInt(idColumn);
                        String playListId;
                        if (cursor.isNull(playListIdColumn)) {
                            playListId = null;
                        }
                        else {
                            playListId = cursor.getString(playListIdColumn);
                        }
                        String videoId;
                        if (cursor.isNull(videoIdColumn)) {
                            videoId = null;
                        }
                        else {
                            videoId = cursor.getString(videoIdColumn);
                        }
                        String videoName;
                        if (cursor.isNull(videoNameColumn)) {
                            videoName = null;
                        }
                        else {
                            videoName = cursor.getString(videoNameColumn);
                        }
                        String thumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            thumbnail = null;
                        }
                        else {
                            thumbnail = cursor.getString(thumbnailColumn);
                        }
                        final long duration = cursor.getLong(durationColumn);
                        String channelId;
                        if (cursor.isNull(channelIdColumn)) {
                            channelId = null;
                        }
                        else {
                            channelId = cursor.getString(channelIdColumn);
                        }
                        String channelName;
                        if (cursor.isNull(channelNameColumn)) {
                            channelName = null;
                        }
                        else {
                            channelName = cursor.getString(channelNameColumn);
                        }
                        String channelAvatar;
                        if (cursor.isNull(channelAvatarColumn)) {
                            channelAvatar = null;
                        }
                        else {
                            channelAvatar = cursor.getString(channelAvatarColumn);
                        }
                        // The arguments follow the PlayListVideo constructor order: id, playlist
                        // id, video id, name, thumbnail, duration, channel id, channel name,
                        // channel avatar, then order.
                        list.add(new PlayListVideo(id, playListId, videoId, videoName, thumbnail, duration, channelId, channelName, channelAvatar, cursor.getInt(orderColumn)));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Resolves to every playlist whose name contains query, each with its videos. For example,
     * "rock" matches a playlist named "Soft Rock", because SQLite's LIKE ignores ASCII letter case
     * by default.
     */
    @Override
    public Object searchPlaylists(final String query, final Continuation<? super List<PlayListWithVideos>> continuation) throws Exception {
        // The pattern is built in SQL by concatenating % on each side of the argument. A null
        // query makes the whole pattern NULL, so no row matches and the result is an empty list.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM playlists WHERE name LIKE '%' || ? || '%'", 1);
        if (query == null) {
            sql.bindNull(1);
        }
        else {
            sql.bindString(1, query);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                // true lets DBUtil copy the rows into memory when needed, because the cursor is
                // walked twice below.
                final Cursor cursor = DBUtil.query(PlaylistDaoImpl.this.database, sql, true, null);
                try {
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    // Maps each playlist id to its list: empty lists are added in the first pass,
                    // and fillVideos then fills them with videos.
                    final ArrayMap<String, ArrayList<PlayListVideo>> videosByPlaylist = new ArrayMap<String, ArrayList<PlayListVideo>>();
                    while (cursor.moveToNext()) {
                        final String key = cursor.getString(idColumn);
                        if (videosByPlaylist.get(key) == null) {
                            videosByPlaylist.put(key, new ArrayList<PlayListVideo>());
                        }
                    }
                    // This rewind is required: the second loop advances with moveToNext and would
                    // otherwise start past the last row and build nothing.
                    cursor.moveToPosition(-1);
                    PlaylistDaoImpl.this.fillVideos(videosByPlaylist);
                    // getCount is the number of playlist rows, and the loop adds exactly one
                    // result per row.
                    final ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        PlayList playList;
                        // Uses the same null handling as getPlaylist: when both columns are NULL,
                        // the PlayListWithVideos is still built but holds a null playList.
                        if (cursor.isNull(idColumn) && cursor.isNull(nameColumn)) {
                            playList = null;
                        }
                        else {
                            String id;
                            if (cursor.isNull(idColumn)) {
                                id = null;
                            }
                            else {
                                id = cursor.getString(idColumn);
                            }
                            String name = null;
                            if (!cursor.isNull(nameColumn)) {
                                name = cursor.getString(nameColumn);
                            }
                            playList = new PlayList(id, name);
                        }
                        ArrayList<PlayListVideo> value;
                        if ((value = videosByPlaylist.get(cursor.getString(idColumn))) == null) {
                            value = new ArrayList<PlayListVideo>();
                        }
                        // Rows that share an id would also share one video list, because the map
                        // holds a single list per id.
                        list.add(new PlayListWithVideos(playList, value));
                    }
                    return list;
                }
                finally {
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Resolves to the first video in playlistId with the given videoId, or to null when none
     * matches. If either argument is null it binds NULL, which equals nothing, so the result is
     * null.
     */
    @Override
    public Object getVideo(final String playlistId, final String videoId, final Continuation<? super PlayListVideo> continuation) throws Exception {
        // The two placeholders are bound in order: 1 is playlistId and 2 is videoId.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * from playlistVideos WHERE playListId = ? AND videoId = ? LIMIT 1", 2);
        if (playlistId == null) {
            sql.bindNull(1);
        }
        else {
            sql.bindString(1, playlistId);
        }
        if (videoId == null) {
            sql.bindNull(2);
        }
        else {
            sql.bindString(2, videoId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable() {
            @Override
            public Object call() {
                // database here is this object's field, the same one the other reads reach through
                // PlaylistDaoImpl.this.
                final Cursor cursor = DBUtil.query(database, sql, false, null);
                try {
                    final int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    final int playListIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "playListId");
                    final int videoIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoId");
                    final int videoNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoName");
                    final int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoThumbnail");
                    final int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    final int channelIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
                    final int channelNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelName");
                    final int channelAvatarColumn = CursorUtil.getColumnIndexOrThrow(cursor, "channelAvatar");
                    final int orderColumn = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    // With no row the result is null; otherwise only the first row is mapped, the
                    // same way getVideos maps each row.
                    final boolean moveToFirst = cursor.moveToFirst();
                    Object result;
                    if (moveToFirst) {
                        final int id = cursor.getInt(idColumn);
                        String playListId;
                        if (cursor.isNull(playListIdColumn)) {
                            playListId = null;
                        }
                        else {
                            playListId = cursor.getString(playListIdColumn);
                        }
                        String foundVideoId;
                        if (cursor.isNull(videoIdColumn)) {
                            foundVideoId = null;
                        }
                        else {
                            foundVideoId = cursor.getString(videoIdColumn);
                        }
                        String videoName;
                        if (cursor.isNull(videoNameColumn)) {
                            videoName = null;
                        }
                        else {
                            videoName = cursor.getString(videoNameColumn);
                        }
                        String thumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            thumbnail = null;
                        }
                        else {
                            thumbnail = cursor.getString(thumbnailColumn);
                        }
                        final long duration = cursor.getLong(durationColumn);
                        String channelId;
                        if (cursor.isNull(channelIdColumn)) {
                            channelId = null;
                        }
                        else {
                            channelId = cursor.getString(channelIdColumn);
                        }
                        String channelName;
                        if (cursor.isNull(channelNameColumn)) {
                            channelName = null;
                        }
                        else {
                            channelName = cursor.getString(channelNameColumn);
                        }
                        String channelAvatar;
                        if (cursor.isNull(channelAvatarColumn)) {
                            channelAvatar = null;
                        }
                        else {
                            channelAvatar = cursor.getString(channelAvatarColumn);
                        }
                        final int order = cursor.getInt(orderColumn);
                        final PlayListVideo playListVideo = new PlayListVideo(id, playListId, foundVideoId, videoName, thumbnail, duration, channelId, channelName, channelAvatar, order);
                        result = playListVideo;
                    }
                    else {
                        result = null;
                    }
                    return result;
                }
                finally {
                    cursor.close();
                    sql.release();
                }
            }
        }, continuation);
    }
    
    /**
     * Adds to each list in map the videos whose playListId equals that list's key, changing the
     * lists in place and returning nothing. It runs on the calling thread, inside the caller's
     * Callable.
     */
    public final void fillVideos(final ArrayMap<String, ArrayList<PlayListVideo>> map) {
        final Set<String> keys = map.keySet();
        // An empty map has nothing to look up, so no query runs.
        if (keys.isEmpty()) {
            return;
        }
        // Large maps are loaded in chunks of 999 keys to stay within SQLite's bound-variable limit.
        if (map.size() > 999) {
            // The chunk holds the same list objects as map, so filling the chunk fills the
            // caller's lists.
            ArrayMap<String, ArrayList<PlayListVideo>> chunk = new ArrayMap<String, ArrayList<PlayListVideo>>(999);
            final int size = map.size();
            int index = 0;
            int count = 0;
            // Example: 2500 keys reach full chunks at the 999th and the 1998th key, each loaded by
            // a recursive call, and the remaining 502 keys are loaded after the loop.
            while (index < size) {
                chunk.put(map.keyAt(index), map.valueAt(index));
                // When the chunk reaches 999 keys it is loaded, and a fresh chunk takes its place;
                // both branches advance index by one.
                if (++count == 999) {
                    this.fillVideos(chunk);
                    count = 0;
                    chunk = new ArrayMap<String, ArrayList<PlayListVideo>>(999);
                    ++index;
                }
                else {
                    ++index;
                }
            }
            // Loads the last, partly filled chunk. It is skipped when the key count is an exact
            // multiple of 999, because count is then 0.
            if (count > 0) {
                this.fillVideos(chunk);
            }
            return;
        }
        // At most 999 keys reach this point, and each gets one ? placeholder.
        final StringBuilder sb = new StringBuilder();
        sb.append("SELECT `id`,`playListId`,`videoId`,`videoName`,`videoThumbnail`,`duration`,`channelId`,`channelName`,`channelAvatar`,`order` FROM `playlistVideos` WHERE `playListId` IN (");
        final int inputSize = map.size();
        // One placeholder per key.
        for (int i = 0; i < inputSize; i++) {
            // Example: 3 keys give IN (?,?,?); the comma is left off after the last placeholder.
            sb.append("?");
            if (i < inputSize - 1) {
                sb.append(",");
            }
        }
        sb.append(")");
        // The placeholder count passed here equals the number of keys.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire(sb.toString(), inputSize + 0);
        int argIndex = 1;
        // Binds the keys in keySet order. Only their count must match, because rows are routed
        // back to lists by their playListId and not by position.
        for (final String s : keys) {
            if (s == null) {
                sql.bindNull(argIndex);
            }
            else {
                sql.bindString(argIndex, s);
            }
            ++argIndex;
        }
        // No copy is asked for, because this cursor is read once.
        final Cursor cursor = DBUtil.query(this.database, sql, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing; in that case no list is filled and
            // the method returns.
            final int playListIdColumn = CursorUtil.getColumnIndex(cursor, "playListId");
            if (playListIdColumn == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Routes each row to its playlist's list by playListId; a row whose playListId is
                // not a key is skipped.
                final ArrayList<PlayListVideo> value = map.get(cursor.getString(playListIdColumn));
                if (value == null) {
                    continue;
                }
                // Positional reads 0 to 9 follow the column order spelled out in the SELECT above,
                // so changing one of the two means changing the other.
                final int id = cursor.getInt(0);
                String playListId;
                if (cursor.isNull(1)) {
                    playListId = null;
                }
                else {
                    playListId = cursor.getString(1);
                }
                String videoId;
                if (cursor.isNull(2)) {
                    videoId = null;
                }
                else {
                    videoId = cursor.getString(2);
                }
                String videoName;
                if (cursor.isNull(3)) {
                    videoName = null;
                }
                else {
                    videoName = cursor.getString(3);
                }
                String thumbnail;
                if (cursor.isNull(4)) {
                    thumbnail = null;
                }
                else {
                    thumbnail = cursor.getString(4);
                }
                final long duration = cursor.getLong(5);
                String channelId;
                if (cursor.isNull(6)) {
                    channelId = null;
                }
                else {
                    channelId = cursor.getString(6);
                }
                String channelName;
                if (cursor.isNull(7)) {
                    channelName = null;
                }
                else {
                    channelName = cursor.getString(7);
                }
                String channelAvatar;
                if (cursor.isNull(8)) {
                    channelAvatar = null;
                }
                else {
                    channelAvatar = cursor.getString(8);
                }
                value.add(new PlayListVideo(id, playListId, videoId, videoName, thumbnail, duration, channelId, channelName, channelAvatar, cursor.getInt(9)));
            }
        }
        finally {
            cursor.close();
        }
    }
    
    /**
     * Removes the playlistVideos row whose id equals the video's id. It completes with Unit even
     * when no row matched, because the row count from handle is not checked.
     */
    @Override
    public Object deleteVideo(final PlayListVideo playListVideo, final Continuation<? super Unit> continuation) {
        // true picks Room's transaction executor for the Callable; the transaction itself is
        // opened inside the Callable.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                // Room's guard, which throws if this thread carries a suspending transaction's
                // context without being inside that transaction.
                database.assertNotSuspendingTransaction();
                // The transaction opens before the write, so a failing statement is rolled back
                // when endTransaction runs.
                database.beginTransaction();
                // The write sits inside try, so the finally step endTransaction() runs even when the statement
                // throws. setTransactionSuccessful() is reached only after the write succeeds.
                try {
                    // handle binds the video's id into the DELETE statement and runs it.
                    videoDeletionAdapter.handle(playListVideo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Adds one playlists row holding the object's id and name, through the prepared insert adapter
     * and on the transaction executor as in deleteVideo.
     */
    @Override
    public Object insertPlaylist(final PlayList playList, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                // Same sequence as deleteVideo: setTransactionSuccessful() only after a successful insert, endTransaction() always. A
                // duplicate id aborts the insert and throws before setTransactionSuccessful().
                try {
                    // insert binds id and name into the compiled statement and runs it.
                    playlistInsertionAdapter.insert(playList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Sets the name of the playlists row whose id equals the object's id. When no row matches,
     * nothing changes and the call still completes with Unit.
     */
    @Override
    public Object updatePlaylist(final PlayList playList, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                // Same sequence as deleteVideo: setTransactionSuccessful() only after the update succeeds, endTransaction() always.
                try {
                    // The count of changed rows that handle returns is not checked.
                    playlistUpdateAdapter.handle(playList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Deletes the playlists row whose id equals the object's id; the statement names only the
     * playlists table, and a missing row still completes with Unit.
     */
    @Override
    public Object deletePlaylist(final PlayList playList, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                // The same guard as in deleteVideo: it fails fast when called from a context
                // inherited from a suspending transaction.
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                // The same order as the other writes: the success flag is set only after handle
                // returns, so a throw rolls the delete back in endTransaction.
                try {
                    playlistDeletionAdapter.handle(playList);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Adds one playlistVideos row. An id of 0 lets the database choose the key through the
     * adapter's nullif.
     */
    @Override
    public Object insertVideo(final PlayListVideo playListVideo, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                database.assertNotSuspendingTransaction();
                database.beginTransaction();
                // Same sequence as deleteVideo: setTransactionSuccessful() only after a successful insert, endTransaction() always.
                try {
                    // The adapter binds all ten fields in the column order of its INSERT.
                    videoInsertionAdapter.insert(playListVideo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
