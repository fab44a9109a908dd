/*
 * Keeps the comment sheet's state for one video in an Orbit container and runs most changes as
 * intents: loading the first page and later pages, opening a comment's replies, posting, liking
 * and deleting. The player drives it through the PlayerEventListener callbacks, which set the
 * video id (this triggers a reload) and close the section. The sheet's composable hands in its
 * coroutine launcher, navigation controller and swipe state with attachSection and releases them
 * with detachSection. Reply counts, totals, list contents and visibility transitions are changed
 * in place on objects already in state, while flags, fetched results and selections go through
 * reduce. One-off events such as failure toasts go out on a shared flow that CollectSideEffect
 * collects in composition, and scrolls and sheet animations run through state.runOnScope, so they
 * are skipped while it is null.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.comments

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import androidx.lifecycle.viewModelScope
import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import app.format.AppLogger
import app.model.Comment
import app.model.User
import app.model.UserProfile
import api.result.ApiResult
import app.video.state.PlayerEventListener
import com.garbetor.syc.R
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.domain.usecase.comments.CommentsAddVideoCommentUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsDeleteVideoCommentUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsFetchByParentIdUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsFetchVideoCommentsUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsLikeVideoCommentUseCase
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSectionSwipeState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

class CommentsViewModel(
    private val fetchVideoCommentsUseCase: CommentsFetchVideoCommentsUseCase,
    private val fetchByParentIdUseCase: CommentsFetchByParentIdUseCase,
    private val likeVideoCommentUseCase: CommentsLikeVideoCommentUseCase,
    private val deleteVideoCommentUseCase: CommentsDeleteVideoCommentUseCase,
    private val addVideoCommentUseCase: CommentsAddVideoCommentUseCase,
    private val dataStore: AppDataStoreManager
    ) : ViewModel(), ContainerHost<CommentsViewModelState, CommentsEvent>, PlayerEventListener {
    /**
     * Created with no replay and no buffer: emit suspends until every current collector takes the
     * event, and an event emitted while nothing is collecting is dropped.
     */
    internal val sideEffectChannel = MutableSharedFlow<CommentsEvent>()
    /**
     * A read-only view of the channel; CollectSideEffect is its only reader here.
     */
    private val sideEffectFlow: SharedFlow<CommentsEvent> = sideEffectChannel.asSharedFlow()

    /**
     * Starts from a default state, and onCreate does nothing, so no comments load until setVideoId
     * supplies a video id.
     */
    override val container =
        container<CommentsViewModelState, CommentsEvent>(
            CommentsViewModelState(),
            onCreate = { },
        )

    /** The comments state as the video detail sheet reads it (the container's state flow). */
    val commentsState: StateFlow<CommentsViewModelState>
        get() = container.stateFlow

    /**
     * The id is reduced into state before loadComments starts its own intent, because that intent
     * reads state.videoId for its fetch.
     */
    fun setVideoId(videoId: String) {
        intent {
            reduce {
                state.copy(
                    videoId = videoId
                )
            }
            loadComments()
        }
    }

    /**
     * The player's callback on closing, set through onStateUpdate; closeCommentsSection calls it
     * once it is set.
     */
    lateinit var onCloseCallback: () -> Unit

    /** The sheet slides out, the section is hidden and a comment's thread pops back to the list. */
    fun closeCommentsSection() {
        intent {
            closeCommentsSection(this)
            // Reading an unset lateinit property throws, so the callback runs only after
            // onStateUpdate has stored one.
            if (this@CommentsViewModel::onCloseCallback.isInitialized) onCloseCallback()
        }
    }

    /**
     * Each call replaces the stored callback, so only the most recent one runs on close.
     */
    override fun onStateUpdate(closeCallback:  () -> Unit) {
        onCloseCallback = closeCallback
    }

    /** The player's video id change: the comments of that video load. */
    override fun onVideoIdChanged(videoId: String) = setVideoId(videoId)

    /**
     * The player's close request goes through the same path as the sheet's own close.
     */
    override fun onClose() = closeCommentsSection()

    @Composable
    fun CollectSideEffect(handler: (CommentsEvent) -> Unit) {
        // The Unit key starts collection once when this enters composition and cancels it when it
        // leaves; each event goes to the latest handler.
        val currentHandler = rememberUpdatedState(handler)
        LaunchedEffect(Unit) {
            sideEffectFlow.collect { event ->
                currentHandler.value(event)
            }
        }
    }


    /**
     * Marks the comment as being deleted, deletes it on the server, then adjusts counts and lists
     * locally instead of refetching, and clears deletingComment whatever the result.
     */
    fun deleteComment(
        comment: Comment
    ) {
        intent {
            reduce {
                state.copy(deletingComment = comment)
            }
            when (val result = deleteVideoCommentUseCase.deleteVideoComment(comment.commentId)){
                is ApiResult.Success -> {
                    // A blank parentId marks a top-level comment, and any other value marks a
                    // reply.
                    if (comment.parentId.isBlank()) {
                        // a top-level comment takes its replies with it
                        state.commentsResult.total.value = state.commentsResult.total.value - (comment.totalReply.value + 1)
                        comment.visible.targetState = false
                        // The exit transition starts first and the item is removed only after
                        // animationDuration, so it can animate out before it leaves the list.
                        delay(state.animationDuration)
                        state.commentsResult.list.remove(comment)
                        // When the deleted comment is the open thread's parent, it is flagged
                        // expanded and the selection is cleared through a separate intent launched
                        // on viewModelScope.
                        if (state.selectedParentComment != null && state.selectedParentComment?.commentId == comment.commentId) {
                            state.selectedParentComment?.expanded!!.value = true
                            viewModelScope.launch {
                                setParentComment(null)
                            }
                        }
                    } else {
                        // The reply's parent must be in the loaded top-level list, or the non-null
                        // assertion throws.
                        val parentComment = state.commentsResult.list.firstOrNull { it.commentId == comment.parentId }!!
                        // A reply lowers three counts by one each: the parent's reply count, the
                        // replies total and the overall comments total.
                        parentComment.totalReply.value = parentComment.totalReply.value - 1
                        state.repliesResult.total.value = state.repliesResult.total.value - 1
                        state.commentsResult.total.value = state.commentsResult.total.value - 1
                        comment.visible.targetState = false
                        delay(state.animationDuration)
                        state.repliesResult.list.remove(comment)
                        // the parent stays marked only while a reply by the channel owner remains
                        if (!state.repliesResult.list.any { state.channelUserOwner.id == it.user.id }) {
                            // This check runs after the reply is removed, so it only looks at the
                            // replies that are left.
                            parentComment.repliedByOwner.value = false
                        }
                    }

                    reduce {
                        state.copy(deletingComment = null)
                    }
                    AppLogger.logDebug("CommentsViewModel", "deleteComment() CommentId: ${comment.commentId} parentCommentId:${comment.parentId}  ${result.data}")

                }

                is ApiResult.Failure -> {
                    // The failure toast reaches the UI only if CollectSideEffect is collecting at
                    // that moment.
                    sideEffectChannel.emit(CommentsEvent.ToastEvent(R.string.comment_remove_comment_fail, ToastType.DANGER))
                    AppLogger.logError("CommentsViewModel", "deleteComment() ${result}", null)
                    reduce {
                        state.copy(deletingComment = null)
                    }

                }

                // A Loading result changes nothing but clears the deleting marker.
                ApiResult.Loading -> reduce { state.copy(deletingComment = null) }
            }
        }


    }

    /**
     * Fetches the first page (empty start key, 50 items, sorted by "date") and replaces the whole
     * commentsResult on success; any other result only clears the loading flag and keeps what was
     * shown.
     */
    fun loadComments() {
        intent {
            reduce {
                state.copy(isLoadingComments = true)
            }
            state.runOnScope?.invoke {
                // The list jumps to the top before the fetch, so the replaced first page starts at
                // item 0.
                state.commentsListState.scrollToItem(0)
            }
            when (val result = fetchVideoCommentsUseCase.fetchVideoComments(state.videoId,"",50,"date")) {
                is ApiResult.Success -> {
                    reduce {
                        state.copy(commentsResult = result.data, isLoadingComments = false)
                    }
                    AppLogger.logDebug("CommentsViewModel", "getComments() ${result.data}")
                }
                else -> {
                    reduce {
                        state.copy(isLoadingComments = false)
                    }
                }
            }
        }
    }

    /**
     * Guards loadMoreComments so that only one page request runs at a time, and it is reset on
     * every path that leaves the intent.
     */
    private val loadingMore = AtomicBoolean(false)

    fun loadMoreComments(){
        // A call made while another is loading returns at once without starting an intent.
        if (!loadingMore.compareAndSet(false, true)) return
        intent {
            // An empty startKey means there is no further page to fetch.
            if(state.commentsResult.startKey=="") {
                loadingMore.set(false)
                return@intent
            }
            reduce {
                state.copy(isLoadingMoreComments = true)
            }
            val result = fetchVideoCommentsUseCase.fetchVideoComments(state.videoId, state.commentsResult.startKey, 50, "date")
            when (result) {
                is ApiResult.Success -> {
                    reduce {
                        // The current list is put in front of the fetched page, so existing items
                        // keep their places: [a, b] plus the page [c, d] becomes [a, b, c, d], and
                        // the fetched result, with its own startKey, becomes the new
                        // commentsResult.
                        state.copy(
                            commentsResult = result.data.apply { list.addAll(0, state.commentsResult.list) },
                            isLoadingMoreComments = false
                        )
                    }
                    AppLogger.logDebug("CommentsViewModel", "getMoreComments() ${result.data}")
                }
                else -> {
                    reduce {
                        state.copy(isLoadingMoreComments = false)
                    }
                }
            }
            // Also reached after a failed or loading result, so the next call can try again.
            loadingMore.set(false)
        }
    }

    /**
     * Selects the comment as the open thread's parent and loads the first 50 of its replies by
     * date; on any non-success result the earlier replies stay.
     */
    fun loadParentComments(comment: Comment) {
        intent {
            reduce {
                state.copy(selectedParentComment = comment, isLoadingReplies = true)
            }
            state.runOnScope?.invoke {
                state.repliesListState.scrollToItem(0)
            }
            val result = fetchByParentIdUseCase.fetchByParentId(comment.commentId,"", 50, "date")
            when (result) {
                is ApiResult.Success -> {
                    // Refills result.data.list in place with its own elements in the same order
                    // before it is stored as repliesResult.
                    val list = result.data.list.toList()
                    result.data.list.clear()
                    result.data.list.addAll(list)
                    reduce {
                        state.copy(repliesResult = result.data, isLoadingReplies = false)
                    }
                    AppLogger.logDebug("CommentsViewModel", "loadParentComments() ${result.data.list.size}")

                }

                else -> {
                    reduce {
                        state.copy(isLoadingReplies = false)
                    }
                    AppLogger.logDebug("CommentsViewModel", "loadParentComments() $result")
                }
            }
        }

    }

    /**
     * Shows the section, slides the sheet up, resets both lists to the top and refetches the first
     * page when the current total is above one.
     */
    fun openCommentsSection() {
        intent {
            reduce {
                state.copy(isShowingCommentsSection = true)
            }
            // The sheet slides up to its default position, on the section's own scope.
            val expand = ExpandCommentsSection(this)
            state.runOnScope?.invoke { expand() }
            AppLogger.logDebug("CommentsViewModel", "openCommentsSection() isShowingCommentsSection ${state.isShowingCommentsSection}")
            state.runOnScope?.invoke {
                state.commentsListState.scrollToItem(0)
            }
            // A total of 0 or 1 keeps the loaded result without a refetch, while a total of 2 or
            // more reloads.
            if (state.commentsResult.total.value >1)
                loadComments()
            state.runOnScope?.invoke {
                state.repliesListState.scrollToItem(0)
            }
            state.runOnScope?.invoke {
                // This last step scrolls to the top with animation, after the earlier instant
                // jumps.
                state.commentsListState.animateScrollToItem(0)
            }
        }
    }


    /**
     * Only the launcher is stored here, and the parameter named state shadows the syntax's state,
     * which is why the copy goes through this.state.
     */
    fun setDependencies(runOnComposableCoroutineScope: (suspend () -> Unit) -> Unit,  m:AppLogger, state: SwipeableState<CommentsSectionSwipeState>){
        intent {
            reduce {
                this.state.copy(
                    runOnComposableCoroutineScope = runOnComposableCoroutineScope
                )
            }
        }
    }

    /**
     * Updates the like count and flags at once and reverts them if the request does not succeed.
     */
    fun setLikeComment(comment:Comment, like:Boolean){
        intent {
            val userId = dataStore.getUserId()
            // A guest user can like but never unlike; the unlike call returns before any change.
            if(!like && userId=="guest")
                return@intent
            val previousLikeCount = comment.likeCount.value
            // For example, 5 likes become 6 on like and 4 on unlike, before the server answers.
            comment.likeCount.value =   if(like) previousLikeCount+1 else previousLikeCount-1
            comment.likedByMe.value = like
            if (state.isChannelOwner)
                comment.likedByOwner.value = like
            when (val result = likeVideoCommentUseCase.likeVideoComment(comment.commentId,like)) {
                is ApiResult.Success -> AppLogger.logDebug("CommentsViewModel", "setLikeComment() Result.Success")
                is ApiResult.Failure -> {
                    AppLogger.logDebug("CommentsViewModel", "setLikeComment() Result.Failure")
                    // The revert works from the current count rather than previousLikeCount, so 6
                    // goes back to 5 after a failed like.
                    comment.likeCount.value =  if(like) comment.likeCount.value - 1 else comment.likeCount.value + 1
                    comment.likedByMe.value = !like
                    if (state.isChannelOwner)
                        comment.likedByOwner.value = !like
                    // The failure branch also reduces an unchanged copy of the state, while the
                    // Loading branch below only reverts the values.
                    reduce {
                        state.copy()
                    }
                }
                else -> {
                    //change back to previous like count
                    comment.likeCount.value =  if(like) comment.likeCount.value - 1 else comment.likeCount.value + 1
                    comment.likedByMe.value = !like
                    if (state.isChannelOwner)
                        comment.likedByOwner.value = !like

                }

            }
            }

    }

    /**
     * Passing null closes the thread selection, as deleteComment does when the open thread's
     * parent is deleted.
     */
    fun setParentComment(parentComment:Comment?){
        intent {
            reduce {
                state.copy(
                    selectedParentComment = parentComment)
            }
        }
    }

    /**
     * The owner and the flag set here decide whether likes and replies mark a comment as liked or
     * replied by the owner, and deleteComment uses the owner's id to clear that mark.
     */
    fun setUserOwner(isOwner:Boolean, user: User){
        intent {
            reduce {
                state.copy(
                    channelUserOwner =  user,
                    isChannelOwner = isOwner
                )
            }
        }
    }

    /**
     * A non-null id posts a reply under that comment, and null posts a top-level comment;
     * mentionedUser, when given, is sent with the request and kept as the reply's replyUser.
     */
    fun submitComment(id:String?, user:UserProfile, comment:String?, mentionedUser:User?){
        intent {
            reduce {
                state.copy(isSubmittingComment = true)
            }

            when (val result =
                addVideoCommentUseCase.addVideoComment(
                    id.orEmpty(),
                    mentionedUser?.id.orEmpty(),
                    state.videoId,
                    comment.orEmpty(),
                )) {
                is ApiResult.Success -> {
                    val commentId = result.data
                    // A blank or null id from the server adds nothing locally, but the submitting
                    // flag is still cleared.
                    if (!commentId.isNullOrBlank()) {
                        AppLogger.logDebug("CommentsViewModel", "getComments() $commentId")

                        // Built on the device with the current time and a transition that starts
                        // hidden, so setting its target to true animates it in.
                        val newComment = Comment(
                            user = User(user.userId, user.username, user.userAvatar),
                            commentId = commentId,
                            content = comment,
                            createdAt = System.currentTimeMillis(),
                            parentId = id ?: "",
                            videoId = state.videoId,
                            replyUser = if (mentionedUser != null) User(
                                mentionedUser.id,
                                mentionedUser.name,
                                mentionedUser.avatar
                            ) else null,
                            visible = MutableTransitionState(false),
                        )


                        if (id != null) {
                            // a reply goes under its parent comment
                            if (state.repliesResult.list.size >= state.repliesListState.layoutInfo.visibleItemsInfo.size) {
                                // When the replies list already holds at least as many items as
                                // are visible (for example 8 replies with 6 on screen), the reply
                                // starts fully shown instead of animating in.
                                newComment.visible = MutableTransitionState(true)
                            }
                            // The parent must be in the loaded top-level list, since the non-null
                            // assertion below throws otherwise.
                            val parentComment = state.commentsResult.list.firstOrNull { it.commentId == id }
                            // Replies are appended at the end, while top-level comments go in at
                            // index 0.
                            state.repliesResult.list.add(newComment)
                            newComment.visible.targetState = true
                            state.repliesResult.total.value = state.repliesResult.total.value + 1
                            // A reply counts toward the overall total as well as the replies
                            // total.
                            state.commentsResult.total.value = state.commentsResult.total.value + 1
                            parentComment!!.totalReply.value = parentComment.totalReply.value + 1
                            if (state.isChannelOwner)
                                parentComment.repliedByOwner.value = true
                        } else {
                            // The list scrolls to the top only when it has visible items, so the
                            // new first comment can be seen.
                            if (state.commentsListState.layoutInfo.visibleItemsInfo.isNotEmpty()) {
                                state.runOnScope?.invoke {
                                    state.commentsListState.scrollToItem(0)
                                }
                            }
                            // add comment to list
                            state.commentsResult.list.add(0, newComment)
                            newComment.visible.targetState = true
                            state.commentsResult.total.value = state.commentsResult.total.value + 1
                        }
                    }
                    reduce {
                        state.copy(isSubmittingComment = false)
                    }
                }

                is ApiResult.Failure -> {
                    // Emitted before the flag is cleared, and dropped if nothing is collecting.
                    sideEffectChannel.emit(CommentsEvent.ToastEvent(R.string.comment_add_comment_fail, ToastType.DANGER))
                    AppLogger.logError("CommentsViewModel", "getComments() $result", null)
                    reduce {
                        state.copy(isSubmittingComment = false)
                    }

                }

                // A Loading result only clears the submitting flag.
                ApiResult.Loading -> reduce { state.copy(isSubmittingComment = false) }
            }


        }

    }

    /**
     * The comments section hands over what it runs in while it is shown: a launcher on its
     * composition's scope, its navigation controller and its swipe state (closeCommentsSection
     * animates the swipe state to Dismiss and pops the navigation controller back to the list).
     */
    fun attachSection(
        runOnComposableCoroutineScope: (suspend () -> Unit) -> Unit,
        navController: NavHostController,
        swipeableState: SwipeableState<CommentsSectionSwipeState>,
    ) {
        // The three handles are replaced together in one reduce.
        intent {
            reduce {
                state.copy(
                    runOnComposableCoroutineScope = runOnComposableCoroutineScope,
                    navController = navController,
                    swipeableState = swipeableState,
                )
            }
        }
    }

    /** The section left composition: what it handed over in [attachSection] is released. */
    fun detachSection() {
        // All three handles are cleared together, so none outlives the composition that provided
        // it.
        intent {
            reduce {
                state.copy(
                    runOnComposableCoroutineScope = null,
                    navController = null,
                    swipeableState = null,
                )
            }
        }
    }

    /**
     * The navigation between the comments list and a comment's thread, as the sheet's content
     * runs it; closeCommentsSection pops a thread back to the list through it.
     */
    fun setSectionNavController(navController: NavHostController) {
        // Replaces only the navigation controller and leaves the launcher and swipe state as they
        // are.
        intent {
            reduce {
                state.copy(navController = navController)
            }
        }
    }

    /** Opens one comment's thread: it becomes the selected parent and its replies load. */
    fun openComment(comment: Comment) = loadParentComments(comment)
}
