/*
 * Effect that stores three UI-side dependencies in the comments state by running
 * SetDependenciesReducer through the container's reduce. The dependencies are a launcher that
 * takes a suspend block, the navigation controller and the sheet's swipeable state. Until it runs,
 * the state's swipeableState can still be null, so ExpandCommentsSection does nothing. The
 * file-level opt-in is needed because SwipeableState is an experimental Material API.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.comments

import androidx.compose.material.SwipeableState
import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.functions.UnaryFunction
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState
import androidx.navigation.NavHostController as NavigationController
import kotlin.coroutines.Continuation
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

class SetDependenciesEffect(
    private val runOnComposableCoroutineScope: (suspend () -> Unit) -> Unit,
    private val navController: NavigationController,
    private val swipeableState: SwipeableState<CommentsSectionSwipeState>,
) {
    suspend operator fun invoke(container: SimpleSyntax<CommentsViewModelState, CommentsEvent>) {
        container.reduce(
            SetDependenciesReducer(
                runOnComposableCoroutineScope = runOnComposableCoroutineScope,
                navController = navController,
                swipeableState = swipeableState
            )
        )
    }
}
