/*
 * Holds the library's saved-videos list in an Orbit container and pages through it with a start
 * key returned by the use case. load clears the list and fetches from the default start key.
 * loadMore appends further pages using the stored key. hasMore is true while the returned key is
 * non-blank, and isLoading keeps loadMore from overlapping another request.
 */
package com.garbetor.syc.presentation.library.saved

import androidx.lifecycle.ViewModel
import api.result.ApiResult
import app.format.AppLogger
import app.navigation3.Route
import com.garbetor.syc.domain.usecase.library.LibraryGetSavedVideosUseCase
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import savedvideos.SavedVideosSideEffect
import savedvideos.SavedVideosState

class SavedVideosViewModel(
    private val savedVideosUseCase: LibraryGetSavedVideosUseCase
) : ViewModel(), ContainerHost<SavedVideosState, SavedVideosSideEffect> {

    override val container: Container<SavedVideosState, SavedVideosSideEffect> = container(
        SavedVideosState(),
        onCreate = {}
    )

    fun load(showLoading: Boolean = false) {
        intent {
            // Resets videos and startKey to the defaults of a new SavedVideosState, so the request
            // below always uses the default key, whichever page was loaded before.
            reduce {
                state.copy(
                    videos = listOf(),
                    startKey = SavedVideosState().startKey,
                    isLoading = true
                )
            }
            val result = savedVideosUseCase.getSavedVideos(
                limit = state.limit,
                sortAscending = false,
                startKey = state.startKey,
                forceRefresh = false
            )
            // On Failure the error is only logged and the list stays empty, and Loading is
            // ignored; in every case isLoading is cleared at the end.
            when (result) {
                is ApiResult.Success -> {
                    reduce {
                        state.copy(
                            videos = result.data.list,
                            startKey = result.data.startKey,
                            hasMore = result.data.startKey.isBlank().not()
                        )
                    }
                }

                is ApiResult.Failure -> {
                    AppLogger.logInfo("SavedVideosViewModel", result.errMessage.toString())
                }

                is ApiResult.Loading -> Unit
            }

            // When showLoading is true, NavigateTo is posted after the request, whether or not it
            // succeeded.
            if (showLoading) {
                postSideEffect(
                    SavedVideosSideEffect.NavigateTo(
                        Route.LibraryRoutes.SavedRoute.INSTANCE
                    )
                )
            }
            reduce {
                state.copy(
                    isLoading = false
                )
            }
        }
    }

    fun loadMore() {
        intent {
            // A blank key means no further page, so this returns early, as it also does while a
            // request is running.
            if (state.startKey.isBlank() || state.hasMore == false || state.isLoading) return@intent

            reduce {
                state.copy(
                    isLoading = true
                )
            }
            delay(5000)

            when (val result = savedVideosUseCase.getSavedVideos(
                limit = state.limit,
                sortAscending = false,
                startKey = state.startKey,
                forceRefresh = false
            )) {
                is ApiResult.Success -> {
                    reduce {
                        // Appends the new page to a copy of the current list; the key advances
                        // only on Success, so after a failure the next call retries with the same
                        // key.
                        val list = state.videos.toMutableList().apply {
                            addAll(result.data.list)
                        }
                        state.copy(
                            videos = list,
                            startKey = result.data.startKey,
                            isLoading = false,
                            hasMore = result.data.startKey.isBlank().not()
                        )
                    }
                }

                else -> {
                    reduce {
                        state.copy(
                            isLoading = false
                        )
                    }
                }
            }
        }
    }
}
