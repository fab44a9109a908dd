/*
 * Shows a video post's comments as a sheet over the screen that can be dragged between three
 * positions: full screen, just below the video, and dismissed. CommentsSection reads the view
 * model's state flow and hosts a local nav graph for the comment screens. It also places a shared
 * text field at the bottom, whose text, reply target and focus live in remembered state here and
 * are passed down. The swipe state, nav controller and a coroutine launcher are handed to the view
 * model while the section is in composition. The two backdrop composables dim the video area and
 * the area below it, following the sheet's swipe progress.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.garbetor.syc.presentation.shared.video_post_detail.views.comments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.insets.LocalWindowInsets
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.common.views.BlackBackdrop
import com.garbetor.syc.presentation.common.views.UserAvatar
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import com.garbetor.syc.presentation.shared.dialog.DialogType
import com.garbetor.syc.utils.customClickable
import app.comments.state.CommentsEvent
import app.comments.state.CommentsViewModelState
import dialog.DialogController
import kotlinx.coroutines.launch
import app.format.AppLogger
import app.model.User
import app.navigation3.CommentsRoute
import app.profile.ProfileUiState
import kotlin.math.roundToInt

@Composable
fun CommentsSection(
    onDragOverPlayer: (drag: Boolean) -> Unit,
    commentsViewModel: CommentsViewModel,
    dialogViewModel: DialogController,
    profileViewModelState: ProfileUiState,
    videoHeightState: State<Float>
) {
    // Logs on every recomposition of this composable, not only the first.
    AppLogger.log("Recomposition", "CommentsSection")
    val navController = rememberNavController()
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val coroutineScope = rememberCoroutineScope()
    // Reading commentsState.value below subscribes this scope, so any new view model state
    // recomposes the section.
    val commentsState = commentsViewModel.container.stateFlow.collectAsState()
    val isKeyboardVisibleState = remember { mutableStateOf(false) }
    var isKeyboardVisible by isKeyboardVisibleState
    // replyTo and commentState are kept as State objects rather than plain values because they are
    // handed to CommentsLayout and the send button, which read and write the same instances.
    val replyTo = remember { mutableStateOf<User?>(null) }
    val commentState = remember { mutableStateOf("") }
    var commentText by commentState
    val density = LocalDensity.current
    // The sheet starts at Dismiss. confirmStateChange approves every transition, and reaching
    // Dismiss also tells the view model to close the section, so a swipe down and a close call end
    // in the same state.
    val commentsSectionState = rememberSwipeableState(
        CommentsSectionSwipeState.Dismiss,
        animationSpec = tween(
            durationMillis = 600,
        ),
        confirmStateChange = { state ->
            if (state == CommentsSectionSwipeState.Dismiss) {
                commentsViewModel.closeCommentsSection()
            }
            true
        }
    )
    // Only ReturnEvent (back) is handled here. It acts on this section's own nav controller, not the
    // app's.
    commentsViewModel.CollectSideEffect { event ->
        if (event is CommentsEvent.ReturnEvent) {
            navController.popBackStack()
        }
    }
    // A draft is never dropped silently: with text present, focus is cleared and a dialog asks
    // whether to keep writing (refocus) or discard (hide the tap-catcher and empty the text). With
    // no text, focus is just cleared.
    val dismissKeyboard = {
        if (commentText.length > 0) {
            focusManager.clearFocus(true)
            dialogViewModel.show(
                type = DialogType.Confirm,
                title = R.string.comment_discard,
                buttonOk = R.string.comment_keep_writing,
                buttonCancel = R.string.discard,
                onOk = { focusRequester.requestFocus() },
                onCancel = {
                    isKeyboardVisible = false
                    commentText = ""
                }
            )
        } else {
            focusManager.clearFocus(true)
        }
    }

    // Content longer than maxCommentCharacters is not sent. Length equal to the limit is allowed,
    // so with a limit of 500 a 501-character text opens the dialog. "Yes" refocuses for editing
    // and "no" clears the text. Otherwise the comment is submitted with the current profile and
    // the field is emptied.
    val submitComment: (
        parentId: String?,
        content: String,
        parentCommentRepliedTo: User?) -> Unit = { parentId, content, parentCommentRepliedTo ->
        if (content.length > commentsState.value.maxCommentCharacters) {
            dialogViewModel.show(
                type = DialogType.Confirm,
                title = R.string.comment_length_restriction,
                content = R.string.comment_continue_to_edit,
                buttonOk = R.string.alert_yes,
                buttonCancel = R.string.alert_no,
                onOk = { focusRequester.requestFocus() },
                onCancel = { commentText = "" }
            )
        } else {
            commentsViewModel.submitComment(
                parentId, profileViewModelState.profile, content, parentCommentRepliedTo
            )
            commentText = ""
        }

    }
    // Keyed on Unit, so this runs once per entry into composition. The view model gets a launcher
    // bound to this composition's scope, plus the nav controller and swipe state, and
    // detachSection on dispose drops them when the section leaves.
    DisposableEffect(Unit) {
        commentsViewModel.attachSection(
            { block -> coroutineScope.launch { block() } },
            navController,
            commentsSectionState
        )
        onDispose {
            commentsViewModel.detachSection()
        }
    }
    // Back is intercepted only while the section is shown, and it closes the section instead of
    // leaving the screen.
    BackHandler(commentsState.value.isShowingCommentsSection,
        onBack = commentsViewModel::closeCommentsSection)
    // Everything below, including the text field, exists only while the section is shown.
    if (commentsState.value.isShowingCommentsSection) {
        DescSectionBackdrop(videoHeightState, commentsState, commentsSectionState)
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // videoHeightState is in dp and is converted to pixels to match swipe offsets, e.g.
            // 220 dp at density 3 gives 660 px.
            val videoHeightPx = remember(videoHeightState.value) {
                density.density * videoHeightState.value
            }
            // Near the top is full screen, just below the video is the default position, the bottom dismisses.
            val anchors = remember(videoHeightState.value) {
                // Keys are pixel offsets of the sheet's top edge: 10 px for full screen, the
                // video's bottom edge for default, and the container height for dismiss. The map
                // is rebuilt only when the video height changes.
                mapOf(
                    10f to CommentsSectionSwipeState.FullScreen,
                    videoHeightPx to CommentsSectionSwipeState.Default,
                    constraints.maxHeight.toFloat() to CommentsSectionSwipeState.Dismiss
                )
            }
            // Restarts on every offset change and reports whether the sheet's top is above the
            // video's bottom, e.g. offset 400 px with the video ending at 660 px reports true.
            LaunchedEffect(commentsSectionState.offset.value) {
                if (commentsState.value.isShowingCommentsSection) {
                    onDragOverPlayer(commentsSectionState.offset.value < videoHeightPx)
                }
            }
            // videoHeightPx is passed as the divisor for the video backdrop's offset, so that
            // value reads 1 when the sheet rests at the default anchor.
            VideoSectionBackdrop(videoHeightState, commentsSectionState, videoHeightPx)
            // The sheet is moved by the swipe offset rather than laid out at a position, so
            // dragging and anchor animation both act through commentsSectionState.
            AnimatedVisibility(
                visible = commentsState.value.isShowingCommentsSection,
                modifier = Modifier
                    .swipeable(
                        state = commentsSectionState,
                        anchors = anchors,
                        orientation = Orientation.Vertical
                    )
                    .offset { IntOffset(0, commentsSectionState.offset.value.roundToInt()) },
                enter = slideInVertically { it },
                exit = slideOutVertically { it }
            ) {
                // This controller belongs to the section alone; ReturnEvent pops it, and the
                // current route picks the placeholder text below.
                NavHost(navController = navController, startDestination = CommentsRoute.INSTANCE.route) {
                    composable(CommentsRoute.INSTANCE.route) {
                        CommentsLayout(
                            commentsViewModel = commentsViewModel,
                            dialogViewModel = dialogViewModel,
                            profileState = profileViewModelState,
                            swipeState = commentsSectionState,
                            replyTo = replyTo,
                            focusRequester = focusRequester
                        )
                    }
                }
            }
        }

        val navigationInset = LocalWindowInsets.current.navigationBars.bottom
        // While the keyboard is up, a full-size box shifted up by the navigation bar inset catches
        // taps outside the field and routes them to dismissKeyboard.
        if (isKeyboardVisible) {
            Box(modifier = Modifier
                .offset {
                    IntOffset(0, -navigationInset)
                }
                .fillMaxSize()
                .customClickable(onClick = { dismissKeyboard() }))
        }
        // With a reply target the placeholder is empty, since the header names the target.
        // Otherwise it reads "add comment" on the comments route or before any back stack entry
        // exists, and "add reply" on any other route.
        val text = if (replyTo.value != null) {
            ""
        } else {
            stringResource(
                if ((navController.currentBackStackEntryAsState().value?.destination?.route
                        ?: CommentsRoute.INSTANCE.route) == CommentsRoute.INSTANCE.route) {
                    R.string.comment_add_comment
                } else {
                    R.string.replies_add_reply
                }
            )
        }
        val headerHelper: (@Composable () -> Unit) =
            {
                KeyboardTextHeader(replyTo.value)
            }
        KeyboardTextField(
            focusRequester = focusRequester,
            placeholder = text,
            value = commentText,
            onValueChange = { commentText = it },
            leadingContent = headerHelper,
            trailingContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    UserAvatar(
                        modifier = Modifier
                            .size(48.dp),
                        avatarUrl = profileViewModelState.profile.userAvatar,
                        username = profileViewModelState.profile.username,
                        imageSize = 100
                    )
                    // The chip shows the reply target's id with "##" replaced by spaces, capped at
                    // 100 dp wide on one ellipsized line.
                    if (replyTo.value != null) {
                        Spacer(modifier = Modifier.width(6.dp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(6.dp))
                                .widthIn(0.dp, 100.dp)
                                .background(LocalSYColors.current.grayBackground.copy(alpha = 0.1f))
                                .padding(2.dp)
                        ) {
                            Text(
                                text = "@" + replyTo.value!!.id.replace("##", " "),
                                color = LocalSYColors.current.highlight,
                                fontSize = 12.sp,
                                fontFamily = LocalSYFonts.current.body,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            },
            placeholderContent = {
                AnimatedVisibility(
                    visible = commentText.isNotBlank(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // An open thread's comment is the parent (none for a top-level comment), with the
                    // reply target as the replied-to user.
                    SendButtonVisibilityContent(focusRequester, coroutineScope, focusManager, submitComment,
                        commentsState, replyTo, commentState)(this)
                }
            },
            onFocusCaptured = {
                onDragOverPlayer(true)
                isKeyboardVisible = true
            },
            onFocusReleased = {
                if (commentsSectionState.currentValue != CommentsSectionSwipeState.FullScreen) {
                    // At full screen the sheet still covers the player, so the drag-over flag is
                    // only released when the sheet sits lower.
                    onDragOverPlayer(false)
                }
                isKeyboardVisible = false
            }
        )
    }
}

/**
 * Dims the area below the video while the section is shown; the parameter named
 * profileViewModelState carries the comments view model state. Its offset is the swipe fraction
 * only while moving toward Dismiss, and 0 otherwise.
 */
@Composable
fun DescSectionBackdrop(
    videoHeightState: State<Float>,
    profileViewModelState: State<CommentsViewModelState>,
    commentsSectionState: SwipeableState<CommentsSectionSwipeState>,
    ) {
    BlackBackdrop(
        modifier = Modifier
            .padding(top = videoHeightState.value.dp)
            .fillMaxSize(),
        isDim = profileViewModelState.value.isShowingCommentsSection,
        dimDuration = 500,
        offset = if (commentsSectionState.progress.to == CommentsSectionSwipeState.Dismiss) commentsSectionState.progress.fraction else 0f
    )

}

/**
 * Renders nothing without a reply target. Otherwise it shows the "reply to" label, then the
 * target's id with "##" shown as spaces, then a thin divider.
 */
@Composable
fun KeyboardTextHeader(replyTo: User? = null) {
    if (replyTo != null) {
        Column {
            Row(
                modifier = Modifier.padding(vertical = 6.dp)
            ) {
                Text(
                    text = "${stringResource(R.string.reply_to)} ${
                        replyTo.id.replace(
                            "##",
                            " "
                        )
                    }",
                    fontSize = 11.sp,
                    color = LocalSYColors.current.slateGray,
                    fontWeight = FontWeight.Normal,
                    fontFamily = LocalSYFonts.current.body
                )
            }
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = Color.LightGray,
                thickness = 0.5.dp
            )
        }
    }
}

/**
 * A 32 dp send icon that forwards clicks. It has no content description, so screen readers get no
 * label for it.
 */
@Composable
fun KeyboardTextSendButton(onClick: () -> Unit) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_send),
            contentDescription = null,
            modifier = Modifier
                .size(32.dp)
                .customClickable(onClick = { onClick() })
        )
    }
}

/**
 * Covers the video's height. It dims while the swipe is heading to or coming from FullScreen, so
 * it darkens the video only around full-screen drags. Its offset is the sheet's offset divided by
 * the given value, e.g. 330 / 660 gives 0.5.
 */
@Composable
fun VideoSectionBackdrop(
    videoHeightState: State<Float>,
    commentsSectionState: SwipeableState<CommentsSectionSwipeState>,
    offset: Float
) {
    BlackBackdrop(
        modifier = Modifier
            .height(videoHeightState.value.dp)
            .fillMaxWidth(),
        isDim = commentsSectionState.progress.to == CommentsSectionSwipeState.FullScreen ||
                commentsSectionState.progress.from == CommentsSectionSwipeState.FullScreen,
        dimDuration = 500,
        offset = commentsSectionState.offset.value / offset

    )
}
