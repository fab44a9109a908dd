package com.garbetor.syc.presentation.library.subscribed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.result.ApiResult
import app.format.AppLogger
import app.model.ChannelInfo
import com.garbetor.syc.domain.usecase.channel.ChannelFollowUseCase
import com.garbetor.syc.domain.usecase.library.LibraryGetFollowedChannelsUseCase
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import resource.Resource
import subscriptions.SubscribedChannelsSideEffect
import subscriptions.SubscribedChannelsState

/** The library's followed channels: loads them when created, and follows or unfollows one from its row. */
class SubscribedChannelsViewModel(
    private val getFollowedChannelsUseCase: LibraryGetFollowedChannelsUseCase,
    private val channelFollowUseCase: ChannelFollowUseCase,
) : ViewModel(), ContainerHost<SubscribedChannelsState, SubscribedChannelsSideEffect> {

    override val container = container<SubscribedChannelsState, SubscribedChannelsSideEffect>(
        SubscribedChannelsState()
    )

    init {
        load(isRefresh = false)
    }

    /** Fetches the followed channels; a failure keeps the list shown and is only logged. */
    fun load(isRefresh: Boolean = true) = intent {
        reduce { state.copy(isLoading = true) }
        when (val result = getFollowedChannelsUseCase(isRefresh)) {
            is Resource.Success -> reduce {
                state.copy(channels = result.data.channels.map { MutableLiveData(it) }, isLoading = false)
            }
            is Resource.Error -> {
                AppLogger.logDebug("SubscribedChannelsVM", "load failed: ${result.code} ${result.message}")
                reduce { state.copy(isLoading = false) }
            }
            Resource.Loading -> Unit
        }
    }

    /** Follows (follow = true) or unfollows the channel; on success its row shows the new state and follower count. */
    fun setFollowChannel(channelId: String, follow: Boolean) = intent {
        when (val result = channelFollowUseCase.toggleFollow(channelId, follow)) {
            is ApiResult.Success -> state.channels
                .filterIsInstance<MutableLiveData<ChannelInfo>>()
                .filter { it.value?.id == channelId }
                .forEach { row ->
                    val info = row.value ?: return@forEach
                    if (info.isFollow == follow) return@forEach
                    // A new object, so the row's state sees a change and redraws.
                    row.postValue(
                        ChannelInfo(
                            info.id, info.name, follow, info.totalVideoCount, info.posterUrl, info.icon, info.iconTile,
                            (info.followerCount + if (follow) 1 else -1).coerceAtLeast(0), info.desc,
                            info.fileVideoCount, info.liveVideoCount,
                        )
                    )
                }
            is ApiResult.Failure ->
                AppLogger.logDebug("SubscribedChannelsVM", "setFollowChannel failed: ${result.errCode} ${result.errMessage}")
            else -> Unit
        }
    }
}
