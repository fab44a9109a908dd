package com.garbetor.syc.presentation.shared.comments

import androidx.compose.foundation.lazy.LazyListState
import app.comments.state.CommentsViewModelState
import app.model.CommentsResult

/*
 * The names CommentsViewModel reads on the comments state (app.comments.state), for the fields
 * that state holds under other names.
 */

/**
 * The launcher of the composition the comments section runs in, as the section handed it over:
 * it runs a suspending block in that composition's coroutine scope.
 */
@Suppress("UNCHECKED_CAST")
internal val CommentsViewModelState.runOnScope: ((suspend () -> Unit) -> Unit)?
    get() = runOnComposableCoroutineScope as ((suspend () -> Unit) -> Unit)?

/** The replies of the selected parent comment. */
internal val CommentsViewModelState.repliesResult: CommentsResult
    get() = parentCommentsResult

internal val CommentsViewModelState.repliesListState: LazyListState
    get() = parentCommentsResultLazyListState

internal val CommentsViewModelState.commentsListState: LazyListState
    get() = commentsResultLazyListState

/** How long a comment's add or remove animation runs, in milliseconds. */
internal val CommentsViewModelState.animationDuration: Long
    get() = addRemoveTransitionDuration
