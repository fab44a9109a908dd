/*
 * Concrete Room database behind SYCDatabase that declares the schema-version-9 layout of five
 * tables and the DAOs that read them. RoomDatabase calls createOpenHelper during setup, and the
 * returned helper later drives the delegate: createAllTables for a fresh file, onValidateSchema
 * after a migration, and onOpen on every open. clearAllTables empties every table in one
 * transaction. createInvalidationTracker registers the same five tables for change notification.
 * Each DAO getter builds its implementation once per database instance, using a volatile field and
 * a lock on this.
 */
package com.garbetor.syc.data.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import channels.ChannelStorage;
import channels.ChannelStorageImpl;
import playlist2.PlaylistDao;
import playlist2.PlaylistDaoImpl;
import app.store.LocalStore;
import app.store.LocalStoreImpl;
import data.timestamps.VideoTimestampDao;
import data.timestamps.VideoTimestampDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class SYCDatabase_Impl extends SYCDatabase {
   /**
    * Holds the PlaylistDao created by getPlaylistDao; the other three fields likewise hold
    * whatever their getter stores in them, whatever their names say.
    */
   public volatile PlaylistDao channelDao;
   public volatile VideoTimestampDao playlistDao;
   public volatile LocalStore searchTitleDao;
   public volatile ChannelStorage timestampDao;

   @Override
   public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // Version 9 plus the identity hash written by createAllTables let Room detect a schema that
      // changed without a version bump; the second hash is a further value Room accepts.
      RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
         @Override
         public void dropAllTables(SupportSQLiteDatabase db) {
            // Drops every table the delegate creates, so a destructive fallback can rebuild them
            // from scratch through createAllTables.
            db.execSQL("DROP TABLE IF EXISTS `video_timestamps`");
            db.execSQL("DROP TABLE IF EXISTS `channels`");
            db.execSQL("DROP TABLE IF EXISTS `search_titles`");
            db.execSQL("DROP TABLE IF EXISTS `playlists`");
            db.execSQL("DROP TABLE IF EXISTS `playlistVideos`");
            List<? extends RoomDatabase.Callback> callbacks = SYCDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  Objects.requireNonNull(SYCDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> callbacks = SYCDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  Objects.requireNonNull(SYCDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public void onOpen(SupportSQLiteDatabase db) {
            // Keeps the opened connection on the database so later transactions and queries use
            // it.
            SYCDatabase_Impl.this.mDatabase = db;
            // SQLite leaves foreign keys off per connection, so this runs on every open; without
            // it, deleting a playlist would not cascade to its playlistVideos rows.
            db.execSQL("PRAGMA foreign_keys = ON");
            // Installs the tracking triggers on this connection so writes to the five tables reach
            // observers.
            SYCDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> callbacks = SYCDatabase_Impl.this.mCallbacks;
            if (callbacks != null) {
               int size = callbacks.size();
               for (int i = 0; i < size; i++) {
                  Objects.requireNonNull(SYCDatabase_Impl.this.mCallbacks.get(i));
               }
            }
         }

         @Override
         public void createAllTables(SupportSQLiteDatabase db) {
            // videoId is the primary key, so each video has at most one saved timestamp and
            // position.
            db.execSQL("CREATE TABLE IF NOT EXISTS `video_timestamps` (`videoId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `position` REAL NOT NULL, PRIMARY KEY(`videoId`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `isFollow` INTEGER NOT NULL, `totalVideoCount` INTEGER NOT NULL, `posterUrl` TEXT NOT NULL, `icon` TEXT NOT NULL, `iconTile` TEXT NOT NULL, `followerCount` INTEGER NOT NULL, `desc` TEXT NOT NULL, `fileVideoCount` INTEGER NOT NULL, `liveVideoCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // Backticks let hyphenated locale names such as en-US serve as column names.
            db.execSQL("CREATE TABLE IF NOT EXISTS `search_titles` (`id` TEXT NOT NULL, `slug` TEXT NOT NULL, `en-US` TEXT NOT NULL, `zh-CN` TEXT NOT NULL, `zh-TW` TEXT NOT NULL, `vi-VN` TEXT NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS `playlists` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
            // The row id is generated by AUTOINCREMENT; `order` needs backticks because ORDER is
            // an SQL keyword; deleting a playlist row removes its videos via ON DELETE CASCADE.
            db.execSQL("CREATE TABLE IF NOT EXISTS `playlistVideos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `playListId` TEXT NOT NULL, `videoId` TEXT NOT NULL, `videoName` TEXT NOT NULL, `videoThumbnail` TEXT, `duration` INTEGER NOT NULL, `channelId` TEXT NOT NULL, `channelName` TEXT NOT NULL, `channelAvatar` TEXT, `order` INTEGER NOT NULL, FOREIGN KEY(`playListId`) REFERENCES `playlists`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
            // Room's bookkeeping table holds one row under id 42; INSERT OR REPLACE overwrites
            // that row rather than adding a second.
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3dde7f567ac23ae6e04d37a54fcdc7ff')");
         }

         @Override
         public void onPreMigrate(SupportSQLiteDatabase db) {
         }

         @Override
         public void onPostMigrate(SupportSQLiteDatabase db) {
            // Removes Room's FTS content-sync triggers after a migration; none of the five tables
            // created here is an FTS table.
            DBUtil.dropFtsSyncTriggers(db);
         }

         @Override
         public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap<String, TableInfo.Column> columnsVideoTimestamps = new HashMap<>(3);
            // Column arguments are name, type, notNull, primary-key position (1 means first key
            // column, 0 means not in the key), default value and created-from marker.
            columnsVideoTimestamps.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, 1));
            columnsVideoTimestamps.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
            columnsVideoTimestamps.put("position", new TableInfo.Column("position", "REAL", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysVideoTimestamps = new HashSet<>(0);
            HashSet<TableInfo.Index> indicesVideoTimestamps = new HashSet<>(0);
            TableInfo infoVideoTimestamps = new TableInfo("video_timestamps", columnsVideoTimestamps, foreignKeysVideoTimestamps, indicesVideoTimestamps);
            TableInfo existingVideoTimestamps = TableInfo.read(db, "video_timestamps");
            // TableInfo equality covers columns, foreign keys and indices; a missing table reads
            // back with no columns and so fails here.
            if (!infoVideoTimestamps.equals(existingVideoTimestamps)) {
               return new RoomOpenHelper.ValidationResult(false,
                       "video_timestamps(com.garbetor.syc.domain.model.VideoTimestamp).\n Expected:\n" + infoVideoTimestamps
                       + "\n Found:\n" + existingVideoTimestamps);
            }
            HashMap<String, TableInfo.Column> columnsChannels = new HashMap<>(11);
            columnsChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            columnsChannels.put("isFollow", new TableInfo.Column("isFollow", "INTEGER", true, 0, null, 1));
            columnsChannels.put("totalVideoCount", new TableInfo.Column("totalVideoCount", "INTEGER", true, 0, null, 1));
            columnsChannels.put("posterUrl", new TableInfo.Column("posterUrl", "TEXT", true, 0, null, 1));
            columnsChannels.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
            columnsChannels.put("iconTile", new TableInfo.Column("iconTile", "TEXT", true, 0, null, 1));
            columnsChannels.put("followerCount", new TableInfo.Column("followerCount", "INTEGER", true, 0, null, 1));
            columnsChannels.put("desc", new TableInfo.Column("desc", "TEXT", true, 0, null, 1));
            columnsChannels.put("fileVideoCount", new TableInfo.Column("fileVideoCount", "INTEGER", true, 0, null, 1));
            columnsChannels.put("liveVideoCount", new TableInfo.Column("liveVideoCount", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysChannels = new HashSet<>(0);
            HashSet<TableInfo.Index> indicesChannels = new HashSet<>(0);
            TableInfo infoChannels = new TableInfo("channels", columnsChannels, foreignKeysChannels, indicesChannels);
            TableInfo existingChannels = TableInfo.read(db, "channels");
            if (!infoChannels.equals(existingChannels)) {
               return new RoomOpenHelper.ValidationResult(false,
                       "channels(com.garbetor.syc.domain.model.ChannelInfo).\n Expected:\n" + infoChannels
                       + "\n Found:\n" + existingChannels);
            }
            HashMap<String, TableInfo.Column> columnsSearchTitles = new HashMap<>(6);
            columnsSearchTitles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsSearchTitles.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
            // These names must match the hyphenated columns in the CREATE statement exactly, or
            // validation fails.
            columnsSearchTitles.put("en-US", new TableInfo.Column("en-US", "TEXT", true, 0, null, 1));
            columnsSearchTitles.put("zh-CN", new TableInfo.Column("zh-CN", "TEXT", true, 0, null, 1));
            columnsSearchTitles.put("zh-TW", new TableInfo.Column("zh-TW", "TEXT", true, 0, null, 1));
            columnsSearchTitles.put("vi-VN", new TableInfo.Column("vi-VN", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysSearchTitles = new HashSet<>(0);
            HashSet<TableInfo.Index> indicesSearchTitles = new HashSet<>(0);
            TableInfo infoSearchTitles = new TableInfo("search_titles", columnsSearchTitles, foreignKeysSearchTitles, indicesSearchTitles);
            TableInfo existingSearchTitles = TableInfo.read(db, "search_titles");
            if (!infoSearchTitles.equals(existingSearchTitles)) {
               return new RoomOpenHelper.ValidationResult(false,
                       "search_titles(com.garbetor.syc.domain.model.SearchTitle).\n Expected:\n" + infoSearchTitles
                       + "\n Found:\n" + existingSearchTitles);
            }
            HashMap<String, TableInfo.Column> columnsPlaylists = new HashMap<>(2);
            columnsPlaylists.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
            columnsPlaylists.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysPlaylists = new HashSet<>(0);
            HashSet<TableInfo.Index> indicesPlaylists = new HashSet<>(0);
            TableInfo infoPlaylists = new TableInfo("playlists", columnsPlaylists, foreignKeysPlaylists, indicesPlaylists);
            TableInfo existingPlaylists = TableInfo.read(db, "playlists");
            if (!infoPlaylists.equals(existingPlaylists)) {
               return new RoomOpenHelper.ValidationResult(false,
                       "playlists(com.garbetor.syc.domain.model.PlayList).\n Expected:\n" + infoPlaylists
                       + "\n Found:\n" + existingPlaylists);
            }
            HashMap<String, TableInfo.Column> columnsPlaylistVideos = new HashMap<>(10);
            columnsPlaylistVideos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            columnsPlaylistVideos.put("playListId", new TableInfo.Column("playListId", "TEXT", true, 0, null, 1));
            columnsPlaylistVideos.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 0, null, 1));
            columnsPlaylistVideos.put("videoName", new TableInfo.Column("videoName", "TEXT", true, 0, null, 1));
            // videoThumbnail and channelAvatar are the only columns declared nullable, matching
            // the two columns without NOT NULL in the playlistVideos DDL.
            columnsPlaylistVideos.put("videoThumbnail", new TableInfo.Column("videoThumbnail", "TEXT", false, 0, null, 1));
            columnsPlaylistVideos.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
            columnsPlaylistVideos.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
            columnsPlaylistVideos.put("channelName", new TableInfo.Column("channelName", "TEXT", true, 0, null, 1));
            columnsPlaylistVideos.put("channelAvatar", new TableInfo.Column("channelAvatar", "TEXT", false, 0, null, 1));
            columnsPlaylistVideos.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
            HashSet<TableInfo.ForeignKey> foreignKeysPlaylistVideos = new HashSet<>(1);
            // Arguments are referenced table, on-delete CASCADE, on-update NO ACTION, local
            // columns and referenced columns, mirroring the FOREIGN KEY clause in the
            // playlistVideos DDL.
            foreignKeysPlaylistVideos.add(new TableInfo.ForeignKey("playlists", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"playListId"}),
                    Arrays.asList(new String[]{"id"})));
            HashSet<TableInfo.Index> indicesPlaylistVideos = new HashSet<>(0);
            TableInfo infoPlaylistVideos = new TableInfo("playlistVideos", columnsPlaylistVideos, foreignKeysPlaylistVideos, indicesPlaylistVideos);
            TableInfo existingPlaylistVideos = TableInfo.read(db, "playlistVideos");
            if (!infoPlaylistVideos.equals(existingPlaylistVideos)) {
               return new RoomOpenHelper.ValidationResult(false,
                       "playlistVideos(com.garbetor.syc.domain.model.PlayListVideo).\n Expected:\n" + infoPlaylistVideos
                       + "\n Found:\n" + existingPlaylistVideos);
            }
            // Reached only when all five tables matched.
            return new RoomOpenHelper.ValidationResult(true, null);
         }
      }, "3dde7f567ac23ae6e04d37a54fcdc7ff", "749db4717229fca31b14322028ae22fa");
      Context context = config.context;
      String name = config.name;
      // Fails before any helper is built if the configuration carries no context.
      if (context == null) {
         throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
      }
      // Both flags are off: the file is not placed in the no-backup directory, and data-loss
      // recovery is not allowed.
      SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
      // The configured factory creates the real helper; nothing opens the file until a database is
      // first requested from it.
      return config.sqliteOpenHelperFactory.create(configuration);
   }

   @Override
   public void clearAllTables() {
      // Throws if called on the main thread, since deleting every row and vacuuming can block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
         super.beginTransaction();
         // Postpones foreign-key checks to commit, so deleting playlists before playlistVideos
         // cannot fail part-way.
         _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
         _db.execSQL("DELETE FROM `video_timestamps`");
         _db.execSQL("DELETE FROM `channels`");
         _db.execSQL("DELETE FROM `search_titles`");
         _db.execSQL("DELETE FROM `playlists`");
         _db.execSQL("DELETE FROM `playlistVideos`");
         // Without this mark, endTransaction rolls back every delete above.
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // Runs in finally, even after a failed delete, forcing a full WAL checkpoint so freed
         // pages reach the main file.
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction
         // is still open.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }
      }
   }

   @Override
   public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      // Each DAO maps to an empty list, so Room requires no type converters for any of them.
      HashMap typeConvertersMap = new HashMap<>();
      typeConvertersMap.put(PlaylistDao.class, Collections.emptyList());
      typeConvertersMap.put(VideoTimestampDao.class, Collections.emptyList());
      typeConvertersMap.put(LocalStore.class, Collections.emptyList());
      typeConvertersMap.put(ChannelStorage.class, Collections.emptyList());
      return typeConvertersMap;
   }

   @Override
   public InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTablesMap = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Lists the five tables watched for changes; the empty maps mean no shadow (FTS) tables and
      // no views.
      return new InvalidationTracker(this, shadowTablesMap, viewTables, "video_timestamps", "channels", "search_titles", "playlists", "playlistVideos");
   }

   @Override
   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // No auto migrations are defined, so version upgrades rely on manual migrations or the
      // destructive fallback set in SYCDatabase.
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      return new HashSet<>();
   }

   @Override
   public VideoTimestampDao getVideoTimestampDao() {
      // Fast path reads the volatile field without locking once the DAO exists.
      if (playlistDao != null) {
         return playlistDao;
      }
      synchronized (this) {
         // Checked again under the lock so two threads arriving together create only one
         // VideoTimestampDaoImpl.
         if (playlistDao == null) {
            playlistDao = new VideoTimestampDaoImpl(this);
         }
         return playlistDao;
      }
   }

   @Override
   public ChannelStorage getChannelStorage() {
      if (timestampDao != null) {
         return timestampDao;
      }
      synchronized (this) {
         // Same double-checked pattern; the ChannelStorageImpl is stored in the field named
         // timestampDao.
         if (timestampDao == null) {
            timestampDao = new ChannelStorageImpl(this);
         }
         return timestampDao;
      }
   }

   @Override
   public LocalStore getSearchTitleDao() {
      if (searchTitleDao != null) {
         return searchTitleDao;
      }
      synchronized (this) {
         // Same double-checked pattern, creating a LocalStoreImpl once per database instance.
         if (searchTitleDao == null) {
            searchTitleDao = new LocalStoreImpl(this);
         }
         return searchTitleDao;
      }
   }

   @Override
   public PlaylistDao getPlaylistDao() {
      if (channelDao != null) {
         return channelDao;
      }
      synchronized (this) {
         // Same double-checked pattern; the PlaylistDaoImpl is stored in the field named
         // channelDao.
         if (channelDao == null) {
            channelDao = new PlaylistDaoImpl(this);
         }
         return channelDao;
      }
   }
}
