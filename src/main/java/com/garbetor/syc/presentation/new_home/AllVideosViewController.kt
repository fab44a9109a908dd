/*
 * Keeps the Compose state for the video list and fetches its first page through the use case. load
 * marks the state as loading and runs the request on the main dispatcher, in a scope that
 * ensureScope rebuilds once it is cancelled. It then stores either the videos with their next page
 * token or an error flag, scrolls the list back to the top and calls onComplete. loadedSort
 * records which sort the shown videos belong to, so later calls can tell whether a reload is
 * needed.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import com.garbetor.syc.presentation.common.views.CollapsableLayoutState
import com.garbetor.syc.utils.hasLazyListScrolled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import api.result.ApiResult
import app.videos.AllVideosViewState

class AllVideosViewController(
    val useCase: VideoGetVideosByCategoryUseCase
) {
    // State using standard Compose state
    val viewState: AllVideosViewState get() = state.value
    /**
     * viewState reads this value afresh each time, so every copy in load starts from the state as
     * it is at that moment.
     */
    val state = mutableStateOf(AllVideosViewState())
    
    // List state
    val listState = LazyListState()

    // Collapsing toolbar state
    val layoutState = CollapsableLayoutState()
    
    // Internal tracking
    private var loadJob: Job? = null
    @JvmField var scope: CoroutineScope = CoroutineScope(SupervisorJob())
    /**
     * This starts out equal to the initial sort, but the guard in load also needs a non-empty
     * list, so the first call still fetches.
     */
    private var loadedSort: String = state.value.currentSort.value
    
    // Ensure scope is active before launching
    fun ensureScope(): CoroutineScope {
        // Launching in a cancelled scope would never run the block, so a fresh SupervisorJob scope
        // replaces it.
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob())
        }
        return scope
    }
    
    fun load(force: Boolean = false, onComplete: (() -> Unit)? = null) {
        // Prevent redundant loads
        if (!force && viewState.videos.isNotEmpty() && loadedSort == viewState.currentSort.value) {
            return
        }
        
        // Don't reload if already loading (unless forced)
        if (viewState.isLoading && !force) {
            return
        }

        // Set initial loading state
        val nextState = viewState.copy(isLoading = true, error = false)
        if (state.value !== nextState) state.value = nextState
        
        // A forced call gets past the isLoading check, so the earlier request is cancelled here
        // and cannot write its result over the newer one.
        loadJob?.cancel()
        val currentScope = ensureScope()
        loadJob = currentScope.launch(Dispatchers.Main) {
            // This sort is captured before the request, so loadedSort stores the sort actually
            // fetched even if the user changes it while the request runs.
            val currentSortOption = viewState.currentSort.value
            val result = useCase(
                searchTerm = "all",
                playlistDecadesChecker = false,
                maxResults = 30,
                popular = false,
                recommended = false,
                currentSortOption = currentSortOption,
                sortOrder = "desc",
                separatePlaylists = true
            )
            
            if (result is ApiResult.Success) {
                val successState = viewState.copy(
                    videos = result.data,
                    isLoading = false,
                    nextPageToken = result.additionalData?.toString()
                )
                if (state.value !== successState) state.value = successState
                // This is updated only on success, so a later non-forced load after a failure
                // tries again.
                loadedSort = currentSortOption
            } else {
                // On failure the previously loaded videos stay in place, with only the error flag
                // set.
                val errorIndicatorState = viewState.copy(isLoading = false, error = true)
                if (state.value !== errorIndicatorState) state.value = errorIndicatorState
            }
            
            // Scroll to top if the list has been scrolled
            if (listState.hasLazyListScrolled()) {
                try {
                    listState.scrollToItem(0, 0)
                } catch (e: Exception) {
                    // Ignore scroll errors
                }
            }
            
            // This is reached only when the coroutine finishes, so it is not called if the job is
            // cancelled first.
            onComplete?.invoke()
        }
    }

}
