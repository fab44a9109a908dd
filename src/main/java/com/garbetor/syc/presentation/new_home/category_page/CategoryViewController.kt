/*
 * Keeps a category page's video list in a Compose MutableState and fills it from coroutines on a
 * scope the controller can replace. load fetches the first page, and refreshes the category from
 * the new-categories list when the category has no slugs. loadMoreVideos appends further pages
 * using the stored nextToken. clear cancels the running work, resets the state and scrolls the
 * list back to the top. Each update copies the current state, so concurrent coroutines only change
 * the fields they set.
 */
package com.garbetor.syc.presentation.new_home.category_page

import app.category.Category
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import api.result.ApiResult
import app.format.AppLogger
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import com.garbetor.syc.utils.hasLazyListScrolled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ui.CategoryUiState

class CategoryViewController(
    val getCategoryVideosUseCase: VideoGetVideosByCategoryUseCase,
    val getNewCategoriesUseCase: GetNewCategoriesUseCase,
    category: Category,
) {
    private val uiState: MutableState<CategoryUiState> = mutableStateOf(CategoryUiState(category = category))
    val listState = LazyListState()

    /**
     * This is a var so getScope can swap in a new scope after clear has cancelled the old one.
     */
    private var scope = CoroutineScope(SupervisorJob())

    /**
     * Tracks the running pagination request, so that only one page fetch runs at a time.
     */
    private var loadMoreJob: Job? = null

    /**
     * A cancelled scope reports isActive as false, so any launch after clear gets a fresh
     * SupervisorJob scope. With a SupervisorJob, one failed child coroutine does not cancel the
     * others.
     */
    fun getScope(): CoroutineScope {
        if (!scope.isActive) {
            scope = CoroutineScope(SupervisorJob())
        }
        return scope
    }

    private fun updateUiState(new: CategoryUiState) {
        // This compares references, so a write is skipped only when the same object is passed
        // back. A copy() always yields a new object and is always written.
        if (uiState.value !== new) uiState.value = new
    }

    fun getUiState(): CategoryUiState = uiState.value

    fun load(
        force: Boolean = false,
        onLoaded: (() -> Unit)? = null
    ) {
        // When both slugs are blank, the category is refreshed from the fetched list. This runs
        // alongside the video fetch below and is not awaited.
        if (getUiState().category.slug.isNullOrBlank() && getUiState().category.parentSlug.isNullOrBlank()) {
            getScope().launch(Dispatchers.Main) {
                when (val result = getNewCategoriesUseCase.fetchNewCategories()) {
                    is ApiResult.Success -> {
                        result.data.let { categories ->
                            getUiState().let { oldState ->
                                updateUiState(
                                    oldState.copy(
                                        category = categories.find {
                                            // The category is matched by id. If no fetched
                                            // category matches, the old category is kept.
                                            it.id == oldState.category.id
                                        } ?: oldState.category
                                    )
                                )
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
        // Without force, the call does nothing once videos exist, so repeated Idle-free calls
        // reuse the loaded list.
        if (!force && getUiState().videos.isNotEmpty()) {
            return
        }
        updateUiState(getUiState().copy(isLoading = true, hasError = false))
        getScope().launch(Dispatchers.Main) {
            // The end key reuses the start key, so logElapsed can find the stored start
            // time.
            val start = "loadHome."+ getUiState().category.slug
            AppLogger.startTimes[start] = System.currentTimeMillis()
            val response = getCategoryVideosUseCase.invoke(getUiState().category.id, false, maxPerPage = 120)
            AppLogger.logElapsed(start)
            when (response) {
                is ApiResult.Success -> {
                    val videos = response.data
                    // This token is what loadMoreVideos sends as pageToken. A null value stops
                    // further paging.
                    val nextToken = response.additionalData?.toString()

                    updateUiState(
                        getUiState().copy(
                            videos = videos,
                            isLoading = false,
                            nextToken = nextToken
                        )
                    )
                }

                else -> {
                    updateUiState(getUiState().copy(isLoading = false, hasError = true))
                }
            }
            // The callback runs after both success and failure, once the state has been updated.
            onLoaded?.invoke()
        }
    }

    fun loadMoreVideos() {
        // Example: if nextToken is null, or a previous page request is still active, the call
        // returns without fetching.
        if (getUiState().nextToken == null || loadMoreJob?.isActive == true) return
        loadMoreJob = getScope().launch(Dispatchers.Main) {
            when (val result = getCategoryVideosUseCase.invoke(
                getUiState().category.id,
                false,
                maxPerPage = 120,
                pageToken = getUiState().nextToken
            )) {
                is ApiResult.Success -> {
                    val newState = getUiState().let {
                        it.copy(
                            videos = it.videos.plus(result.data),
                            nextToken = result.additionalData?.toString(),
                            hasMore = false
                        )
                    }
                    updateUiState(newState)
                }
                else -> {
                    updateUiState(getUiState().copy(hasMore = false))
                }
            }
        }
    }

    fun clear() {
        // This stops any in-flight load or pagination coroutines before the state is reset.
        scope.cancel()
        // The whole state is replaced with defaults, which also drops the category the controller
        // was built with.
        uiState.value = CategoryUiState()
        if (listState.hasLazyListScrolled()) {
            // scrollToItem suspends, so it runs in the fresh scope that getScope creates after the
            // cancel. Any exception it throws is ignored.
            getScope().launch {
                try {
                    listState.scrollToItem(0)
                } catch (e: Exception) {

                }
            }
        }
    }
}
