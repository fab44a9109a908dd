/*
 * Implements LocalStore; its constructor takes a Room database, and the class keeps no fields.
 */
package app.store;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LocalStoreImpl implements LocalStore {

	public LocalStoreImpl(RoomDatabase database) {
		new AtomicBoolean(false);
		new AtomicBoolean(false);
		new AtomicBoolean(false);
		new AtomicBoolean(false);
	}
}
