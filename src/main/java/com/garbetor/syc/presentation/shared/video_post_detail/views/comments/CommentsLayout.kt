@file:OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.compose.rememberNavController
import app.model.User
import app.profile.ProfileUiState
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import dialog.DialogController
import kotlinx.coroutines.launch

/**
 * The comments sheet's content: the list of comments and the thread of one comment, with their
 * own navigation between the two (CommentsSectionNavContent). The view model gets that navigation
 * controller while the content is shown, so that closing the sheet pops a thread back to the list.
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
    val coroutineScope = rememberCoroutineScope()
    DisposableEffect(navController) {
        commentsViewModel.attachSection(
            { block -> coroutineScope.launch { block() } },
            navController,
            swipeState
        )
        onDispose { }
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
