/*
 * Handles a tap on a comment by loading its parent comments and then navigating to that comment's
 * route.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.navigation.NavHostController
import app.model.Comment
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import app.navigation3.CommentsRoute

private class NavigateToCommentAction(
    private val navController: NavHostController,
    private val viewModel: CommentsViewModel,
) : (Comment) -> Unit {
    override fun invoke(comment: Comment) {
        // Any other destination, including none at all, makes the call do nothing.
        if (navController.currentDestination?.route == CommentsRoute.INSTANCE.route) {
            viewModel.loadParentComments(comment)

            // A comment id of 42 gives the route comments/42.
            navController.navigate("comments/" + comment.commentId)
        }
    }
}
