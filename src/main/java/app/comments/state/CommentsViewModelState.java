/*
 * Holds the whole comments-section UI state as one immutable value: loading and error flags, the
 * selected parent comment, two CommentsResult lists with their LazyListState scroll positions,
 * plus a navigation controller, swipe state and a coroutine launcher. New states come from
 * copy$default, which keeps each field whose mask bit is set and takes the rest from its
 * arguments; the masked constructor instead fills set bits with defaults. Both paths end in the
 * full constructor, which rejects null for six fields. equals, hashCode and toString cover all 21
 * fields in constructor parameter order.
 */
package app.comments.state;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material.SwipeableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState;

import java.util.Objects;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.model.Comment;
import app.model.CommentsResult;
import app.model.User;

import unnamed.StringConcatUtils;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Every field is final, but the LazyListState and CommentsResult objects inside carry their own
 * mutable state, so states produced by copy$default can share and observe the same scroll position
 * and list contents.
 */
public final class CommentsViewModelState {
    public final long addRemoveTransitionDuration;
    public final User channelUserOwner;
    public final CommentsResult commentsResult;
    /**
     * Each CommentsResult has its own LazyListState: commentsResult pairs with
     * commentsResultLazyListState at mask bits 1048576 and 524288, and parentCommentsResult with
     * parentCommentsResultLazyListState at bits 262144 and 131072.
     */
    public final LazyListState commentsResultLazyListState;
    public final boolean errorLoadingComments;
    public final boolean isChannelOwner;
    public final boolean isLoading;
    public final boolean isLoadingDeletingComment;
    public final boolean isLoadingMore;
    public final boolean isLoadingParentCommentsResults;
    public final boolean isLoadingParentComment;
    public final boolean isLoadingSubmitComment;
    public final boolean isShowingCommentsSection;
    public final int maxCommentCharacters;
    /**
     * navController, swipeableState, runOnComposableCoroutineScope and selectedParentComment are
     * the four fields left unchecked for null, and hashCode guards each of them with 0.
     */
    public final NavHostController navController;
    public final CommentsResult parentCommentsResult;
    public final LazyListState parentCommentsResultLazyListState;
    /**
     * The type is a function that takes a one-argument function of a Continuation, the shape of a
     * suspend block, and returns Unit; equals compares it with equals, so two states holding
     * distinct function objects are not equal.
     */
    public final Function1<Function1<? super Continuation<? super Unit>, ? extends Object>, Unit> runOnComposableCoroutineScope;
    public final Comment selectedParentComment;
    public final SwipeableState<CommentsSectionSwipeState> swipeableState;
    public final String videoId;

    // Bits set in mask select the default value of the matching field
    public CommentsViewModelState(Function1 runOnComposableCoroutineScope, NavHostController navController, SwipeableState swipeableState, String videoId, User channelUserOwner, boolean isChannelOwner, boolean isLoading, boolean isLoadingMore, boolean isLoadingParentCommentsResults, boolean isLoadingSubmitComment, boolean isLoadingParentComment, boolean isLoadingDeletingComment, boolean isShowingCommentsSection, int maxCommentCharacters, Comment selectedParentComment, boolean errorLoadingComments, long addRemoveTransitionDuration, LazyListState parentCommentsResultLazyListState, CommentsResult parentCommentsResult, LazyListState commentsResultLazyListState, CommentsResult commentsResult, int mask) {
        // Mask bit n matches the n-th parameter, counting from 0. So 1 is
        // runOnComposableCoroutineScope, 8 is videoId, 8192 is maxCommentCharacters, 16384 is
        // selectedParentComment and 1048576 is commentsResult. The defaults are "" for videoId,
        // true for isLoading and isLoadingParentCommentsResults, false for every other flag, 2000
        // for maxCommentCharacters and 500 for the transition duration. Each call builds its own
        // LazyListState and CommentsResult objects, so defaults are never shared between
        // instances. The first three fields and selectedParentComment default to null. Bit 256 is tested with == 0 and swapped branches, which gives the same
        // result as the other tests.
        this((mask & 1) != 0 ? null : runOnComposableCoroutineScope, (mask & 2) != 0 ? null : navController, (mask & 4) != 0 ? null : swipeableState, (mask & 8) != 0 ? "" : videoId, (mask & 16) != 0 ? new User(null, null, null, 7) : channelUserOwner, (mask & 32) != 0 ? false : isChannelOwner, (mask & 64) != 0 ? true : isLoading, (mask & 128) != 0 ? false : isLoadingMore, (mask & 256) == 0 ? isLoadingParentCommentsResults : true, (mask & 512) != 0 ? false : isLoadingSubmitComment, (mask & 1024) != 0 ? false : isLoadingParentComment, (mask & 2048) != 0 ? false : isLoadingDeletingComment, (mask & 4096) != 0 ? false : isShowingCommentsSection, (mask & 8192) != 0 ? 2000 : maxCommentCharacters, (mask & 16384) != 0 ? null : selectedParentComment, (mask & 32768) != 0 ? false : errorLoadingComments, (mask & 65536) != 0 ? 500L : addRemoveTransitionDuration, (mask & 131072) != 0 ? new LazyListState(0, 0) : parentCommentsResultLazyListState, (mask & 262144) != 0 ? new CommentsResult(SnapshotStateKt.mutableStateOf(Integer.valueOf(0), SnapshotStateKt.structuralEqualityPolicy()), new SnapshotStateList<>(), null) : parentCommentsResult, (mask & 524288) != 0 ? new LazyListState(0, 0) : commentsResultLazyListState, (mask & 1048576) != 0 ? new CommentsResult(SnapshotStateKt.mutableStateOf(Integer.valueOf(0), SnapshotStateKt.structuralEqualityPolicy()), new SnapshotStateList<>(), null) : commentsResult);
    }

    // Bits set in mask take the value of the matching field from commentsViewModelState
    public static CommentsViewModelState copy$default(CommentsViewModelState commentsViewModelState, Function1 runOnComposableCoroutineScope, NavHostController navController, SwipeableState swipeableState, String videoId, User channelUserOwner, boolean isChannelOwner, boolean isLoading, boolean isLoadingMore, boolean isLoadingParentCommentsResults, boolean isLoadingSubmitComment, boolean isLoadingParentComment, boolean isLoadingDeletingComment, boolean isShowingCommentsSection, int maxCommentCharacters, Comment selectedParentComment, boolean errorLoadingComments, long addRemoveTransitionDuration, LazyListState parentCommentsResultLazyListState, CommentsResult parentCommentsResult, LazyListState commentsResultLazyListState, CommentsResult commentsResult, int mask) {
        // Set bits here mean keep the old value, the reverse of the masked constructor where set
        // bits mean use the default. Example: to change only isLoading, a caller passes mask
        // 2097087, which is all 21 bits (2097151) minus bit 64, plus its own isLoading; every
        // other argument is ignored.
        Function1 newRunOnComposableCoroutineScope = (mask & 1) != 0 ? commentsViewModelState.runOnComposableCoroutineScope : runOnComposableCoroutineScope;
        NavHostController newNavController = (mask & 2) != 0 ? commentsViewModelState.navController : navController;
        SwipeableState newSwipeableState = (mask & 4) != 0 ? commentsViewModelState.swipeableState : swipeableState;
        String newVideoId = (mask & 8) != 0 ? commentsViewModelState.videoId : videoId;
        User newChannelUserOwner = (mask & 16) != 0 ? commentsViewModelState.channelUserOwner : channelUserOwner;
        boolean newIsChannelOwner = (mask & 32) != 0 ? commentsViewModelState.isChannelOwner : isChannelOwner;
        boolean newIsLoading = (mask & 64) != 0 ? commentsViewModelState.isLoading : isLoading;
        boolean newIsLoadingMore = (mask & 128) != 0 ? commentsViewModelState.isLoadingMore : isLoadingMore;
        boolean newIsLoadingParentCommentsResults = (mask & 256) != 0 ? commentsViewModelState.isLoadingParentCommentsResults : isLoadingParentCommentsResults;
        boolean newIsLoadingSubmitComment = (mask & 512) != 0 ? commentsViewModelState.isLoadingSubmitComment : isLoadingSubmitComment;
        boolean newIsLoadingParentComment = (mask & 1024) != 0 ? commentsViewModelState.isLoadingParentComment : isLoadingParentComment;
        boolean newIsLoadingDeletingComment = (mask & 2048) != 0 ? commentsViewModelState.isLoadingDeletingComment : isLoadingDeletingComment;
        boolean newIsShowingCommentsSection = (mask & 4096) != 0 ? commentsViewModelState.isShowingCommentsSection : isShowingCommentsSection;
        int newMaxCommentCharacters = (mask & 8192) != 0 ? commentsViewModelState.maxCommentCharacters : maxCommentCharacters;
        Comment newSelectedParentComment = (mask & 16384) != 0 ? commentsViewModelState.selectedParentComment : selectedParentComment;
        boolean newErrorLoadingComments = (mask & 32768) != 0 ? commentsViewModelState.errorLoadingComments : errorLoadingComments;
        long newAddRemoveTransitionDuration = (mask & 65536) != 0 ? commentsViewModelState.addRemoveTransitionDuration : addRemoveTransitionDuration;
        // Keeping bits 131072 to 1048576 set passes the same LazyListState and CommentsResult
        // references on, so scroll position and list contents survive the copy; clearing one swaps
        // in whatever object the caller supplies.
        LazyListState newParentCommentsResultLazyListState = (mask & 131072) != 0 ? commentsViewModelState.parentCommentsResultLazyListState : parentCommentsResultLazyListState;
        CommentsResult newParentCommentsResult = (mask & 262144) != 0 ? commentsViewModelState.parentCommentsResult : parentCommentsResult;
        LazyListState newCommentsResultLazyListState = (mask & 524288) != 0 ? commentsViewModelState.commentsResultLazyListState : commentsResultLazyListState;
        CommentsResult newCommentsResult = (mask & 1048576) != 0 ? commentsViewModelState.commentsResult : commentsResult;
        // Reading fields above already fails on a null source when any bit is set; this line makes
        // a null source fail even when the mask is 0 and no field was read.
        Objects.requireNonNull(commentsViewModelState);
        // These checks run on the resolved values, so a null argument is accepted when its bit
        // takes the old field instead.
        Intrinsics.checkNotNullParameter(newVideoId, "videoId");
        Intrinsics.checkNotNullParameter(newChannelUserOwner, "channelUserOwner");
        Intrinsics.checkNotNullParameter(newParentCommentsResultLazyListState, "parentCommentsResultLazyListState");
        Intrinsics.checkNotNullParameter(newParentCommentsResult, "parentCommentsResult");
        Intrinsics.checkNotNullParameter(newCommentsResultLazyListState, "commentsResultLazyListState");
        Intrinsics.checkNotNullParameter(newCommentsResult, "commentsResult");
        // Going through the full constructor means the copy gets the same six non-null checks
        // again.
        return new CommentsViewModelState(newRunOnComposableCoroutineScope, newNavController, newSwipeableState, newVideoId, newChannelUserOwner, newIsChannelOwner, newIsLoading, newIsLoadingMore, newIsLoadingParentCommentsResults, newIsLoadingSubmitComment, newIsLoadingParentComment, newIsLoadingDeletingComment, newIsShowingCommentsSection, newMaxCommentCharacters, newSelectedParentComment, newErrorLoadingComments, newAddRemoveTransitionDuration, newParentCommentsResultLazyListState, newParentCommentsResult, newCommentsResultLazyListState, newCommentsResult);
    }

    /**
     * 2097151 is 2 to the 21st minus 1, so all 21 bits are set and every argument here is replaced
     * by its default; the nulls and zeros passed are never used, and the new state gets fresh
     * LazyListState and CommentsResult objects.
     */
    public CommentsViewModelState() {
        this(null, null, null, null, null, false, false, false, false, false, false, false, false, 0, null, false, 0L, null, null, null, null, 2097151);
    }

    /**
     * Compares all 21 fields in constructor order and stops at the first difference; reference
     * fields go through Intrinsics.areEqual, a null-safe equals, while primitives use ==, so the
     * result for the list-state and result fields depends on those classes' own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof CommentsViewModelState)) {
            return false;
        }

        CommentsViewModelState commentsViewModelState = (CommentsViewModelState) obj;
        return Intrinsics.areEqual(this.runOnComposableCoroutineScope, commentsViewModelState.runOnComposableCoroutineScope) && Intrinsics.areEqual(this.navController, commentsViewModelState.navController) && Intrinsics.areEqual(this.swipeableState, commentsViewModelState.swipeableState) && Intrinsics.areEqual(this.videoId, commentsViewModelState.videoId) && Intrinsics.areEqual(this.channelUserOwner, commentsViewModelState.channelUserOwner) && this.isChannelOwner == commentsViewModelState.isChannelOwner && this.isLoading == commentsViewModelState.isLoading && this.isLoadingMore == commentsViewModelState.isLoadingMore && this.isLoadingParentCommentsResults == commentsViewModelState.isLoadingParentCommentsResults && this.isLoadingSubmitComment == commentsViewModelState.isLoadingSubmitComment && this.isLoadingParentComment == commentsViewModelState.isLoadingParentComment && this.isLoadingDeletingComment == commentsViewModelState.isLoadingDeletingComment && this.isShowingCommentsSection == commentsViewModelState.isShowingCommentsSection && this.maxCommentCharacters == commentsViewModelState.maxCommentCharacters && Intrinsics.areEqual(this.selectedParentComment, commentsViewModelState.selectedParentComment) && this.errorLoadingComments == commentsViewModelState.errorLoadingComments && this.addRemoveTransitionDuration == commentsViewModelState.addRemoveTransitionDuration && Intrinsics.areEqual(this.parentCommentsResultLazyListState, commentsViewModelState.parentCommentsResultLazyListState) && Intrinsics.areEqual(this.parentCommentsResult, commentsViewModelState.parentCommentsResult) && Intrinsics.areEqual(this.commentsResultLazyListState, commentsViewModelState.commentsResultLazyListState) && Intrinsics.areEqual(this.commentsResult, commentsViewModelState.commentsResult);
    }

    /**
     * Folds the fields in the same order as equals: each step adds one field's hash and multiplies
     * by 31, with int overflow simply wrapping; nullable fields add 0 when null and booleans add 1
     * or 0.
     */
    public int hashCode() {
        Function1<Function1<? super Continuation<? super Unit>, ? extends Object>, Unit> runOnComposableCoroutineScope = this.runOnComposableCoroutineScope;
        int result = (runOnComposableCoroutineScope == null ? 0 : runOnComposableCoroutineScope.hashCode()) * 31;
        NavHostController navController = this.navController;
        result = (result + (navController == null ? 0 : navController.hashCode())) * 31;
        SwipeableState<CommentsSectionSwipeState> swipeableState = this.swipeableState;
        result = (result + (swipeableState == null ? 0 : swipeableState.hashCode())) * 31;
        // videoId and channelUserOwner need no null guard because every constructor path rejects
        // null for them.
        result = (result + this.videoId.hashCode()) * 31;
        result = (this.channelUserOwner.hashCode() + result) * 31;
        result = (result + (this.isChannelOwner ? 1 : 0)) * 31;
        result = (result + (this.isLoading ? 1 : 0)) * 31;
        result = (result + (this.isLoadingMore ? 1 : 0)) * 31;
        result = (result + (this.isLoadingParentCommentsResults ? 1 : 0)) * 31;
        result = (result + (this.isLoadingSubmitComment ? 1 : 0)) * 31;
        result = (result + (this.isLoadingParentComment ? 1 : 0)) * 31;
        result = (result + (this.isLoadingDeletingComment ? 1 : 0)) * 31;
        // Two steps in one: add the isShowingCommentsSection bit, multiply by 31, add
        // maxCommentCharacters, then multiply by 31 again.
        result = ((result + (this.isShowingCommentsSection ? 1 : 0)) * 31 + this.maxCommentCharacters) * 31;
        Comment selectedParentComment = this.selectedParentComment;
        result = (result + (selectedParentComment != null ? selectedParentComment.hashCode() : 0)) * 31;
        result = (result + (this.errorLoadingComments ? 1 : 0)) * 31;
        long addRemoveTransitionDuration = this.addRemoveTransitionDuration;
        // The long is folded to an int by XOR of its high and low 32 bits; the default 500 has a
        // zero high half, so it adds 500. That sum is multiplied by 31 before the
        // parentCommentsResultLazyListState hash is added, keeping the add-then-multiply pattern.
        result = (this.parentCommentsResultLazyListState.hashCode() + (result + (int) (addRemoveTransitionDuration ^ addRemoveTransitionDuration >>> 32)) * 31) * 31;
        result = (this.parentCommentsResult.hashCode() + result) * 31;
        result = (this.commentsResultLazyListState.hashCode() + result) * 31;
        // The last field is added with no trailing multiply, since each multiply comes before the
        // next field's add.
        return this.commentsResult.hashCode() + result;
    }

    /**
     * Builds "CommentsViewModelState(name=value, ...)" over all 21 fields in constructor order;
     * null fields print as "null" and booleans as true or false through StringBuilder.append.
     */
    public String toString() {
        StringBuilder newStringBuilder = StringConcatUtils.newStringBuilder("CommentsViewModelState(runOnComposableCoroutineScope=");
        newStringBuilder.append(this.runOnComposableCoroutineScope);
        newStringBuilder.append(", navController=");
        newStringBuilder.append(this.navController);
        newStringBuilder.append(", swipeableState=");
        newStringBuilder.append(this.swipeableState);
        newStringBuilder.append(", videoId=");
        newStringBuilder.append(this.videoId);
        newStringBuilder.append(", channelUserOwner=");
        newStringBuilder.append(this.channelUserOwner);
        newStringBuilder.append(", isChannelOwner=");
        newStringBuilder.append(this.isChannelOwner);
        newStringBuilder.append(", isLoading=");
        newStringBuilder.append(this.isLoading);
        newStringBuilder.append(", isLoadingMore=");
        newStringBuilder.append(this.isLoadingMore);
        newStringBuilder.append(", isLoadingParentCommentsResults=");
        newStringBuilder.append(this.isLoadingParentCommentsResults);
        newStringBuilder.append(", isLoadingSubmitComment=");
        newStringBuilder.append(this.isLoadingSubmitComment);
        newStringBuilder.append(", isLoadingParentComment=");
        newStringBuilder.append(this.isLoadingParentComment);
        newStringBuilder.append(", isLoadingDeletingComment=");
        newStringBuilder.append(this.isLoadingDeletingComment);
        newStringBuilder.append(", isShowingCommentsSection=");
        newStringBuilder.append(this.isShowingCommentsSection);
        newStringBuilder.append(", maxCommentCharacters=");
        newStringBuilder.append(this.maxCommentCharacters);
        newStringBuilder.append(", selectedParentComment=");
        newStringBuilder.append(this.selectedParentComment);
        newStringBuilder.append(", errorLoadingComments=");
        newStringBuilder.append(this.errorLoadingComments);
        newStringBuilder.append(", addRemoveTransitionDuration=");
        newStringBuilder.append(this.addRemoveTransitionDuration);
        newStringBuilder.append(", parentCommentsResultLazyListState=");
        newStringBuilder.append(this.parentCommentsResultLazyListState);
        newStringBuilder.append(", parentCommentsResult=");
        newStringBuilder.append(this.parentCommentsResult);
        newStringBuilder.append(", commentsResultLazyListState=");
        newStringBuilder.append(this.commentsResultLazyListState);
        newStringBuilder.append(", commentsResult=");
        newStringBuilder.append(this.commentsResult);
        newStringBuilder.append(')');
        return newStringBuilder.toString();
    }

    /**
     * Only six parameters are checked: videoId, channelUserOwner and the two list-state and result
     * pairs. A null in any of them throws from Intrinsics.checkNotNullParameter, naming that
     * parameter, before any field is assigned.
     */
    public CommentsViewModelState(Function1<? super Function1<? super Continuation<? super Unit>, ? extends Object>, Unit> runOnComposableCoroutineScope, NavHostController navController, SwipeableState<CommentsSectionSwipeState> swipeableState, String videoId, User channelUserOwner, boolean isChannelOwner, boolean isLoading, boolean isLoadingMore, boolean isLoadingParentCommentsResults, boolean isLoadingSubmitComment, boolean isLoadingParentComment, boolean isLoadingDeletingComment, boolean isShowingCommentsSection, int maxCommentCharacters, Comment selectedParentComment, boolean errorLoadingComments, long addRemoveTransitionDuration, LazyListState parentCommentsResultLazyListState, CommentsResult parentCommentsResult, LazyListState commentsResultLazyListState, CommentsResult commentsResult) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(channelUserOwner, "channelUserOwner");
        Intrinsics.checkNotNullParameter(parentCommentsResultLazyListState, "parentCommentsResultLazyListState");
        Intrinsics.checkNotNullParameter(parentCommentsResult, "parentCommentsResult");
        Intrinsics.checkNotNullParameter(commentsResultLazyListState, "commentsResultLazyListState");
        Intrinsics.checkNotNullParameter(commentsResult, "commentsResult");
        // The double cast only narrows the declared generic type; generics are erased at run time,
        // so no check happens and the function object is stored as given.
        this.runOnComposableCoroutineScope = (Function1<Function1<? super Continuation<? super Unit>, ? extends Object>, Unit>) (Function1) runOnComposableCoroutineScope;
        this.navController = navController;
        this.swipeableState = swipeableState;
        this.videoId = videoId;
        this.channelUserOwner = channelUserOwner;
        this.isChannelOwner = isChannelOwner;
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.isLoadingParentCommentsResults = isLoadingParentCommentsResults;
        this.isLoadingSubmitComment = isLoadingSubmitComment;
        this.isLoadingParentComment = isLoadingParentComment;
        this.isLoadingDeletingComment = isLoadingDeletingComment;
        this.isShowingCommentsSection = isShowingCommentsSection;
        this.maxCommentCharacters = maxCommentCharacters;
        this.selectedParentComment = selectedParentComment;
        this.errorLoadingComments = errorLoadingComments;
        this.addRemoveTransitionDuration = addRemoveTransitionDuration;
        this.parentCommentsResultLazyListState = parentCommentsResultLazyListState;
        this.parentCommentsResult = parentCommentsResult;
        this.commentsResultLazyListState = commentsResultLazyListState;
        this.commentsResult = commentsResult;
    }
}
