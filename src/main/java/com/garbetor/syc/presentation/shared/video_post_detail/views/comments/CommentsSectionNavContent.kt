/*
 * Hosts a two-screen comments panel inside a rounded white sheet: a comment list and a
 * single-comment detail screen, connected by a nested animated navigation host. Both screens read
 * the same CommentsViewModel state. They share one reply target, one focus requester and one
 * dialog controller, all passed in by the caller. Tapping a comment first informs the model and
 * then navigates to the detail route. Leaving either the whole panel or the detail screen triggers
 * cleanup through disposal effects.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import collectStateValue
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import com.garbetor.syc.R
import app.model.User
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import com.garbetor.syc.presentation.shared.dialog.DialogType
import com.garbetor.syc.presentation.shared.video_post_detail.comments_section.CommentsSectionAll
import com.garbetor.syc.presentation.shared.video_post_detail.comments_section.CommentsSectionComment
import dialog.DialogController
import effects.CommentDetailDisposeResult
import app.navigation3.CommentsByIdRoute
import app.navigation3.CommentsRoute
import app.profile.ProfileUiState

/**
 * The reply target in replyActive is written from both screens. A null value means a new top-level
 * comment, and a User means a reply to that user.
 */
@ExperimentalMaterialApi
@ExperimentalAnimationApi
@Composable
fun AnimatedVisibilityScope.CommentsSectionNavContent(
    commentsModel: CommentsViewModel,
    swipeState: SwipeableState<CommentsSectionSwipeState>,
    profileState: ProfileUiState,
    replyActive: MutableState<User?>,
    replyFocus: FocusRequester,
    dialogState: DialogController,
    navController: NavHostController
) {
    // The Unit key makes this effect run once for the host's whole lifetime. Its dispose step
    // closes the comments section in the model whenever this content leaves composition.
    DisposableEffect(Unit) {
        onDispose { commentsModel.closeCommentsSection() }
    }

    // The host always starts on the list route. The detail route is reached only through
    // navigation from a comment tap.
    AnimatedNavHost(
        navController = navController,
        startDestination = CommentsRoute.INSTANCE.route,
        // sheet with rounded top corners
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp))
            .background(Color.White)
    ) {
        // Passing null for both transitions lets the list appear and disappear without this
        // route's own slide animation.
        composable(CommentsRoute.INSTANCE.route, enterTransition = null, exitTransition = null) {

            val state = commentsModel.container.collectStateValue()

            // Both screens take swipeState.offset as their bottom padding. Delete shows a confirm
            // dialog, and deleteComment runs only on its positive button.
            CommentsSectionAll(
                commentsViewModelState = state,
                profileViewModelState = profileState,
                onClose = commentsModel::closeCommentsSection,
                bottomPadding = swipeState.offset,
                onSubmitComment = {
                    replyActive.value = null
                    replyFocus.requestFocus()
                },
                onDeleteComment = { comment ->
                    dialogState.show(
                        title = R.string.comment_confirm_remove_title,
                        message = R.string.comment_confirm_remove_content,
                        type = DialogType.Confirm,
                        positiveButton = R.string.comment_delete,
                        negativeButton = R.string.cancel,
                        onPositiveClick = { commentsModel.deleteComment(comment) }
                    )
                },
                onClickComment = { comment ->
                    commentsModel.openComment(comment)
                    navController.navigate(CommentsByIdRoute.INSTANCE.route)
                },
                onLikeComment = commentsModel::setLikeComment,
                onLoadMore = commentsModel::loadMoreComments
            )
        }

        // The detail screen slides in toward the left and out toward the right, taking 600 ms each
        // way.
        composable(
            route = CommentsByIdRoute.INSTANCE.route,
            enterTransition = {
                slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, animationSpec = tween(600))
            },
            exitTransition = {
                slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, animationSpec = tween(600))
            }
        ) {

            val state = commentsModel.container.stateFlow.collectAsState()

            // The block's value is the DisposableEffectResult that runs when this destination
            // leaves composition. Building it is handed to CommentDetailDisposeResult.
            DisposableEffect(Unit) {
                CommentDetailDisposeResult(commentsModel)
            }

            CommentsSectionComment(
                commentsViewModelState = state.value,
                onBack = { navController.popBackStack() },
                bottomPadding = swipeState.offset,
                onLikeComment = commentsModel::setLikeComment,
                onClose = commentsModel::closeCommentsSection,
                onDeleteComment = { comment ->
                    dialogState.show(
                        title = R.string.comment_confirm_remove_title,
                        message = R.string.comment_confirm_remove_content,
                        type = DialogType.Confirm,
                        positiveButton = R.string.comment_delete,
                        negativeButton = R.string.cancel,
                        onPositiveClick = { commentsModel.deleteComment(comment) }
                    )
                },
                onSubmitReply = { user ->
                    replyActive.value = user
                    replyFocus.requestFocus()
                },
                profileViewModelState = profileState
            )
        }
    }
}
