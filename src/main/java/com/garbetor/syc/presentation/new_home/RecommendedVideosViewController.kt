/*
 * Keeps the Compose state for a list of videos from the "recommended" category, fetched 30 at a
 * time through the use case. load fetches the first page, or skips the request when videos are
 * already held unless forced. loadMore appends the next page using the stored token. Both publish
 * results by copying the current uiState on the main dispatcher, so later writes start from the
 * latest state. The coroutine scope is rebuilt whenever its job is no longer active, so calls
 * still work after it is cancelled.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import api.result.ApiResult
import app.videos.RecommendedVideosViewState
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RecommendedVideosViewController(private val useCase: VideoGetVideosByCategoryUseCase) {
    @JvmField val uiState = mutableStateOf(RecommendedVideosViewState())
    val listState = LazyListState()

    /**
     * Public and mutable, so callers can cancel it; ensureScope swaps in a fresh one before the
     * next launch.
     */
    @JvmField var scope: CoroutineScope = CoroutineScope(Job())
    fun getUiState(): RecommendedVideosViewState = uiState.value

    private fun ensureScope(): CoroutineScope {
        if (!scope.isActive) {
            scope = CoroutineScope(Job())
        }
        return scope
    }

    fun load(forceRefresh: Boolean = false, onComplete: (() -> Unit)? = null) {
        val current = getUiState()
        // With 12 videos held and no forced refresh, the call returns here: no request is made and
        // onComplete is never called.
        if (!forceRefresh && current.videos.isNotEmpty()) return // cached
        val newState = current.copy(isLoading = true, error = false)
        if (uiState.value != newState) {
            uiState.value = newState
        }
        ensureScope().launch(Dispatchers.Main) {
            val result = useCase(
                category = "recommended",
                refresh = forceRefresh,
                maxResults = 30,
                run = false,
                safe = true
            )
            if (result is ApiResult.Success) {
                // The state is read again after the request because loadMore may have changed it
                // while this call was suspended.
                val newState1 = getUiState().copy(
                    isLoading = false,
                    videos = result.data,
                    nextPageToken = result.additionalData?.toString()
                )
                if (uiState.value != newState1) {
                    uiState.value = newState1
                }
            } else {
                // Videos already shown are kept; only the loading and error flags change.
                val newState1 = getUiState().copy(
                    isLoading = false,
                    error = true
                )
                if (uiState.value != newState1) {
                    uiState.value = newState1
                }
            }
            // Runs after success or failure, but not if the scope is cancelled first.
            onComplete?.invoke()
        }
    }

    fun loadMore() {
        ensureScope().launch(Dispatchers.Main) {
            val current = getUiState()
            // The check and the flag write at the assignment below happen on the main thread with
            // no suspension between them, so two overlapping calls cannot both request a page.
            if (current.isLoadingMore) return@launch
            // Without a next page's key the request would fetch the first page again.
            val token = current.nextPageToken ?: return@launch
            uiState.value = current.copy(isLoadingMore = true)
            val result = useCase(
                category = "recommended",
                refresh = false,
                maxResults = 30,
                pageToken = token,
                run = false
            )
            if (result is ApiResult.Success) {
                // Pages are concatenated in arrival order; duplicate videos across pages are kept.
                val merged = getUiState().videos + result.data
                val newState1 = getUiState().copy(
                    videos = merged,
                    nextPageToken = result.additionalData?.toString(),
                    isLoadingMore = false
                )
                if (uiState.value != newState1) {
                    uiState.value = newState1
                }
            } else {
                // The old token stays in place, so a later loadMore retries the same page.
                val newState1 = getUiState().copy(
                    isLoadingMore = false
                )
                if (uiState.value != newState1) {
                    uiState.value = newState1
                }
            }
        }
    }

    /**
     * Only the scroll position is reset; the loaded videos and token stay as they are.
     */
    fun clear() {
        ensureScope().launch(Dispatchers.Main) {
            try {
                // scrollToItem suspends, so it needs a coroutine; any failure is ignored.
                listState.scrollToItem(index = 0)
            } catch (e: Exception) {
                // Scrolling back to the top is best effort
            }
        }
    }
}
