/*
 * Holds the video list state of one category and fills it through the category videos use case,
 * first with one page and then with further pages by token. The state is a Compose mutable state,
 * so readers of uiState see each update. load replaces the list or flags an error, and
 * loadMoreVideos appends the next page while a token exists. Both run on a private scope with a
 * supervisor job, which the coroutineScope getter replaces once it is inactive. The isLoading and
 * isLoadingMore flags stop a second request of the same kind while one is running.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.runtime.mutableStateOf

import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import app.format.AppLogger

import model.VideosResult

import network.ApiResult

import viewstate.CategoryViewState

class CategoryViewController(
    private val getCategoryVideosUseCase: VideoGetVideosByCategoryUseCase,
    videosResult: VideosResult,
) {
    /**
     * Only the category of the given result is taken into the initial state.
     */
    private val state = mutableStateOf(CategoryViewState(videosResult.category))
    val uiState: CategoryViewState get() = state.value

    /**
     * With a SupervisorJob, one failing child coroutine does not cancel the scope or the other
     * loads.
     */
    private var scope = CoroutineScope(SupervisorJob())

    // Recreates the scope once it has been cancelled.
    val coroutineScope: CoroutineScope
        get() {
            if (!scope.isActive) {
                scope = CoroutineScope(SupervisorJob())
            }

            return scope
        }

    fun load(forceReload: Boolean) {
        // load(false) returns at once when videos are already present. load(true) refetches and
        // replaces the list, but neither call runs while a load is in progress.
        if (!forceReload && state.value.videos.isNotEmpty()) return
        if (state.value.isLoading) return

        val loadingState = state.value.copy(isLoading = true, isError = false)
        if (state.value !== loadingState) {
            state.value = loadingState
        }

        // The fetch runs on the IO dispatcher, off the calling thread.
        coroutineScope.launch(Dispatchers.IO) {
            // Start time for the load timing log.
            val loadHome = "loadHome.${state.value.category.name}"
            AppLogger.timestamps[loadHome] = System.currentTimeMillis()
            // Asks for up to 120 videos with no page token, which makes this a first-page request.
            val result = getCategoryVideosUseCase(state.value.category.id, false, 120, null)
            AppLogger.endTimer("loadHome.${state.value.category.name}")

            when (result) {
                is ApiResult.Success -> {
                    val newState = state.value.copy(
                        videos = result.data,
                        isLoading = false,
                        nextToken = result.nextPageToken?.toString(),
                    )
                    if (state.value !== newState) {
                        state.value = newState
                    }
                }

                else -> {
                    val newState = state.value.copy(
                        isLoading = false,
                        isError = true,
                    )
                    if (state.value !== newState) {
                        state.value = newState
                    }
                }
            }
        }
    }

    fun loadMoreVideos() {
        // Returns without fetching while a page request is running or when no next token is known.
        if (uiState.isLoadingMore || uiState.nextToken == null) return
        // The flag is set before launching, so a second call made right after this one stops at
        // the guard above.
        state.value = uiState.copy(isLoadingMore = true)
        coroutineScope.launch {
            val additionalVideos = getCategoryVideosUseCase(
                uiState.category.id,
                false,
                120,
                uiState.nextToken,
            )
            when (additionalVideos) {
                is ApiResult.Success -> {
                    val newState = uiState.copy(
                        videos = uiState.videos + additionalVideos.data,
                        nextToken = additionalVideos.nextPageToken?.toString(),
                        isLoadingMore = false,
                    )
                    if (state.value !== newState) {
                        state.value = newState
                    }
                }
                else -> {
                    // On failure the token is left unchanged, so a later call requests the same
                    // page again.
                    val newState = uiState.copy(
                        isLoadingMore = false,
                    )
                    if (state.value !== newState) {
                        state.value = newState
                    }
                }
            }
        }
    }
}
