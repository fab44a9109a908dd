package com.garbetor.syc.presentation.shared.comments

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController
import app.comments.state.CommentsViewModelState
import app.model.Comment
import app.model.CommentsResult
import app.model.User
import kotlin.coroutines.Continuation

/**
 * The copy the reducers of this package call on the comments state (a Java class): every field
 * not named keeps its current value. The swipeable state is always kept.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun CommentsViewModelState.copy(
    runOnComposableCoroutineScope: (((Continuation<Unit>) -> Any?) -> Unit)? = this.runOnComposableCoroutineScope,
    navController: NavHostController? = this.navController,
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
): CommentsViewModelState = CommentsViewModelState(
    runOnComposableCoroutineScope,
    navController,
    this.swipeableState,
    videoId,
    channelUserOwner,
    isChannelOwner,
    isLoading,
    isLoadingMore,
    isLoadingParentCommentsResults,
    isLoadingSubmitComment,
    isLoadingParentComment,
    isLoadingDeletingComment,
    isShowingCommentsSection,
    maxCommentCharacters,
    selectedParentComment,
    errorLoadingComments,
    addRemoveTransitionDuration,
    parentCommentsResultLazyListState,
    parentCommentsResult,
    commentsResultLazyListState,
    commentsResult,
)

/** The copy the reducers call on a page of comments: fields not named keep their value. */
internal fun CommentsResult.copy(
    total: MutableState<Int> = this.total,
    list: SnapshotStateList<Comment> = this.list,
    startKey: String? = this.startKey,
): CommentsResult = CommentsResult(total, list, startKey)
