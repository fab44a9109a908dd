/*
 * Given a comment, asks the dialog controller for a confirm-type dialog about removing it, with
 * the delete call passed in as the confirm block rather than run here.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import com.garbetor.syc.R
import app.model.Comment
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import com.garbetor.syc.presentation.shared.dialog.DialogType
import dialog.DialogController

private class DeleteConfirmDialog(
    private val dialogHost: DialogController,
    private val viewModel: CommentsViewModel,
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        dialogHost.showDialog(
            title = R.string.comment_confirm_remove_title,
            message = R.string.comment_confirm_remove_content,
            type = DialogType.Confirm,
            confirmButtonTextResId = R.string.comment_delete,
            cancelButtonTextResId = R.string.cancel,
            confirmBlock = ConfirmDeleteAction(viewModel, comment),
        )
    }
}
