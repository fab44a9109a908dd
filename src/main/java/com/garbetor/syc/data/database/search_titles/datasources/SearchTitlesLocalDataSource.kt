/*
 * Wraps a SearchTitleDao so that inserting, clearing and reading stored search titles become
 * suspend calls run off the caller's thread, each one forwarding a single dao call.
 */
package com.garbetor.syc.data.database.search_titles.datasources

import app.model.SearchTitle
import dao.SearchTitleDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class SearchTitlesLocalDataSource (
    val dao: SearchTitleDao
) {
    // Every call runs in its own scope on the IO dispatcher; failures go straight to the caller.
    suspend fun addSearchTitle(searchTitle: SearchTitle) {
        try {
            coroutineScope {
                withContext(Dispatchers.IO) {
                    dao.insert(searchTitle)
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    /**
     * Removes every stored search title through one dao call.
     */
    suspend fun deleteAll() {
        try {
            coroutineScope {
                withContext(Dispatchers.IO) {
                    dao.deleteAll()
                }
            }
        } catch (e: Exception) {
            throw e
        }
    }

    suspend fun getAll() : List<SearchTitle>
    = try {
        coroutineScope { withContext(Dispatchers.IO) { dao.getAll() } }
    } catch (e: Exception) {
        throw e
    }

    suspend fun isEmpty() = try {
        coroutineScope {
            withContext(Dispatchers.IO) {
                // A null result from the dao counts as empty, so this returns true both when no
                // titles are stored and when getAll yields null.
                dao.getAll()?.isEmpty() ?: true
            }
        }
    } catch (e: Exception) {
        throw e
    }
}
