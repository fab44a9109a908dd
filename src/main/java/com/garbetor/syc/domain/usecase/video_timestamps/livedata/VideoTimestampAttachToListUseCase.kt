package com.garbetor.syc.domain.usecase.video_timestamps.livedata

import com.garbetor.syc.data.repositories.VideoTimestampsRepository
import kotlinx.coroutines.coroutineScope
import app.model.VideoItem
import com.garbetor.syc.presentation.library.history.copy

class VideoTimestampAttachToListUseCase(
    private val repository: VideoTimestampsRepository
) {

    // Each video with a watch position stored in Room gets it attached; the others stay as they are.
    suspend operator fun invoke(videoList: List<VideoItem>): List<VideoItem> = coroutineScope {
        videoList.map { video -> repository.getVideoTimestamp(video.id)?.let { video.copy(timestamp = it) } ?: video }
    }
}
