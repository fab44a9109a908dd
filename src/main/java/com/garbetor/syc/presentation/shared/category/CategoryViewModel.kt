/*
 * Loads one category's videos into an Orbit container, using the id found in the saved state under
 * "categoryId". At creation it stores that id and clears startKey. A nested intent then marks the
 * state as loading, fetches the category's videos and reduces the result into success or error
 * fields.
 */
package com.garbetor.syc.presentation.shared.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.channel.ChannelFetchCategoryVideosUseCase
import app.format.AppLogger
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import category.CategoryViewModelState

class CategoryViewModel(
    private val fetchCategoryVideosUseCase: ChannelFetchCategoryVideosUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<CategoryViewModelState, Any> {

    override val container = container<CategoryViewModelState, Any>(CategoryViewModelState())


    init {
        // If the key is absent, no intent runs and the state keeps its defaults.
        savedStateHandle.get<String>("categoryId")?.let { categoryId ->
            intent {
                // Skips the fetch when the state already holds this id, so the same category is
                // not loaded twice.
                if (categoryId == state.categoryId) return@intent

                reduce {
                    state.copy(
                        categoryId = categoryId,
                        startKey = null,
                    )
                }

                intent {

                    reduce {
                        state.copy(
                            fetchStatus = FetchStatus.LOADING,
                            isLoading = true,
                            hasError = false
                        )
                    }

                    // Only this one id is requested, so the success branch reads only the first
                    // entry of the returned data; page is passed as 10.
                    val result = fetchCategoryVideosUseCase.fetchCategoryVideos(
                        categoryIds = listOf(categoryId),
                        page = 10,
                        false,
                        false,
                        ""
                    )

                    when (result) {
                        is ApiResult.Success -> {
                            // first() throws if the success data list is empty.
                            val result = result.data.first()

                            // The videos replace any earlier list. canLoadMore needs a full page
                            // and a non-blank startKey: with pageSize 10, ten videos and startKey
                            // "k" give true, while seven videos or a blank key give false.
                            reduce {
                                state.copy(
                                    fetchStatus = FetchStatus.SUCCESS,
                                    videos = result.videos,
                                    isLoading = false,
                                    isLoadingMore = false,
                                    canLoadMore = state.pageSize == result.videos.count() && !result.startKey.isNullOrBlank(),
                                    startKey = result.startKey,
                                )
                            }
                            AppLogger.d("CategoryViewModel", "getCategoryChannelVideos()  ${result.startKey}")
                        }

                        is ApiResult.Failure -> {
                            // Videos and startKey keep their previous values; only the status,
                            // loading and error flags change.
                            reduce {
                                state.copy(
                                    fetchStatus = FetchStatus.ERROR,
                                    isLoading = false,
                                    hasError = true
                                )
                            }
                        }

                        else -> {}
                    }
                }

            }
        }

    }
}
