/*
 * Sends a like toggle through the use case, and changes the video's like state only when the
 * result is a Failure.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger
import app.model.VideoItem
import api.result.ApiResult

suspend fun VideoPostDetailViewModel.toggleLikeVideo(video: VideoItem, currentLikeStatus: Boolean) {
    val result = likeVideoUseCase(video.id, currentLikeStatus)

    if (result is ApiResult.Failure) {
        AppLogger.logError(
            "VideoPostDetailVM",
            "Like action failed: ${result.errCode} - ${result.errMessage}"
        )

        video.isLiked.value = !currentLikeStatus

        // A currentLikeStatus of true takes likes from 10 to 9; false takes it from 10 to 11.
        if (currentLikeStatus) {
            video.likes.value--
        } else {
            video.likes.value++
        }
    }
}
