/*
 * Declares three suspending operations on the search_titles table: read every row, insert or
 * replace one row, and delete every row.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.SearchTitle

/** Room DAO of the `search_titles` table. */
@Dao
interface SearchTitleDao {

    @Query("SELECT * FROM search_titles")
    suspend fun getAll(): List<SearchTitle>

    /**
     * A row that clashes with an existing key replaces that row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(searchTitle: SearchTitle)

    @Query("DELETE FROM search_titles")
    suspend fun deleteAll()
}
