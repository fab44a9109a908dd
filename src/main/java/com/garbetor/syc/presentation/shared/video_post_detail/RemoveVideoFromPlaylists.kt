/*
 * Removes one video from one playlist through the view model's delete use case, emits a removal
 * intent on success, then counts the request as finished.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.intents.ViewIntent
import app.model.VideoItem
import app.playlist.PlaylistDto
import api.result.ApiResult
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun removeVideoFromPlaylists(
  request: VideoItem,
  viewModel: VideoPostDetailViewModel,
  video: PlaylistDto,
  completedCount: AtomicInteger
) {
  val videoIds = listOf(request.id)
  val result =
      viewModel.deletePlayListVideosUseCase(video, videoIds)

  if (result is ApiResult.Success) {
    viewModel.uiEventSharedFlow.emit(
        ViewIntent.OnVideosRemovedFromPlaylist(
            videoIds,
            video.playlistId,
            viewModel.javaClass.simpleName,
        )
    )
  }

  // Counted whether or not the delete returned Success, so the waiting poll can still reach its
  // total.
  completedCount.incrementAndGet()
}
