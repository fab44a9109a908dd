package com.garbetor.syc.presentation.shared.video_post_detail

internal class ScrollMainListToTopAction(private val viewModel: VideoPostDetailViewModel) {
    suspend fun execute() {
        // Scroll the main list back to the top; failures are ignored
        try {
            // A null mainListState makes this a no-op.
            viewModel.mainListState?.scrollToItem(0, 0)
        } catch (_: Exception) {
        }
    }
}
