package com.garbetor.syc.presentation.shared.video_post_detail

internal class ScrollClipListToTopAction(private val viewModel: VideoPostDetailViewModel) {
    suspend fun execute() {
        // Scroll the clip list back to the top; failures are ignored
        try {
            // A null clipListState makes this a no-op.
            viewModel.clipListState?.scrollToItem(0, 0)
        } catch (_: Exception) {
        }
    }
}
