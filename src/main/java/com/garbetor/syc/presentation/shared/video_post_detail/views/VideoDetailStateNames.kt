package com.garbetor.syc.presentation.shared.video_post_detail.views

import app.model.VideoItem
import state.VideoPostDetailUiState

// The detail sheet's views read the view model's state under these names.

/** The first page of related videos is loading. */
internal val VideoPostDetailUiState.isLoadingRelatedVideos: Boolean get() = isLoadingVideos

/** Loading the related videos failed. */
internal val VideoPostDetailUiState.errorLoadingRelatedVideos: Boolean get() = hasErrorLoadingVideos

/** A further page of related videos is loading (the view model's load-more flag). */
internal val VideoPostDetailUiState.isLoadingMoreRelatedVideos: Boolean get() = isPlayListLoading

/** The first page of related clips is loading. */
internal val VideoPostDetailUiState.isLoadingRelatedClips: Boolean get() = isLoadingClips

/** Loading the related clips failed. */
internal val VideoPostDetailUiState.errorLoadingRelatedClips: Boolean get() = hasErrorLoadingClips

/** The clips listed under the open clip (null before they load). */
internal val VideoPostDetailUiState.clips: List<VideoItem>? get() = relatedClips
