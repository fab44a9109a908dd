/*
 * Builds the video detail screen in Compose: VideoPostDetail is the entry point, and it chooses
 * between PhoneLayout and TabletLayout, which hold the info list, the comments panel and the
 * draggable player. All sizes and positions come from VideoPostDetailViewModel state:
 * playerLayoutState (offset, height, width, progress), mainVideoHeightState and videoPlayerHeight.
 * The composables read that state and forward drags, scrolls and clicks back to the view model. A
 * drag on the player therefore moves the whole stack together. VideoPostDetail must hand its list
 * states, scope and context to the view model through attachViews, and recompute the size limits
 * whenever the screen size changes, before the layouts read those heights.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import com.garbetor.syc.presentation.me.profile.user
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import com.garbetor.syc.domain.model.ChannelOwner
import com.garbetor.syc.presentation.IapServiceEventsHandler
import com.garbetor.syc.presentation.cart.LocalCartViewModel
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.library.LocalLibraryViewModel
import com.garbetor.syc.presentation.me.profile.LocalProfileViewModel
import com.garbetor.syc.presentation.shared.LocalModalViewController
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import com.garbetor.syc.presentation.shared.dialog.LocalDialogViewController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayer
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerServiceConnection
import com.garbetor.syc.presentation.shared.video_post_detail.views.ClipInfo
import com.garbetor.syc.presentation.shared.video_post_detail.views.MiniPlayerInfo
import com.garbetor.syc.presentation.shared.video_post_detail.views.NextAutoPlayVideoLayer
import com.garbetor.syc.presentation.shared.video_post_detail.views.PlayListMiniBar
import com.garbetor.syc.presentation.shared.video_post_detail.views.PlayListSlideUpPanel
import com.garbetor.syc.presentation.shared.video_post_detail.views.ProgressBar
import com.garbetor.syc.presentation.shared.video_post_detail.views.PromotionLayer
import com.garbetor.syc.presentation.shared.video_post_detail.views.VideoInfoAndRelatedVideos
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.CommentsSection
import com.garbetor.syc.presentation.shared.video_post_detail.views.comments.LocalChannelOwner
import com.garbetor.syc.utils.noRippleClickable
import com.garbetor.syc.utils.LiveDataObserve
import com.garbetor.syc.utils.trackNestedScroll
import app.format.ScreenLayout
import app.format.AppLogger
import events.CloseVideoPlayerEvent
import extensions.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.video.state.VideoDetailState as VideoPostDetailUiState
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Wraps CommentsSection. It supplies the current channel owner through LocalChannelOwner, fades it
 * with layoutState.alpha(), and on phones places it just below the main video. It starts
 * underneath its later siblings and is raised only when CommentsSection reports through the
 * z-index callback.
 */
@Composable
fun CommentsPanel(
    viewModel: VideoPostDetailViewModel,
    commentsViewModel: CommentsViewModel,
    videoHeightState: MutableState<Float>,
    isTablet: Boolean
) {
    AppLogger.logVerbose("Recomposition", "CommentsPanel")
    val dialogViewController = LocalDialogViewController.current
    // Starts at 0, so in PhoneLayout the DraggableVideoView composed after this panel draws on
    // top. The callback at 133 switches it to 1 when the section needs to cover the player.
    val zIndex = remember { mutableStateOf(0f) }
    val layoutState = viewModel.playerLayoutState.value
    val profileState = LocalProfileViewModel.current.profileState.collectAsState().value
    // Holds an empty ChannelOwner() until channel info arrives. It keeps the last valid owner if
    // later info is null or has a blank id.
    val channelOwner = remember { mutableStateOf(ChannelOwner()) }

    // Only non-null info with a non-blank id updates the owner. setUserOwner is told whether the
    // channel id equals the user id in the profileState read during this composition.
    LiveDataObserve(viewModel.uiState.value.channelInfo) { channelInfo ->
        if (channelInfo != null && channelInfo.id.isNotBlank()) {
            channelOwner.value = ChannelOwner(channelInfo.id, channelInfo.name, channelInfo.avatar)
            commentsViewModel.setUserOwner(
                channelInfo.id == profileState.user.userId,
                channelOwner.value
            )
        }
    }

    // Keyed on the commentsEnabled flag, so loadComments runs on first composition and again each
    // time the flag changes value.
    LaunchedEffect(viewModel.uiState.value.commentsEnabled) {
        commentsViewModel.loadComments()
    }

    CompositionLocalProvider(LocalChannelOwner provides channelOwner.value) {
        var modifier: Modifier = Modifier
        if (!isTablet) {
            // On phones the panel sits below the main video
            modifier = modifier.offset {
                // Runs in the placement phase, where density converts the dp height into pixels.
                // For example, 202.5 dp at density 2.0 gives 405 px. Reading the state here means
                // height changes move the panel during layout.
                IntOffset(0, (density * viewModel.mainVideoHeightState.value).roundToInt())
            }
        }
        Box(
            modifier = modifier
                .fillMaxSize()
                .alpha(layoutState.alpha())
                .zIndex(zIndex.value)
        ) {
            // Remembered once so CommentsSection always gets the same lambda. true maps to z-index
            // 1, which is above siblings left at 0.
            val onZIndexChange: (Boolean) -> Unit = remember { { zIndex.value = if (it) 1f else 0f } }
            CommentsSection(
                onZIndexChange,
                commentsViewModel,
                dialogViewController,
                profileState,
                if (isTablet) remember { mutableStateOf(0f) } else videoHeightState
            )
        }
    }
}

/**
 * Shows the player with a top divider inside a box whose height follows full screen, shrinking or
 * the layout state. Vertical drag deltas go to onVideoPlayerDragging. On release, the player snaps
 * to minimized or expanded unless it already rests at an end of its travel.
 */
@Composable
fun DraggableVideoView(viewModel: VideoPostDetailViewModel, scope: CoroutineScope) {
    AppLogger.logVerbose("Recomposition", "DraggableVideoView")
    val layoutState = viewModel.playerLayoutState.value
    val videoPlayerController = viewModel.videoPlayerController
    val libraryViewModel = LocalLibraryViewModel.current
    val modalViewController = LocalModalViewController.current

    Column {
        if (!viewModel.isInFullScreenMode()) {
            // The divider is left out in full screen. It is white while expanded and a faint
            // onSurface tint in every other state.
            Divider(
                color = if (layoutState.isExpanded()) {
                    Color.White
                } else {
                    MaterialTheme.colors.onSurface.copy(alpha = 0.12f)
                },
                thickness = 0.5.dp
            )
        }

        // The box fills the height in phone full screen and in any tablet landscape. While the
        // video shrinks, it follows mainVideoHeightState. Otherwise it follows layoutState.height
        // and clips children that overflow.
        val heightModifier = if (
            (viewModel.isInFullScreenMode() && !ScreenLayout.isTablet()) ||
            (ScreenLayout.isTablet() && LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE)
        ) {
            Modifier.fillMaxHeight()
        } else if (viewModel.isVideoShrinking.value) {
            Modifier.height(viewModel.mainVideoHeightState.value.dp)
        } else {
            Modifier
                .height(layoutState.height.dp)
                .clip(RectangleShape)
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .then(heightModifier)
                .draggable(
                    state = remember { DraggableState(viewModel::onVideoPlayerDragging) },
                    orientation = Orientation.Vertical,
                    onDragStarted = { viewModel.isDraggingVideo = true },
                    onDragStopped = { velocity ->
                        if (viewModel.isShrinkingByDrag) {
                            // When the drag was shrinking the video, its release velocity is
                            // handed on as a fling. The clip list gets it if a clip is shown,
                            // otherwise the main list. Either callback may be unset, and then
                            // nothing happens.
                            if (viewModel.uiState.value.clip == null) {
                                viewModel.onMainListFling?.invoke(velocity)
                            } else {
                                viewModel.onClipListFling?.invoke(velocity)
                            }
                        }
                        viewModel.isDraggingVideo = false
                        viewModel.isShrinkingByDrag = false
                        if (!viewModel.isInFullScreenMode()) {
                            val state = viewModel.playerLayoutState.value
                            val progress = state.progress
                            // A snap animation is needed only when progress is strictly between 0
                            // and 1. From the specs effect, 0 means full height at offset 0, and 1
                            // means mini height at maxVideoOffset().
                            if (!(progress >= 1f) && !(progress <= 0f)) {
                                // For example, with maxVideoOffset() at 600, an offset of 300 or
                                // more counts as over half.
                                val isOverHalf = state.offset >= viewModel.maxVideoOffset() / 2
                                // An explicit drag direction wins, otherwise decide by velocity or position
                                val minimize = state.isDraggingDown
                                    ?: if (velocity == 0f) isOverHalf else !(velocity < 0f)
                                AppLogger.debug(
                                    "VideoPostDetailVM",
                                    "handleStopVideoDragging(): velocity=$velocity, overHalf=$isOverHalf, " +
                                        "isDraggingDown=${state.isDraggingDown}, minimize=$minimize"
                                )
                                viewModel.animatePlayer(minimize, velocity)
                            } else if (progress >= 1f) {
                                // Once the player has reached the minimized end, a pending height,
                                // if any, is applied to the main video.
                                viewModel.pendingVideoHeight?.let { viewModel.updateMainVideoHeight(it) }
                            }
                        }
                    }
                )
        ) {
            Row(modifier = Modifier.fillMaxWidth()) {
                // The player takes layoutState.width while it is neither expanded nor in full
                // screen, which leaves room for MiniVideoInfo in the same Row. Otherwise it spans
                // the full width.
                val playerModifier = if (!viewModel.isInFullScreenMode() && !layoutState.isExpanded()) {
                    Modifier.width(layoutState.width.dp)
                } else {
                    Modifier.fillMaxWidth()
                }
                Box(modifier = playerModifier) {
                    // These callbacks are remembered once and read view model state when invoked,
                    // not when created. For example, onPlayerClick checks isMinimized() at tap
                    // time.
                    val onMinimizeClick: () -> Unit = remember {
                        { scope.launch { viewModel.animatePlayer(true, 0f) } }
                    }
                    val onPlayerClick: () -> Unit = remember {
                        {
                            // A tap on the player expands it only while minimized. In any other
                            // state this handler does nothing.
                            if (viewModel.playerLayoutState.value.isMinimized()) {
                                scope.launch { viewModel.animatePlayer(false, 0f) }
                            }
                        }
                    }
                    val onSaveClick: () -> Unit = remember {
                        { libraryViewModel.refreshRecentlyWatchedVideos(viewModel.uiState.value.video) }
                    }
                    val onSettingsClick: () -> Unit = remember {
                        {
                            modalViewController.show {
                                // The modal controller composes the settings sheet, passing the
                                // same player controller and view model that this view uses.
                                VideoSettingsSheet(videoPlayerController, viewModel, modalViewController)
                            }
                        }
                    }
                    VideoPlayer(
                        viewModel.videoPlayerController,
                        onMinimizeClick,
                        onPlayerClick,
                        onSaveClick,
                        viewModel::onFullScreenButtonClick,
                        onSettingsClick,
                        if (viewModel.canPlayNext.value) viewModel::playNext else null,
                        viewModel::playPrevious
                    )
                    // Drawn after VideoPlayer in the same Box, so these layers stack over the
                    // video. The same cancelAutoPlay handler fills both of the first two
                    // callbacks.
                    PromotionLayer(viewModel)
                    NextAutoPlayVideoLayer(
                        viewModel::cancelAutoPlay,
                        viewModel::cancelAutoPlay,
                        viewModel::playNextAutoPlayVideo,
                        viewModel.uiState,
                        viewModel.nextAutoPlayState,
                        viewModel.isVideoShrinking
                    )
                }

                // The mini info appears only when the player is narrower than the screen width
                // stored by the specs effect, and only while not expanded and not in full screen.
                if (layoutState.width < viewModel.screenWidth && !layoutState.isExpanded() && !viewModel.isInFullScreenMode()) {
                    val onMiniPlayerClick: () -> Unit = remember {
                        { scope.launch { viewModel.animatePlayer(false, 0f) } }
                    }
                    MiniVideoInfo(viewModel, videoPlayerController, onMiniPlayerClick)
                }
            }

            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // Bottom-aligned in the draggable box, so a 3-high progress line tracks the
                // player's lower edge in every size.
                VideoProgress(videoPlayerController, 3f)
            }
        }
    }
}

/**
 * Adapts view model and player state to MiniPlayerInfo. A busy flag is set while preparing or
 * loading, a playing flag while playing or set to play when ready, and an error flag whenever the
 * player state carries an error.
 */
@Composable
fun MiniVideoInfo(
    viewModel: VideoPostDetailViewModel,
    videoPlayerController: VideoPlayerController,
    onClick: () -> Unit
) {
    AppLogger.logVerbose("Recomposition", "VideoPostDetail.MiniVideoInfo")
    val uiState = viewModel.uiState.value
    val playerState = videoPlayerController.playerState.value
    val backgroundColor = Color.White.copy(alpha = 0.93f)
    // A clip, when present, is shown in place of the parent video.
    val video = uiState.clip ?: uiState.video

    MiniPlayerInfo(
        video,
        backgroundColor,
        playerState.isPreparing || playerState.isLoading,
        playerState.isPlaying || playerState.isPlayWhenReady,
        playerState.isEnded,
        playerState.error != null,
        videoPlayerController::playOrReplay,
        videoPlayerController::pause,
        viewModel::closeVideo,
        onClick,
        videoPlayerController::reload
    )
}

@Composable
fun StatefulBackHandler(uiState: VideoPostDetailUiState, viewModel: VideoPostDetailViewModel) {
    // Back is intercepted only while the detail is open and not minimized. When minimized, this
    // handler is disabled.
    BackHandler(
        enabled = uiState.isOpen && !viewModel.playerLayoutState.value.isMinimized(),
        tag = "VideoPostDetail",
        onBack = viewModel::onBackButtonClick
    )
}

/**
 * Positions the info list and clip info under the player. The box is shifted up as the player
 * shrinks, its white background fades as progress rises, and its nested scroll is reported to
 * onScrolling so list scrolling and player dragging stay linked.
 */
@Composable
fun VideoDetailInfo(
    flingBehavior: FlingBehavior,
    lazyListState: LazyListState,
    clipFlingBehavior: FlingBehavior,
    clipLazyListState: LazyListState,
    isTablet: Boolean,
    viewModel: VideoPostDetailViewModel,
    commentsViewModel: CommentsViewModel,
    scope: CoroutineScope
) {
    AppLogger.logVerbose("Recomposition", "VideoDetailInfo")
    val context = LocalContext.current
    val layoutState = viewModel.playerLayoutState.value
    val modalViewController = LocalModalViewController.current
    val cartViewModel = LocalCartViewModel.current

    Box(
        modifier = Modifier
            .offset {
                // When expanded, the offset is 0. Otherwise it is the layout height minus the main
                // video height. For example, 120 − 202.5 = −82.5 dp, which is −165 px at density
                // 2.
                val offsetY = if (layoutState.isExpanded()) {
                    0f
                } else {
                    layoutState.height - viewModel.mainVideoHeightState.value
                }
                IntOffset(0, (density * offsetY).roundToInt())
            }
            .background(Color.White.copy(alpha = 1 - layoutState.progress))
            .alpha(layoutState.alpha())
            .trackNestedScroll(viewModel::onScrolling, viewModel.nestedScrollState)
    ) {
        val profileViewModel = LocalProfileViewModel.current
        val uiState = viewModel.uiState.value
        // Reserves 50 dp at the bottom when currentPlayListController() is non-null, and 0
        // otherwise.
        val bottomPadding = if (viewModel.currentPlayListController() != null) 50.dp else 0.dp
        val commentsState = commentsViewModel.commentsState.collectAsState().value
        val profileState = profileViewModel.profileState.collectAsState().value

        // Both sheet openers are remembered once and shown through the shared modal controller.
        // The purchase sheet also gets the cart view model and this scope.
        val onBuyClick: () -> Unit = remember {
            {
                modalViewController.show {
                    PurchaseVideoSheet(viewModel, cartViewModel, scope, modalViewController)
                }
            }
        }
        val onShareClick: () -> Unit = remember {
            {
                modalViewController.show {
                    ShareVideoSheet(viewModel, scope, modalViewController, context)
                }
            }
        }

        // All arguments are positional and many share the same function type. Reordering them
        // would still compile but wire the wrong handler, so this list must follow the parameter
        // order of VideoInfoAndRelatedVideos.
        VideoInfoAndRelatedVideos(
            lazyListState,
            flingBehavior,
            isTablet,
            uiState,
            viewModel.videoPlayerHeight,
            viewModel.videoInfoOffsetState,
            commentsState,
            profileState,
            onBuyClick,
            commentsViewModel::openCommentsSection,
            onShareClick,
            viewModel::toggleLikeVideo,
            viewModel::toggleSaveVideo,
            viewModel::setFollowChannel,
            viewModel::loadMoreRelatedVideos,
            viewModel::openCategory,
            viewModel::loadVideoDetails,
            viewModel::loadRelatedVideos,
            viewModel.videoPlayerController::handlePositionLinkClick,
            commentsViewModel::loadComments,
            viewModel::closePromotionBanner,
            viewModel::openLandingPage,
            bottomPadding
        )

        // Composed after the related list in the same Box, so it draws on top of it.
        ClipInfo(viewModel, clipLazyListState, clipFlingBehavior, isTablet)
    }
}

@Composable
fun VideoPostDetail(
    viewModel: VideoPostDetailViewModel,
    appDimens: ScreenLayout,
    density: Float,
    onProgressChange: ((Float) -> Unit)? = null,
    dismiss: (() -> Unit)? = null
) {
    AppLogger.logVerbose("Recomposition", "VideoPostDetail")
    val uiState = viewModel.uiState.value
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Registered on every composition with the current uiState, so enabling follows isOpen and the
    // minimized state.
    StatefulBackHandler(uiState, viewModel)

    val lazyListState = rememberLazyListState()
    val decay = rememberSplineBasedDecay<Float>()
    // Rebuilt only if the decay spec instance changes. The main list and the clip list each get
    // their own state and fling behavior, so their scroll positions stay separate while both
    // report to onScrolling.
    val flingBehavior = remember(decay) { TrackableFlingBehavior(decay, viewModel::onScrolling) }

    val clipLazyListState = rememberLazyListState()
    val clipDecay = rememberSplineBasedDecay<Float>()
    val clipFlingBehavior = remember(clipDecay) { TrackableFlingBehavior(clipDecay, viewModel::onScrolling) }

    val commentsViewModel: CommentsViewModel = hiltViewModel()

    // Keyed on the view model. attachViews runs when this enters composition, and detachViews runs
    // when it leaves or when a different view model replaces it. This stops the view model from
    // keeping this composition's scope, context and list states afterwards.
    DisposableEffect(viewModel) {
        viewModel.attachViews(
            commentsViewModel,
            onProgressChange,
            dismiss,
            lazyListState,
            clipLazyListState,
            scope,
            context,
            flingBehavior,
            clipFlingBehavior
        )
        onDispose { viewModel.detachViews() }
    }

    val configuration = LocalConfiguration.current
    val screenWidth = ScreenLayout.screenWidth.value
    val screenHeight = ScreenLayout.screenHeight.value

    // Runs on first composition and whenever the screen width or height changes. It rewrites the
    // size fields on the view model before the layouts read them.
    LaunchedEffect(screenWidth, screenHeight) {
        AppLogger.debug("VideoPostDetail", "Specs changed: w=$screenWidth, h=$screenHeight")
        val width = screenWidth.value
        val height = screenHeight.value
        val windowWidth = appDimens.windowWidth.value.value
        val windowHeight = appDimens.windowHeight.value.value
        val bottomInset = appDimens.bottomInset
        val miniPlayerWidth = appDimens.miniPlayerWidth.value.value
        // Mini height is mini width divided by the aspect ratio. For example, width 160 at ratio
        // 16/9 gives 90.
        val miniPlayerHeight = appDimens.miniPlayerWidth.value.value / appDimens.videoAspectRatio
        val orientation = configuration.orientation
        val defaultDeviceOrientation = appDimens.defaultDeviceOrientation.value

        // Compared against the stored values before they are overwritten on the next lines.
        val specsChanged = !(width == viewModel.screenWidth && height == viewModel.screenHeight)
        viewModel.screenWidth = width
        viewModel.screenHeight = height
        // A device counts as a tablet when the smaller window side is at least 600.
        val isTablet = min(windowWidth, windowHeight) >= 600f
        viewModel.defaultDeviceOrientation = defaultDeviceOrientation
        viewModel.bottomInset = bottomInset
        viewModel.density = density

        val longSide = max(width, height)
        val shortSide = min(width, height)
        // On phones the height is 9/16 of the short side, so 360 gives 202.5. On tablets not in
        // portrait, the side panel is subtracted first, so 1280 − 400 = 880 gives 495. In portrait
        // the full width is used.
        val videoHeight = if (!isTablet) {
            shortSide * 9f / 16f
        } else {
            (if (orientation != Configuration.ORIENTATION_PORTRAIT) width - viewModel.sidePanelWidth else width) * 9f / 16f
        }
        viewModel.defaultVideoHeight = videoHeight
        // Phones cap the height at 3.33/4 of the long side, so 800 gives 666. Tablets apply the
        // same fraction to the height.
        viewModel.maxVideoHeight = if (!isTablet) longSide * 3.33f / 4f else height * 3.33f / 4f
        viewModel.baseVideoHeight = videoHeight

        // A player height of 0 means it was never set, so both heights start at the default. Later
        // runs keep a user-adjusted height and only clamp it below.
        if (viewModel.videoPlayerHeight.value == 0f) {
            viewModel.videoPlayerHeight.value = videoHeight
            viewModel.mainVideoHeightState.value = videoHeight
            AppLogger.debug("VideoPostDetailVM", "setSpecs(): mainVideoHeightState.value = $videoHeight")
        }
        // Each height is clamped to the new limit on its own. A rotation or resize can lower
        // maxVideoHeight below a height set earlier.
        if (viewModel.videoPlayerHeight.value > viewModel.maxVideoHeight ||
            viewModel.mainVideoHeightState.value > viewModel.maxVideoHeight
        ) {
            if (viewModel.mainVideoHeightState.value > viewModel.maxVideoHeight) {
                viewModel.mainVideoHeightState.value = viewModel.maxVideoHeight
                AppLogger.debug(
                    "VideoPostDetailVM",
                    "correctVideoHeight(): correct mainVideoHeightState: ${viewModel.maxVideoHeight}"
                )
            }
            if (viewModel.videoPlayerHeight.value > viewModel.maxVideoHeight) {
                viewModel.videoPlayerHeight.value = viewModel.maxVideoHeight
                AppLogger.debug(
                    "VideoPostDetailVM",
                    "correctVideoHeight(): correct videoPlayerHeight: ${viewModel.maxVideoHeight}"
                )
            }
        }
        viewModel.miniPlayerHeight = miniPlayerHeight
        viewModel.miniPlayerWidth = miniPlayerWidth

        // Runs only before the first layout of the player. With mini 90, video 202.5 and progress
        // 0, the height is 202.5 at offset 0. With progress 1, the height is 90 at
        // maxVideoOffset().
        if (viewModel.playerLayoutState.value.height == 0f && videoHeight > 0f) {
            val progress = viewModel.playerLayoutState.value.progress
            // Interpolate between the full and the mini player height by the current progress
            val playerHeight = (miniPlayerHeight - videoHeight) * progress + videoHeight
            val offset = viewModel.maxVideoOffset() * progress
            viewModel.playerLayoutState.value =
                viewModel.playerLayoutState.value.copy(offset = offset, height = playerHeight)
        } else if (specsChanged) {
            viewModel.playerLayoutState.value = viewModel.playerLayoutState.value.copy()
        }
        // Stored in uiState because the orientation effect and the layout choice below both read
        // isTablet from there.
        viewModel.uiState.value = viewModel.uiState.value.copy(isTablet = isTablet)
        // The maximum offset depends on the sizes just written, so a minimized player is moved to
        // the new resting position.
        if (viewModel.playerLayoutState.value.isMinimized()) {
            viewModel.playerLayoutState.value =
                viewModel.playerLayoutState.value.copy(offset = viewModel.maxVideoOffset())
        }
    }

    // Runs on first composition and on each orientation change. On phones, landscape turns full
    // screen on and portrait turns it off.
    LaunchedEffect(configuration.orientation) {
        AppLogger.debug("VideoPostDetail", "Orientation changed: ${configuration.orientation}")
        val orientation = configuration.orientation
        AppLogger.debug(
            "VideoPostDetailVM",
            "onOrientationChanged(): orientation=$orientation, currentOrientation=${viewModel.currentOrientation()}" +
                ", isPortraitVideo=${viewModel.isPortraitVideo()} (${viewModel.videoRatio})" +
                ", isInFullScreenMode=${viewModel.isInFullScreenMode()}" +
                ", isExplicitFullScreenMode=${viewModel.isExplicitFullScreenMode}"
        )
        if (viewModel.uiState.value.isOpen) {
            val isPortraitVideo = viewModel.isPortraitVideo()
            // A portrait video that the user put in full screen stays there when the device turns
            // to portrait. Tablets never switch mode here.
            if (!(isPortraitVideo && orientation == Configuration.ORIENTATION_PORTRAIT &&
                    viewModel.isInFullScreenMode() && viewModel.isExplicitFullScreenMode) &&
                !viewModel.uiState.value.isTablet
            ) {
                viewModel.setFullScreenMode(orientation == Configuration.ORIENTATION_LANDSCAPE)
            }
        }
    }

    if (uiState.isOpen) {
        // The player service is bound only while the detail is open. BIND_AUTO_CREATE starts it if
        // it is not running, and the connected service gets a dismiss hook that closes the detail.
        VideoPlayerServiceConnection(
            onConnected = { service: VideoPlayerService, _ ->
                service.onDismiss = { viewModel.onVideoPostDetailIsOpen(false) }
            },
            onDisconnected = { },
            tag = "VideoPostDetail",
            flags = Context.BIND_AUTO_CREATE
        )
    }

    // The initial and target offset equal the full content height, so the screen slides up from
    // the bottom and back down over 500 ms.
    AnimatedVisibility(
        visible = uiState.isOpen,
        enter = slideInVertically(tween(500)) { it },
        exit = slideOutVertically(tween(500)) { it }
    ) {
        // The tablet layout is used only on tablets in landscape. A tablet in portrait gets
        // PhoneLayout.
        if (viewModel.uiState.value.isTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            TabletLayout(
                lazyListState,
                flingBehavior,
                clipLazyListState,
                clipFlingBehavior,
                viewModel,
                scope,
                commentsViewModel
            )
        } else {
            PhoneLayout(
                lazyListState,
                flingBehavior,
                clipLazyListState,
                clipFlingBehavior,
                viewModel,
                scope,
                commentsViewModel
            )
        }
    }

    // A close-player event from the purchase service closes the detail the same way the service
    // dismiss hook does.
    IapServiceEventsHandler { event ->
        if (event is CloseVideoPlayerEvent) {
            viewModel.onVideoPostDetailIsOpen(false)
        }
    }
}

/**
 * Feeds ProgressBar with position and duration in milliseconds. For a clip, both are made relative
 * to the clip's start and end, and a dragged position is mapped back to absolute time before
 * seeking.
 */
@Composable
fun VideoProgress(videoPlayerController: VideoPlayerController, height: Float) {
    AppLogger.logVerbose("Recomposition", "VideoPostDetail.VideoProgress")
    val playerState = videoPlayerController.playerState.value
    val clipTime = videoPlayerController.playbackInfo().video?.clipTime
    var position = videoPlayerController.positionState.value
    var duration = playerState.duration
    if (clipTime != null) {
        // Clips show the progress relative to their own start and end time
        val startMs = (clipTime.start.orZero() * 1000f).toLong()
        val endMs = (clipTime.end.orZero() * 1000f).toLong()
        position = (position - startMs).coerceAtLeast(0L)
        duration = (endMs - startMs).coerceAtLeast(1L)
    }
    // Seeking is allowed only for non-live media that is prepared, not loading and not already
    // seeking.
    val isSeekEnabled = !playerState.isLive &&
        (!playerState.isLoading && playerState.isPrepared && !playerState.isSeeking)

    // The ProgressBar callbacks are positional. The first ignores its value and fires
    // onProgressDragging if it is set. The second (logged as onDragEnd) adds the clip start back,
    // so 2000 + 10000 seeks to 12000, and it clears dragging before seeking. The third sets
    // dragging. The end time is used only in the log.
    ProgressBar(
        height,
        { _ ->
            videoPlayerController.onProgressDragging?.invoke()
        },
        { dragPosition ->
            val dragClipTime = videoPlayerController.playbackInfo().video?.clipTime
            val startMs = if (dragClipTime == null) 0L else (dragClipTime.start.orZero() * 1000f).toLong()
            val endMs = if (dragClipTime != null) (dragClipTime.end.orZero() * 1000f).toLong() else 0L
            val seekPosition = dragPosition + startMs
            AppLogger.debug(
                "VideoPostDetail",
                "VideoProgress.onDragEnd(): $dragPosition -> $seekPosition, st=$startMs, et=$endMs, vd=${playerState.duration}"
            )
            videoPlayerController.setDragging(false)
            videoPlayerController.seekTo(seekPosition)
        },
        { videoPlayerController.setDragging(true) },
        duration,
        position,
        isSeekEnabled,
        playerState.isBuffering,
        playerState.isPlayWhenReady,
        playerState.isPrepared || playerState.isReady || playerState.isSeeking,
        !playerState.isLive
    )
}

/**
 * Stacks the info list, comments panel, playlist panels and player in one Box shifted by the
 * layout offset. Later children draw above earlier ones, so the player stays on top. The empty
 * click handler consumes taps on the box.
 */
@Composable
fun PhoneLayout(
    lazyListState: LazyListState,
    flingBehavior: FlingBehavior,
    clipLazyListState: LazyListState,
    clipFlingBehavior: FlingBehavior,
    viewModel: VideoPostDetailViewModel,
    scope: CoroutineScope,
    commentsViewModel: CommentsViewModel
) {
    AppLogger.logVerbose("Recomposition", "VideoPostDetailImpl")
    Box(
        modifier = Modifier
            .offset { IntOffset(0, (density * viewModel.playerLayoutState.value.offset).roundToInt()) }
            .noRippleClickable(onClick = {})
            .clip(RectangleShape)
    ) {
        VideoDetailInfo(
            flingBehavior,
            lazyListState,
            clipFlingBehavior,
            clipLazyListState,
            false,
            viewModel,
            commentsViewModel,
            scope
        )
        // The phone panel shares mainVideoHeightState, so its offset and CommentsSection follow
        // the video height.
        CommentsPanel(viewModel, commentsViewModel, viewModel.mainVideoHeightState, false)
        PlayListSlideUpPanel(viewModel, isTablet = false)
        PlayListMiniBar(viewModel)
        DraggableVideoView(viewModel, scope)
    }
}

/**
 * Splits the screen into a weighted left Box, holding the info list with the player over it, and a
 * right comments panel. The comments panel is omitted in full screen and animates away when the
 * player is minimized.
 */
@Composable
fun TabletLayout(
    lazyListState: LazyListState,
    flingBehavior: FlingBehavior,
    clipLazyListState: LazyListState,
    clipFlingBehavior: FlingBehavior,
    viewModel: VideoPostDetailViewModel,
    scope: CoroutineScope,
    commentsViewModel: CommentsViewModel
) {
    AppLogger.logVerbose("Recomposition", "VideoPostDetailImpl")
    Row(
        modifier = Modifier
            .offset { IntOffset(0, (density * viewModel.playerLayoutState.value.offset).roundToInt()) }
            .noRippleClickable(onClick = {})
            .clip(RectangleShape)
    ) {
        Box(modifier = Modifier.weight(1f)) {
            val backgroundModifier = if (!viewModel.playerLayoutState.value.isMinimized()) {
                // The grey background is darker while a clip plays. It is applied before the 0.5
                // dp end padding, so a thin strip of it shows along the edge next to the comments
                // panel.
                Modifier.background(
                    Color(if (viewModel.uiState.value.clip == null) 0xFFDCDCDC else 0xFF909090)
                )
            } else {
                Modifier
            }
            Box(modifier = backgroundModifier.padding(end = 0.5.dp)) {
                VideoDetailInfo(
                    flingBehavior,
                    lazyListState,
                    clipFlingBehavior,
                    clipLazyListState,
                    true,
                    viewModel,
                    commentsViewModel,
                    scope
                )
            }
            DraggableVideoView(viewModel, scope)
        }

        if (!viewModel.isInFullScreenMode()) {
            AnimatedVisibility(visible = !viewModel.playerLayoutState.value.isMinimized()) {
                CommentsPanel(viewModel, commentsViewModel, viewModel.mainVideoHeightState, true)
            }
        }
    }
}

/**
 * Follows the chain of ContextWrapper base contexts until an Activity is found. It returns null if
 * the chain ends at a context that is neither.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
