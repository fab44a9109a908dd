/*
 * Reducer that writes the coroutine launcher, navigation controller and swipeable state into
 * CommentsViewModelState, leaving every other field as it was. It implements the plain Kotlin
 * function type, not UnaryFunction, so container.reduce in SetDependenciesEffect can take it
 * directly. The values are the ones passed to the constructor, so one instance always writes the
 * same three references.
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
import org.orbitmvi.orbit.syntax.simple.SimpleContext

class SetDependenciesReducer(
    private val runOnComposableCoroutineScope: (suspend () -> Unit) -> Unit,
    private val navController: NavigationController,
    private val swipeableState: SwipeableState<CommentsSectionSwipeState>,
) : (SimpleContext<CommentsViewModelState>) -> CommentsViewModelState {
    override fun invoke(scope: SimpleContext<CommentsViewModelState>): CommentsViewModelState {
        return scope.state.copy(
            runOnComposableCoroutineScope = runOnComposableCoroutineScope,
            navController = navController,
            swipeableState = swipeableState
        )
    }
}
