/*
 * Abstract Room database exposing four DAO getters, with a companion that builds the single shared
 * instance named "syc_database" on first request and returns that cached instance on later calls.
 */
package com.garbetor.syc.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;

import channels.ChannelStorage;
import kotlin.jvm.internal.DefaultConstructorMarker;
import playlist2.PlaylistDao;
import app.store.LocalStore;
import data.timestamps.VideoTimestampDao;

public abstract class SYCDatabase extends RoomDatabase {

    /**
     * Written only by Companion.getInstance, and there only while holding the companion lock.
     */
    public static SYCDatabase instance;
    public static final Companion companion = new Companion(null);
    public abstract VideoTimestampDao getVideoTimestampDao();

    public abstract ChannelStorage getChannelStorage();

    public abstract LocalStore getSearchTitleDao();

    public abstract PlaylistDao getPlaylistDao();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final SYCDatabase getInstance(Context context) {
            SYCDatabase db;
            // Every call takes this lock, even after creation, so two threads racing on the first
            // call cannot build two databases.
            synchronized (SYCDatabase.companion) {
                db = SYCDatabase.instance;
                if (db == null) {
                    // Building from the application context keeps the cached instance from holding
                    // a shorter-lived context.
                    Context applicationContext = context.getApplicationContext();
                    RoomDatabase.Builder<SYCDatabase> builder = new RoomDatabase.Builder<>(applicationContext, SYCDatabase.class, "syc_database");
                    // On a version change with no matching migration, Room drops and recreates all
                    // tables, so stored rows are lost instead of the open failing.
                    builder.fallbackToDestructiveMigration();
                    SYCDatabase.instance = db = builder.build();
                }
            }
            return db;
        }
    }
}
