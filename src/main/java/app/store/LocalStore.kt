package app.store

import androidx.room.Dao

/** The database's third DAO (SYCDatabase.getSearchTitleDao()); its callers use no member of it. */
@Dao
interface LocalStore
