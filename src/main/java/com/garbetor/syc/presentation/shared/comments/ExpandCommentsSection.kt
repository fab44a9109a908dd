/*
 * Animates the comments sheet's swipeable state to its Default anchor over 600 ms, using the
 * swipeable state held in the container's current state.
 */
package com.garbetor.syc.presentation.shared.comments

import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

@OptIn(ExperimentalMaterialApi::class)
class ExpandCommentsSection(
    private val container: SimpleSyntax<CommentsViewModelState, CommentsEvent>
) {
    suspend operator fun invoke() {
        // The state is null until SetDependenciesEffect stores it, so before that this call does
        // nothing and returns at once.
        container.state.swipeableState?.apply {
            animateTo(
                CommentsSectionSwipeState.Default,
                tween(durationMillis = 600)
            )
        }
    }
}
