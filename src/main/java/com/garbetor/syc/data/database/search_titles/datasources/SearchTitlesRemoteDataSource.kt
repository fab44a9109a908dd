/*
 * Sends a title search request for the given portal flag and wraps the outcome in a Resource: the
 * API response becomes Success, and any Exception from the call becomes Error.
 */
package com.garbetor.syc.data.database.search_titles.datasources

import resource.Resource
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import searchapi.SearchTitlesApi
import searchrequest.SearchTitlesRequest
import searchmodel.SearchTitles

class SearchTitlesRemoteDataSource(private val api: SearchTitlesApi, dataStoreManager: AppDataStoreManager) {
    suspend fun fetchSearchTitles(activePortal: Boolean) : Resource<SearchTitles> {
        return try{
            coroutineScope {
                withContext(Dispatchers.IO) {
                    val response = api.searchTitles(SearchTitlesRequest(activePortal = activePortal))
                    Resource.Success(response)
                }
            }
        }catch (e: Exception) {
            // Only the exception's message, which may be null, is kept in the Error.
            Resource.Error(message = e.message)
        }
    }
}
