package com.garbetor.syc.presentation.channel

import androidx.compose.foundation.lazy.LazyListState
import androidx.lifecycle.LiveData
import app.model.ChannelInfo
import app.model.VideoItem
import channel.viewmodel.ChannelViewModelState
import com.garbetor.syc.presentation.shared.category.FetchStatus

/**
 * The copy the channel view model calls on its state (a Java class): fields not named keep their
 * value. The details use case hands the channel info over as a LiveData of its own.
 */
internal fun ChannelViewModelState.copy(
    videos: List<VideoItem>? = this.videos,
    channelId: String? = this.channelId,
    isLoadingChannelDetails: Boolean = this.isLoadingChannelDetails,
    fetchStatus: FetchStatus? = this.fetchStatus,
    listState: LazyListState? = this.listState,
    isLoadingVideos: Boolean = this.isLoadingVideos,
    canLoadMore: Boolean = this.canLoadMore,
    forwardOrder: Boolean = this.forwardOrder,
    startKey: String? = this.startKey,
    pageSize: Int = this.pageSize,
    withDescription: Boolean = this.withDescription,
    cmdChannelVideos: String? = this.cmdChannelVideos,
    cmdChannelInfo: String? = this.cmdChannelInfo,
    channelInfo: LiveData<out Any?>? = this.channelInfo,
): ChannelViewModelState = ChannelViewModelState(
    videos, channelId, isLoadingChannelDetails, fetchStatus, listState, isLoadingVideos, canLoadMore,
    forwardOrder, startKey, pageSize, withDescription, cmdChannelVideos, cmdChannelInfo,
    @Suppress("UNCHECKED_CAST") (channelInfo as LiveData<ChannelInfo>?),
)
