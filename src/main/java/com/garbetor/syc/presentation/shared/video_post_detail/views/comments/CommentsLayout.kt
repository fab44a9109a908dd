@file:OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.compose.rememberNavController
import app.model.User
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import dialog.DialogController

/**
 * The comments sheet's content: the list of comments and the thread of one comment, with their
 * own navigation between the two (CommentsSectionNavContent). The view model gets that navigation
 * controller, so that closing the sheet pops a thread back to the list.
 */
@Composable
fun AnimatedVisibilityScope.CommentsLayout(
    commentsViewModel: CommentsViewModel,
    dialogViewModel: DialogController,
    profileState: ProfileUiState,
    swipeState: SwipeableState<CommentsSectionSwipeState>,
    replyTo: MutableState<User?>,
    focusRequester: FocusRequester,
) {
    val navController = rememberNavController()
    LaunchedEffect(navController) {
        commentsViewModel.setSectionNavController(navController)
    }
    CommentsSectionNavContent(
        commentsModel = commentsViewModel,
        swipeState = swipeState,
        profileState = profileState,
        replyActive = replyTo,
        replyFocus = focusRequester,
        dialogState = dialogViewModel,
        navController = navController
    )
}
