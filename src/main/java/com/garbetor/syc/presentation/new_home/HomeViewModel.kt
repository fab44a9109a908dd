package com.garbetor.syc.presentation.new_home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.category.Category
import app.format.AppLogger
import app.videos.HomeState
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import com.garbetor.syc.presentation.new_home.category_page.CategoryViewController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.AndroidUiDispatcher

/**
 * The home tab: the category pills and the pager behind them. The first two pages are the built-in
 * recommended and all-videos lists; every category fetched from the backend gets a page of its own
 * with its own controller. Subscriber status comes from the current user's profile.
 */
@OptIn(ExperimentalPagerApi::class)
class HomeViewModel(
    private val getNewCategoriesUseCase: GetNewCategoriesUseCase,
    private val getVideosByCategoryUseCase: VideoGetVideosByCategoryUseCase,
    private val getCurrentUserUseCase: ProfileGetCurrentUserUseCase,
) : ViewModel() {

    /** Keys of the two built-in pages; fetched categories are keyed by their id. */
    val recommendedKey = "recommended"
    val allVideosKey = "all_videos"

    private val uiState = mutableStateOf(HomeState())
    val state: HomeState get() = uiState.value

    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the pager may be swiped: set from the account's membership when Home loads. */
    val isSubscriber: MutableState<Boolean> = mutableStateOf(false)

    val pagerState = PagerState()

    val recommendedController = RecommendedVideosViewController(getVideosByCategoryUseCase)
    val allVideosController = AllVideosViewController(getVideosByCategoryUseCase)
    val categoryControllers: MutableMap<String, CategoryViewController> = mutableMapOf()

    /** The shadow under the pills shows once the list of the current page is scrolled. */
    val showShadow: State<Boolean> = derivedStateOf {
        val key = state.categories.getOrNull(pagerState.currentPage)?.key
        listStateOf(key)?.let { it.firstVisibleItemIndex > 0 || it.firstVisibleItemScrollOffset > 0 } ?: false
    }

    private var loadJob: Job? = null

    private fun listStateOf(key: String?): LazyListState? = when (key) {
        null -> null
        recommendedKey -> recommendedController.listState
        allVideosKey -> allVideosController.listState
        else -> categoryControllers[key]?.listState
    }

    @Composable
    fun Initialize() {
        LaunchedEffect(Unit) {
            if (state.categories.isEmpty() && !state.isLoading) {
                load()
            }
        }
    }

    /**
     * Fetches the subscriber status and the categories. With shouldLoadCarousel the pages already
     * loaded are fetched again too (pull to refresh, start-up).
     */
    fun load(shouldLoadCarousel: Boolean = false) {
        loadJob?.cancel()
        uiState.value = state.copy(isLoading = true, error = false)
        loadJob = viewModelScope.launch {
            val subscriber = when (val user = getCurrentUserUseCase(false)) {
                is ApiResult.Success -> user.data.subscription != null
                else -> false
            }
            isSubscriber.value = subscriber
            when (val result = getNewCategoriesUseCase.fetchNewCategories()) {
                is ApiResult.Success -> {
                    val fetched = result.data.filter { !it.id.isNullOrBlank() }
                    fetched.forEach { category ->
                        categoryControllers.getOrPut(category.id) {
                            CategoryViewController(getVideosByCategoryUseCase, getNewCategoriesUseCase, category)
                        }
                    }
                    categoryControllers.keys.retainAll(fetched.map { it.id }.toSet())
                    uiState.value = HomeState(
                        false,
                        false,
                        subscriber,
                        listOf(Category(recommendedKey), Category(allVideosKey)) + fetched
                    )
                    if (shouldLoadCarousel) {
                        recommendedController.load(forceRefresh = true)
                        allVideosController.load(force = true)
                        categoryControllers.values.forEach { it.load(force = true) }
                    }
                }
                else -> {
                    AppLogger.logWarning("HomeViewModel", "load(): categories failed: $result")
                    uiState.value = state.copy(isLoading = false, error = true, isSubscriber = subscriber)
                }
            }
            isRefreshing.value = false
        }
    }

    /** After a purchase: the subscriber status and the pages it unlocks are fetched again. */
    fun reload(force: Boolean) {
        load(shouldLoadCarousel = true)
        if (force) {
            recommendedController.clear()
            viewModelScope.launch { allVideosController.clear() }
        }
    }

    fun setCurrentCategory(category: Category) {
        val index = state.categories.indexOfFirst { it.key == category.key }
        if (index < 0) return
        // The scroll animates on frames: AndroidUiDispatcher.Main brings the frame clock it needs.
        viewModelScope.launch(AndroidUiDispatcher.Main) {
            pagerState.animateScrollToPage(index)
        }
    }

    /** The progress bars of watched videos come with the lists, so the lists are fetched again. */
    fun refreshRecentlyWatchedVideos(includeSceneGrid: Boolean) {
        recommendedController.load(forceRefresh = true)
        if (includeSceneGrid) {
            categoryControllers.values.forEach { it.load(force = true) }
        }
    }

    /** The home tab tapped again: the current list goes back to its top, or else the pager to its first page. */
    suspend fun handleNavigation() {
        val key = state.categories.getOrNull(pagerState.currentPage)?.key
        val listState = listStateOf(key)
        if (listState != null && (listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset > 0)) {
            listState.animateScrollToItem(0)
        } else if (pagerState.currentPage != 0) {
            pagerState.animateScrollToPage(0)
        }
    }

    /** On sign-out: everything loaded for the previous user is dropped. */
    fun reset() {
        loadJob?.cancel()
        uiState.value = HomeState()
        isSubscriber.value = false
        isRefreshing.value = false
        categoryControllers.clear()
        recommendedController.clear()
        viewModelScope.launch { allVideosController.clear() }
    }
}

/** A home page is known by its category's id; the two built-in pages use the view model's keys as ids. */
internal val Category.key: String get() = id ?: ""
