/*
 * Holds the search-result screen state in an Orbit container and fills it either from a
 * single-video lookup or from a paged title search. setSearchQuery stores the query, shows the
 * results and picks the path. A videoId fetches that one video and turns paging off. Otherwise the
 * first page is loaded and offset is moved past it. loadMore then appends later pages, skipping
 * ids that are already shown.
 */
package com.garbetor.syc.presentation.discover.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.result.ApiResult
import app.model.SearchQuery
import com.garbetor.syc.domain.usecase.search.SearchGetResultsUseCase
import com.garbetor.syc.domain.usecase.video.VideoFetchByIdsUseCase
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class SearchResultViewModel(
    private val searchUseCase: SearchGetResultsUseCase,
    private val fetchVideoByIdsUseCase: VideoFetchByIdsUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel(), ContainerHost<SearchResultState, Any> {


    override val container: Container<SearchResultState, Any> = container(SearchResultState()) { }
    fun loadMore(){
        intent {
            // Returns early when paging has ended or a page is already loading, so repeated scroll
            // triggers do not start overlapping requests.
            if(!state.hasMore || state.isLoadingMore) return@intent

            state.query ?: return@intent

            reduce { state.copy(isLoadingMore = true) }

            val limit = state.limit
            // The request uses the current offset, and the stored offset then moves one page
            // ahead. For example, with limit 20 and offset 20, items from 20 are requested and 40
            // is stored.
            val updatedOffset = state.offset + limit

            when(val result = searchUseCase.getResults(query = state.query?.title ?: "", start_at = state.offset, limit = limit, onProgress = null)){
                is ApiResult.Success -> {
                    val newItems = result.data.list.filter { newItem ->
                        state.videos.none { it.id == newItem.id }
                    }

                    // Paging stops when the page added no new ids or when total no longer exceeds
                    // the new offset. For example, total 40 and updatedOffset 40 give hasMore
                    // false.
                    val hasMore = !(newItems.isEmpty() || result.data.total <= updatedOffset)
                    reduce { state.copy(isLoading = false, isLoadingMore = false, videos = state.videos + newItems, offset = updatedOffset, hasMore = hasMore) }
                }
                else -> reduce { state.copy(isLoadingMore = false) }
            }

        }
    }
    fun setSearchQuery(query: SearchQuery?){
        intent {
            if(query == null) return@intent
            reduce { state.copy(showResults = true, query = query) }

              if(query.videoId != null){
                  getSearchByVideoId(query.videoId)
              } else {
                  getSearchResultsByQuery(query.title ?: "")
              }
        }
    }

    private suspend fun getSearchByVideoId(videoId: String) {
        intent {
            // Setting hasMore to false makes loadMore return immediately after a single-video
            // lookup.
            reduce { state.copy(isLoading = true, hasMore = false, offset = 0) }

            when (val result = fetchVideoByIdsUseCase(listOf(videoId), false)) {
                is ApiResult.Success -> reduce { state.copy(isLoading = false, videos = result.data) }
                is ApiResult.Failure -> reduce { state.copy(isLoading = false, videos = emptyList()) }
                else -> {}
            }
        }
    }

    private suspend fun getSearchResultsByQuery(title: String) {
        intent {
            reduce { state.copy(isLoading = true) }

            when (val result = searchUseCase.getResults(query = title, start_at = 0, limit = state.limit, onProgress = null)) {
                is ApiResult.Success -> reduce {
                    state.copy(
                        isLoading = false,
                        hasMore = result.data.total > state.limit,
                        offset = state.limit,
                        videos = result.data.list
                    )
                }
                else -> reduce { state.copy(isLoading = false) }
            }
        }
    }

    /**
     * Changes only visibility; loaded videos, offset and paging flags are kept.
     */
    fun setShowResults(show: Boolean){
        intent {
            reduce { state.copy(showResults = show) }
        }
    }

}
