/*
 * Fetches a featured playlist by channel, playlist or video id and wraps it in a
 * PlayListDetailController that shares this view model's use cases, event flow and scope. It then
 * makes that controller the active playlist. The current video is always placed in the
 * controller's list and marked as its current video.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController

internal suspend fun VideoPostDetailViewModel.loadFeaturedPlaylist(channelId: String?, videoId: String?, playlistId: String?) {
    when (val result = getPlayListDetailUseCase.getFeaturedPlaylist(channelId = channelId, playlistId = playlistId, videoId = videoId)) {
        is ApiResult.Success -> {
            val detail = result.data
            val controller = PlayListDetailController(
                playlist = detail.toPlaylistDto(),
                detail = detail.toPlaylistDetailDto(),
                getPlayListDetailUseCase = getPlayListDetailUseCase,
                deletePlayListVideosUseCase = deletePlayListVideosUseCase,
                savePlaylistAsNewUseCase = savePlayListAsNewUseCase,
                editPlaylistUseCase = editPlayListUseCase,
                uiEventSharedFlow = uiEventSharedFlow,
                dialogViewController = dialogViewController,
                toastViewController = toastViewController,
                scope = viewModelScope,
            )
            // A current video missing from the playlist goes to the front, so playlist [A, B] with
            // current video C becomes [C, A, B].
            val updatedVideos = controller.playListDetailState.videos.toMutableList()
            val containsVideo = updatedVideos.any { it.id == uiState.value.videoItem.id }
            if (!containsVideo) updatedVideos.add(0, uiState.value.videoItem)
            // distinct drops equal entries, and currentVideo is then the first entry whose id
            // matches the current video.
            val distinctVideos = updatedVideos.distinct()
            controller.updateState(
                playListDetailState = controller.playListDetailState.copy(
                    videos = distinctVideos,
                    currentVideo = distinctVideos.firstOrNull { it.id == uiState.value.videoItem.id },
                ),
            )
            // The controller is set before the flag is raised, so code that reacts to
            // isPlayListActive can already reach it.
            setPlayListController(controller)
            isPlayListActive.value = true
        }
        is ApiResult.Error -> Unit
    }
}
