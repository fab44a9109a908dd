/*
 * Forwards a close request to the comments view model, suspending until onClose returns.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.shared.comments.CommentsViewModel

internal suspend fun closeCommentsPanel(viewModel: CommentsViewModel) {
    viewModel.onClose()
}
