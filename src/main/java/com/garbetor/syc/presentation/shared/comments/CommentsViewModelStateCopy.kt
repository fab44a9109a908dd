package com.garbetor.syc.presentation.shared.comments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import app.comments.state.CommentsViewModelState
import app.model.Comment
import app.model.CommentsResult
import app.model.User
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState
import kotlin.coroutines.Continuation

/**
 * The copy the reducers of this package call on the comments state (a Java class): every field
 * not named keeps its current value. CommentsViewModel names some fields otherwise: isLoadingComments
 * (isLoading), isLoadingMoreComments (isLoadingMore), isLoadingReplies
 * (isLoadingParentCommentsResults), repliesResult (parentCommentsResult), isSubmittingComment
 * (isLoadingSubmitComment) and deletingComment (the comment being deleted, or null:
 * isLoadingDeletingComment).
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun CommentsViewModelState.copy(
    runOnComposableCoroutineScope: Function1<Nothing, Unit>? = this.runOnComposableCoroutineScope,
    navController: NavHostController? = this.navController,
    // typed loosely so that callers need no opt-in to the experimental SwipeableState
    swipeableState: Any? = this.swipeableState,
    videoId: String = this.videoId,
    channelUserOwner: User = this.channelUserOwner,
    isChannelOwner: Boolean = this.isChannelOwner,
    isLoading: Boolean = this.isLoading,
    isLoadingMore: Boolean = this.isLoadingMore,
    isLoadingParentCommentsResults: Boolean = this.isLoadingParentCommentsResults,
    isLoadingSubmitComment: Boolean = this.isLoadingSubmitComment,
    isLoadingParentComment: Boolean = this.isLoadingParentComment,
    isLoadingDeletingComment: Boolean = this.isLoadingDeletingComment,
    isShowingCommentsSection: Boolean = this.isShowingCommentsSection,
    maxCommentCharacters: Int = this.maxCommentCharacters,
    selectedParentComment: Comment? = this.selectedParentComment,
    errorLoadingComments: Boolean = this.errorLoadingComments,
    addRemoveTransitionDuration: Long = this.addRemoveTransitionDuration,
    parentCommentsResultLazyListState: LazyListState = this.parentCommentsResultLazyListState,
    parentCommentsResult: CommentsResult = this.parentCommentsResult,
    commentsResultLazyListState: LazyListState = this.commentsResultLazyListState,
    commentsResult: CommentsResult = this.commentsResult,
    isLoadingComments: Boolean = isLoading,
    isLoadingMoreComments: Boolean = isLoadingMore,
    isLoadingReplies: Boolean = isLoadingParentCommentsResults,
    repliesResult: CommentsResult = parentCommentsResult,
    isSubmittingComment: Boolean = isLoadingSubmitComment,
    deletingComment: Comment? = if (isLoadingDeletingComment) DELETING else null,
): CommentsViewModelState = CommentsViewModelState(
    @Suppress("UNCHECKED_CAST")
    (runOnComposableCoroutineScope as (((Continuation<Unit>) -> Any?) -> Unit)?),
    navController,
    @Suppress("UNCHECKED_CAST")
    (swipeableState as SwipeableState<CommentsSectionSwipeState>?),
    videoId,
    channelUserOwner,
    isChannelOwner,
    isLoadingComments,
    isLoadingMoreComments,
    isLoadingReplies,
    isSubmittingComment,
    isLoadingParentComment,
    deletingComment != null,
    isShowingCommentsSection,
    maxCommentCharacters,
    selectedParentComment,
    errorLoadingComments,
    addRemoveTransitionDuration,
    parentCommentsResultLazyListState,
    repliesResult,
    commentsResultLazyListState,
    commentsResult,
)

/** Stands for "a deletion is in progress" where only the flag, not the comment, is known. */
private val DELETING = Comment()

/** The copy the reducers call on a page of comments: fields not named keep their value. */
internal fun CommentsResult.copy(
    total: MutableState<Int> = this.total,
    list: SnapshotStateList<Comment> = this.list,
    startKey: String? = this.startKey,
): CommentsResult = CommentsResult(total, list, startKey)
