/*
 * Loads a channel screen's details and paged video list into Orbit state, and forwards follow
 * requests. Construction reads "channelId" from the saved state and starts the details fetch and
 * the first video page. Both video methods send the same query fields from state. getChannelVideos
 * replaces the list, and loadMoreVideos appends to it using the startKey from the last response.
 */
package com.garbetor.syc.presentation.channel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.result.ApiResult
import app.format.AppLogger
import channel.viewmodel.ChannelViewModelState
import com.garbetor.syc.domain.usecase.channel.ChannelFetchDetailsUseCase
import com.garbetor.syc.domain.usecase.channel.ChannelFetchVideosUseCase
import com.garbetor.syc.domain.usecase.channel.ChannelFollowUseCase
import com.garbetor.syc.presentation.shared.category.FetchStatus
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class ChannelViewModel(
    private val channelFetchVideosUseCase: ChannelFetchVideosUseCase,
    private val channelDetailsUseCase: ChannelFetchDetailsUseCase,
    private val channelFollowUseCase: ChannelFollowUseCase,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<ChannelViewModelState, Any> {
    /**
     * The empty onCreate block means nothing runs from the container itself; all startup work is
     * in init.
     */
    override val container = container<ChannelViewModelState, Any>(ChannelViewModelState()) { }

    init {
        // Without a saved "channelId", no intent starts and the state keeps its defaults.
        savedStateHandle.get<String>("channelId")?.let { channelId ->
            intent {
                savedStateHandle["channelId"] = channelId
                reduce { state.copy(channelId = channelId) }
                // Started as its own intent with no join, so the outer block goes straight on to
                // getChannelVideos while details may still be loading.
                intent {
                    reduce { state.copy(isLoadingChannelDetails = true) }
                    when (val result =
                        channelDetailsUseCase.fetchDetails(state.channelId, state.cmdChannelInfo)) {
                        is ApiResult.Success -> {
                            AppLogger.logDebug(
                                "CHANNEL_DETAILS",
                                "viewmodel/getChannelDetails   ${result.data.value}"
                            )
                            reduce {
                                state.copy(
                                    channelInfo = result.data
                                )
                            }
                            // Only on success, isLoadingChannelDetails stays true for 700 ms more
                            // before it is cleared below.
                            delay(700L)
                        }

                        else -> {
                        }
                    }
                    // Runs after both success and non-success results, so the details loading flag
                    // never stays set.
                    reduce { state.copy(isLoadingChannelDetails = false) }
                }
                getChannelVideos()
            }
        }
    }

    fun getChannelVideos() = intent {
        // Sets fetchStatus to LOADING and the videos flag together, so loadMoreVideos is refused
        // during this fetch.
        reduce { state.copy(fetchStatus = FetchStatus.LOADING, isLoadingVideos = true) }
        when (val result =
            channelFetchVideosUseCase.fetchVideos(
                channelId = state.channelId,
                pageSize = state.pageSize,
                withDescription = state.withDescription,
                forwardOrder = state.forwardOrder,
                cmd = state.cmdChannelVideos,
                startKey = state.startKey
            )) {
            is ApiResult.Success -> {
                if (result.data.list.isEmpty()) {
                    // An empty page clears the list but leaves canLoadMore and startKey at their
                    // previous values.
                    reduce { state.copy(videos = emptyList(), fetchStatus = FetchStatus.SUCCESS, isLoadingVideos = false) }
                } else {
                    reduce {
                        state.copy(
                            videos = result.data.list,
                            fetchStatus = FetchStatus.SUCCESS,
                            isLoadingVideos = false,
                            canLoadMore = if (result.data.startKey.isBlank()) false else true,
                            startKey = result.data.startKey
                        )
                    }
                }
            }

            else -> {
                // Videos, canLoadMore and startKey keep their old values, so a list shown earlier
                // stays visible.
                reduce { state.copy(fetchStatus = FetchStatus.ERROR, isLoadingVideos = false) }
            }
        }
    }

    fun loadMoreVideos() = intent {
        // Calls with no key, with paging ended, or while any video fetch is running return with no
        // change, so pages are not requested twice.
        if (state.startKey.isNullOrBlank()) return@intent
        if (state.canLoadMore.not()) return@intent
        if (state.isLoadingVideos) return@intent
        reduce { state.copy(isLoadingVideos = true) }
        when (val result = channelFetchVideosUseCase.fetchVideos(
            channelId = state.channelId,
            pageSize = state.pageSize,
            withDescription = state.withDescription,
            forwardOrder = state.forwardOrder,
            cmd = state.cmdChannelVideos,
            startKey = state.startKey
        )) {
            is ApiResult.Success -> {
                reduce {
                    state.copy(
                        videos = state.videos + result.data.list,
                        isLoadingVideos = false,
                        canLoadMore = if (result.data.startKey.isBlank()) false else true,
                        startKey = result.data.startKey
                    )
                }
            }

            is ApiResult.Failure -> {
                // On failure the key and list are kept and canLoadMore is set to true, so a later
                // call retries the same page.
                reduce {
                    state.copy(
                        videos = state.videos,
                        isLoadingVideos = false,
                        canLoadMore = true,
                        startKey = state.startKey
                    )
                }
            }

            else -> {
                // Any other result only clears the loading flag.
                reduce { state.copy(isLoadingVideos = false) }
            }
        }
    }

    fun setFollowChannel(channelId: String, follow: Boolean) = intent {
        // The use case result is discarded, and this method changes no state.
        channelFollowUseCase.toggleFollow(channelId, follow)
    }
}
