/*
 * Reacts to video size changes by computing width over height, giving 0 when the height is 0. If
 * that ratio differs from the stored one by more than 0.1, it stores the new ratio. It then either
 * defers it as pendingSeekRatio during a partial drag, pending playback or full screen, or applies
 * it at once.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import app.format.AppLogger
import com.google.android.exoplayer2.video.VideoSize
import kotlin.math.roundToInt
import kotlin.math.abs

internal class VideoSizeChangedHandler(
    private val viewModel: VideoPostDetailViewModel
) : (VideoSize) -> Unit {
    override fun invoke(size: VideoSize) {
        val safeHeight =
            if (size.height == 0) 0f else size.width.toFloat() / size.height.toFloat()
        val diff = abs(safeHeight - viewModel.videoRatio)
        AppLogger.logInfo(
            "VideoPostDetailVM",
            "onVideoSizeChanged(): size=${size.width}x${size.height}, ratio=$safeHeight, diff=${(diff * 1000f).roundToInt() / 1000f}, isInFullScreenMode = ${viewModel.isFullScreen()}, isDraggingVideo = ${viewModel.hasPendingPlayback}, draggingState.value.progress = ${viewModel.dragState.value.progress}"
        )
        // Example: a stored 1.78 against a new 1.33 gives a diff of 0.45, so the ratio is updated,
        // while 1.78 against 1.75 is ignored.
        if (!(diff <= 0.1f)) {
            viewModel.videoRatio = safeHeight
            if (viewModel.dragState.value.progress > 0f && viewModel.dragState.value.progress < 1f || viewModel.hasPendingPlayback || viewModel.isFullScreen()) {
                viewModel.pendingSeekRatio = safeHeight
            } else {
                viewModel.applyNewVideoRatio(safeHeight)
            }
        }
    }
}
