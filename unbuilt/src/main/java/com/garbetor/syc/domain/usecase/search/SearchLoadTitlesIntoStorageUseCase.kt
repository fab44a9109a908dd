/*
 * Loads search titles from the repository and hands the Resource back. It rewraps a success over
 * the same list and passes errors and loading states through.
 */
package com.garbetor.syc.domain.usecase.search

import com.garbetor.syc.data.repositories.SearchRepository
import kotlinx.coroutines.coroutineScope
import app.model.SearchTitle
import resource.Resource

class SearchLoadTitlesIntoStorageUseCase(private val repository: SearchRepository) {
    suspend operator fun invoke(refresh: Boolean): Resource<List<SearchTitle>> {
        return coroutineScope {
            // The second argument to loadTitles is always false here.
            when(val response = repository.loadTitles(refresh, false)) {
                is Resource.Success -> Resource.Success(response.data)
                is Resource.Error -> response
                is Resource.Loading -> response
            }
        }
    }
}
