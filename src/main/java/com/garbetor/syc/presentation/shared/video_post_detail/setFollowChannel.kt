/*
 * Toggles a channel's follow state through the use case, given the current status; a Failure
 * result is only logged with its code and message, and other results are ignored.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger
import api.result.ApiResult

suspend fun VideoPostDetailViewModel.setFollowChannel(channelId: String, currentFollowingStatus: Boolean) {
    val result = channelFollowUseCase.toggleFollow(channelId, currentFollowingStatus)

    if (result is ApiResult.Failure) {
        AppLogger.logError(
            "VideoPostDetailVM",
            "Follow action failed: ${result.errCode} - ${result.errMessage}"
        )
    }
}
