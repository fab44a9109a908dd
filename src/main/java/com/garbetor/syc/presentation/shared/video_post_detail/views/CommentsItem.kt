/*
 * Chooses one of three views for the comments entry of a video detail list and draws a divider
 * under it. CommentsContainer is the public entry point. It builds a CommentsItem from its
 * arguments and invokes it at once with its own receiver scope. The item reads the comments and
 * profile state only while composing, so each recomposition picks up the values passed in.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comments.state.CommentsViewModelState
import app.profile.ProfileUiState
import com.garbetor.syc.R

internal class CommentsItem(
    internal val commentsState: CommentsViewModelState,
    internal val onRetry: () -> Unit,
    internal val profileState: ProfileUiState,
    internal val onCommentsClick: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Box(
            modifier = Modifier.padding(16.dp),
        ) {
            // The order of the branches decides the result. Loading wins only while the comments
            // section is hidden, and next an error shows the retry view. Every other case falls to
            // the button. For example, isLoading true with isShowingCommentsSection true and no
            // error still shows the button.
            when {
                commentsState.isLoading && !commentsState.isShowingCommentsSection ->
                    LoadingCommentsSection()

                commentsState.errorLoadingComments ->
                    ErrorView(
                        contentColor = lightColors().primary,
                        message = stringResource(id = R.string.error_loading_data),
                        onRetry = onRetry,
                    )

                else -> {
                    // The count comes from total's value. firstOrNull gives null on an empty list,
                    // so the button then gets no comment.
                    DescriptionShowCommentsButton(
                        commentCount = commentsState.commentsResult.total.value,
                        onClick = onCommentsClick,
                        userProfile = profileState.profile,
                        comment = commentsState.commentsResult.list.firstOrNull()
                    )
                }
            }
        }

        // Semi-transparent grey separator
        Divider(
            color = Color(1886417008),
            thickness = 0.5.dp,
        )
    }
}

/**
 * The comments entry of the video info list: a loading placeholder, a retry on error, or the
 * button that opens the comments with the first comment (or the user's own avatar).
 */
@Composable
fun LazyItemScope.CommentsContainer(
    commentsState: CommentsViewModelState,
    profileState: ProfileUiState,
    onClickComments: () -> Unit,
    onRetryLoadingComments: () -> Unit,
) {
    // Arguments go by position in constructor order, so the retry callback comes second and the
    // comments click comes last, unlike this function's parameter order.
    CommentsItem(commentsState, onRetryLoadingComments, profileState, onClickComments)(this)
}
