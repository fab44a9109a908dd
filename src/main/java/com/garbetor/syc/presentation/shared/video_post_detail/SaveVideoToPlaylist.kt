/*
 * Adds one video to one playlist through the add use case, emits an added-to-playlist intent
 * tagged with the view model's class name on success, then bumps the shared counter.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.intents.ViewIntent
import com.garbetor.syc.domain.usecase.video.playlists.addVideoToPlaylist
import app.model.VideoItem
import app.playlist.PlaylistDto
import api.result.ApiResult
import java.util.concurrent.atomic.AtomicInteger

internal suspend fun saveVideoToPlaylist(
  viewModel: VideoPostDetailViewModel,
  request: VideoItem,
  video: PlaylistDto,
  completedCount: AtomicInteger,
) {
  val result =
      viewModel.addVideoToPlayListUseCase.addVideoToPlaylist(request, video)

  if (result is ApiResult.Success) {
    viewModel.uiEventSharedFlow.emit(
        ViewIntent.OnVideosAddedToPlaylist(
            listOf(request),
            video.playlistId,
            viewModel.javaClass.simpleName
        )
    )
  }

  // Counted even when the add fails, so waitForSavesAndGoBack can still finish.
  completedCount.incrementAndGet()
}
