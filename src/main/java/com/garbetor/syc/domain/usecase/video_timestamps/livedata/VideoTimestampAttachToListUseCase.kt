package com.garbetor.syc.domain.usecase.video_timestamps.livedata

import com.garbetor.syc.data.repositories.VideoTimestampsRepository
import kotlinx.coroutines.coroutineScope
import app.model.VideoItem

class VideoTimestampAttachToListUseCase(
    repository: VideoTimestampsRepository
) {

    // Hands the list back unchanged; the repository is not consulted.
    suspend operator fun invoke(videoList: List<VideoItem>): List<VideoItem> = coroutineScope {
        // Returns the caller's own list instance, not a copy; empty input comes back empty.
        videoList
    }
}
