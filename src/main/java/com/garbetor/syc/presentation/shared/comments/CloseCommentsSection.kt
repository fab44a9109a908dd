/*
 * Closes the comments section: when a scope runner is present, the swipe sheet animates to its
 * dismissed position over 600 ms and the section is then marked hidden; afterwards the back stack
 * is popped on the main thread unless the current destination is the comments route.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.comments

import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import androidx.compose.animation.core.tween
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.format.AppLogger
import app.navigation3.CommentsRoute
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

internal suspend fun closeCommentsSection(
    state: SimpleSyntax<CommentsViewModelState, CommentsEvent>,
) {
    // Without runOnScope, no animation runs and the showing flag is not changed here.
    state.state.runOnScope?.let { runFunc ->
        runFunc {
            state.state.swipeableState?.animateTo(CommentsSectionSwipeState.Dismiss, tween(600))
            state.reduce {
                this.state.copy(
                    isShowingCommentsSection = false,
                )
            }
        }
    }

    val navController = state.state.navController
    val currentRoute = navController?.currentDestination?.route

    if (currentRoute != CommentsRoute.INSTANCE.route) {
        // Navigation calls are made on the main dispatcher.
        withContext(Dispatchers.Main) {
            state.state.navController?.popBackStack()
        }
    }

    AppLogger.logDebug("CommentsViewModel", "closeCommentsSection() isShowingCommentsSection ${state.state.isShowingCommentsSection}")
}
