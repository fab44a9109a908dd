/*
 * Keeps the state of a discover page that lists categories, each with a row of preview videos, in
 * a Compose state holder that the view reads through state. A load first gets the categories, or
 * reuses the cached ones, and then starts one coroutine per category to fetch its previews. Each
 * result is merged into the state as it arrives. The view starts a load when it enters
 * composition, and a sign-in intent on the shared event flow forces a full reload. The list's
 * scroll state is held weakly so the page can scroll back to the top.
 */
package com.garbetor.syc.presentation.discover2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.discover.state.DiscoverPageState
import app.format.ScreenLayout
import app.intents.Sourced
import app.intents.ViewIntent
import app.category.Category
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.home.GetNewCategoriesUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetVideosByCategoryUseCase
import com.garbetor.syc.utils.hasLazyListScrolled
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DiscoverPageViewModel(
    private val getNewCategoriesUseCase: GetNewCategoriesUseCase,
    private val getVideosByCategoryUseCase: VideoGetVideosByCategoryUseCase,
    private val sharedUiEventFlow: MutableSharedFlow<Sourced>,
) : ViewModel() {
    /**
     * Every update replaces the whole value with a copy of state. The per-category coroutines all
     * run on Main and do not suspend between reading and writing, so they never overwrite each
     * other's videos.
     */
    private val uiState: MutableState<DiscoverPageState> =
        mutableStateOf(DiscoverPageState())
    private val videosLoading: MutableState<Boolean> = mutableStateOf(false)

    private var loadJob: Job? = null
    private var listStateRef: WeakReference<LazyListState?> = WeakReference(null)

    val state: DiscoverPageState get() = uiState.value

    /** Whether a pull-to-refresh is running: the view sets it, the load clears it. */
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /** The list of the view, held weakly so that it never outlives the screen. */
    var lazyListStateRef: WeakReference<LazyListState>
        get() = WeakReference(listStateRef.get())
        set(value) {
            // Only the referent is copied into a new weak reference, so the caller's wrapper is
            // not retained.
            listStateRef = WeakReference(value.get())
        }
    val listState: LazyListState? get() = listStateRef.get()

    init {
        // Intents are collected off the main thread and handed to Main for the load. Only OnSignIn
        // acts, with a forced reload; every other intent, including the OpenCategory this class
        // emits, is ignored.
        viewModelScope.launch(Dispatchers.Default) {
            sharedUiEventFlow.collect { intent ->
                launch(Dispatchers.Main) {
                    when (intent) {
                        is ViewIntent.OnSignIn -> load(true)
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onCleared() {
        // replace the scroll state with a fresh one
        listStateRef = WeakReference(LazyListState())
    }

    // attaches to the view
    @Composable
    fun attachToView() {
        // Keyed on this ViewModel, so load(false) runs each time the view enters composition. With
        // categories cached, it only fetches categories whose videos are missing.
        DisposableEffect(this) {
            load(false)
            onDispose {
            }
        }
    }

    fun clearData() {
        uiState.value = DiscoverPageState()
        // scroll back to the top only if the list has moved
        listState?.let {
            // The scroll starts only when hasLazyListScrolled reports movement, and any exception
            // from it is dropped.
            if (it.hasLazyListScrolled()) viewModelScope.launch {
                try {
                    listState?.scrollToItem(0, 0)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun load(ignoreFlag: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            // The loading flag is true only when nothing is cached, so a reload keeps showing the
            // current categories.
            uiState.value = state.copy(
                isLoading = state.categories.isEmpty(),
                error = false,
            )
            // Cancels the previous load's ten-second timer.
            loadJob?.cancel()
            val response = if (ignoreFlag || state.categories.isEmpty()) {
                getNewCategoriesUseCase.fetchNewCategories()
            } else {
                // Cached categories are wrapped as a success so both paths share the branch below.
                ApiResult.Success(state.categories)
            }
            when (response) {
                is ApiResult.Success -> {
                    val completed = AtomicInteger(0)
                    uiState.value = state.copy(
                        isLoading = false,
                        categories = response.data,
                    )
                    // A forced load refetches every category; otherwise only those with no or
                    // empty videos. With 5 categories, 2 of them filled, and ignoreFlag false, 3
                    // fetches start.
                    state.categories.filter { (state.videos[it.id].isNullOrEmpty()) || ignoreFlag }
                        .forEach { category ->
                            launch(Dispatchers.Main) {
                                // On a tablet the page size is at least 8, otherwise at least 6. A
                                // null size gives 8 or 6, a size of 12 stays 12, and a size of 4
                                // on a phone becomes 6.
                                val limit =
                                    if (ScreenLayout.isTablet())
                                        maxOf(category.pageSize ?: 8, 8) else // max for page size
                                        maxOf(category.pageSize ?: 6, 6)
                                when (val res = getVideosByCategoryUseCase(category.id, pageSize = limit, isPreview = true)) {
                                    is ApiResult.Success -> {
                                        val videos = (state.videos).toMutableMap()
                                        videos[category.id] = res.data
                                        uiState.value = state.copy(videos = videos)
                                    }

                                    else -> {
                                        // A failed category's id is recorded once, even across
                                        // repeated loads.
                                        val errs = state.categoryErrors.toMutableList()
                                            .apply { if (!contains(category.id)) add(category.id) }
                                        uiState.value = state.copy(categoryErrors = errs)
                                    }
                                }
                                // Counts every finished fetch, whether it succeeded or failed.
                                if (completed.incrementAndGet() >= state.categories.size)
                                    videosLoading.value = false
                            }
                        }
                }

                else -> {
                    uiState.value = state.copy(
                        isLoading = false,
                        error = true
                    )
                    videosLoading.value = false
                }
            }
            // The pull-to-refresh spinner stops once the categories have answered.
            isRefreshing.value = false
            // Started after the categories have answered; ten seconds later it clears
            // videosLoading on Main unless a new load cancels it first.
            loadJob = launch(Dispatchers.IO) {
                delay(10000)
                launch(Dispatchers.Main) {
                    if (videosLoading.value) {
                        videosLoading.value = false
                    }
                }
            }
        }
    }

    // scrolls back to the top if the list has moved
    fun handleNavigation() {
        listState?.let {
            if (it.hasLazyListScrolled()) viewModelScope.launch {
                try {
                    listState?.scrollToItem(0, 0)
                } catch (_: Exception) {
                }
            }
        }
    }

    fun openCategory(cat: Category) {
        viewModelScope.launch {
            // The intent goes out on the shared flow for another collector to handle the
            // navigation.
            sharedUiEventFlow.emit(ViewIntent.OpenCategory(cat))
        }
    }

    /** Loads the categories and their preview videos; ignoreFlag reloads what is cached. */
    fun loadData(ignoreFlag: Boolean) = load(ignoreFlag)

    /** The page's hook into the view: loads once when it enters composition. */
    @Composable
    fun observeState() = attachToView()
}
