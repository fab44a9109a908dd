/*
 * Builds the video post player screen, with an Android player view bound to a player service and,
 * layered over it, a thumbnail, touch handling, playback controls, processing and error overlays,
 * and dialogs. VideoPlayer binds the service, hands it to the controller through attachService,
 * and only then composes AndroidPlayerView. AndroidPlayerView reuses the view the service already
 * holds or makes a new one. onExoPlayerViewUpdated then attaches the player and registers
 * view-bound callbacks on the controller, which the binding's onDispose clears again. Lifecycle
 * events from the host pause and resume playback through the same controller.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import coil.compose.AsyncImage
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.CaptionStyleCompat
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.SYCTextButton
import com.garbetor.syc.presentation.common.views.dialog.rememberDialogContent
import com.garbetor.syc.presentation.common.views.observeAsState
import com.garbetor.syc.presentation.shared.video_post_detail.views.ErrorView
import com.garbetor.syc.presentation.shared.video_post_detail.views.TouchDetector
import app.format.AppLogger
import player.PlayerView

/**
 * Hosts the player view inside Compose. Because the view is keyed on seekPosition, any change to
 * that value builds a fresh AndroidView, and its factory tries to reuse the view held by the
 * player service before it creates one.
 */
@Composable
fun AndroidPlayerView(controller: VideoPlayerController) {
    AppLogger.logVerbose("Recomposition", "VideoPlayer.AndroidPlayerView")
    // Read here because the factory and update lambdas are not composable and cannot read
    // LocalDensity themselves.
    val density = LocalDensity.current

    // Changing the key re-creates the player view
    key(controller.seekPosition.value) {
        AppLogger.logVerbose("Recomposition", "VideoPlayer.AndroidPlayerView.Key")

        // The factory runs once per key value. Update runs after it and again on later
        // recompositions, so both paths share onExoPlayerViewUpdated.
        AndroidView(
            factory = { context ->
                AppLogger.logDebug(
                    "VideoPlayer.VideoPlayerView",
                    "AndroidView.factory(): ${controller.seekPosition.value}"
                )

                var exoPlayerView = controller.playerService?.getListener()
                if (exoPlayerView != null) {
                    // An Android View can have only one parent, so the reused view must leave its
                    // old container before this factory returns it. Note that this empties that
                    // whole parent, not just this one child.
                    val parent = exoPlayerView.parent
                    if (parent is ViewGroup) parent.removeAllViews()
                } else {
                    // A new view is made only when the service holds none yet. It fills its
                    // container, and RESIZE_MODE_FIT letterboxes the video within it.
                    exoPlayerView = PlayerView(context)
                    exoPlayerView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }

                onExoPlayerViewUpdated(exoPlayerView, controller, density)
                exoPlayerView
            },
            modifier = Modifier.fillMaxSize(),
            update = { onExoPlayerViewUpdated(it, controller, density) },
        )
    }
}

/**
 * Either unbinds the view when the post is closed, or binds it to the service's player and
 * registers four callbacks on the controller that capture this view. Each call replaces the
 * callbacks from the previous call, so the most recently updated view is the one the controller
 * drives.
 */
fun onExoPlayerViewUpdated(
    view: PlayerView,
    controller: VideoPlayerController,
    density: Density,
) {
    AppLogger.logDebug(
        "VideoPlayer",
        "onExoPlayerViewUpdated(): closed=${controller.state.value.isClosed}, ${controller.state.value.videoPost.id}, view=${view.hashCode()}, plr=${controller.playerService?.getPlayer()?.hashCode()}, view.resizeMode=${view.resizeMode}"
    )

    // When closed, the view drops its player and the service's listener is cleared.
    if (controller.state.value.isClosed) {
        view.player = null
        controller.playerService?.setListener(null)
    } else {
        // Registering the view here is what lets the factory in AndroidPlayerView get it back from
        // getListener after a key change.
        controller.playerService?.setListener(view)

        // The built-in controller is turned off because VideoController draws the controls in
        // Compose.
        view.useController = false
        view.player = controller.playerService?.getPlayer()

        view.subtitleView?.let {
            // Lifts the subtitles by 6 dp, converted to pixels. At a density of 3.0 that is -18
            // px, which moves them upward.
            it.translationY = density.density * -6F
            // The style gives white text on a translucent black background.
            it.setStyle(
                CaptionStyleCompat(
                    /* foregroundColor= */ android.graphics.Color.WHITE,
                    /* backgroundColor= */ 0x99000000.toInt(),
                    /* windowColor= */ 0,
                    /* edgeType= */ 0,
                    /* edgeColor= */ 0,
                    /* typeface= */ null,
                )
            )
            // A fixed size of 18 sp is used in fullscreen and 14 sp otherwise. Fullscreen is read
            // only at update time; later changes arrive through onVolumeChanged.
            it.setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                if (controller.state.value.isFullscreen) 18F else 14F
            )
        }

        // In floating mode the view keeps its width and takes its height from the video's aspect
        // ratio; otherwise it fits inside the view. The check skips the set when the mode already
        // matches. Any exception is swallowed without logging.
        controller.onFloatingChanged = { enabled ->
            try {
                val resizeMode = view.resizeMode
                if (enabled) {
                    if (resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH)
                        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                } else {
                    if (resizeMode != AspectRatioFrameLayout.RESIZE_MODE_FIT)
                        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            } catch (e: Exception) {
            }
        }

        // Keeps the screen awake exactly while playing. A failure is only logged.
        controller.onPlayingChanged = { playing ->
            try {
                view.keepScreenOn = playing
            } catch (e: Exception) {
                AppLogger.logWarning(
                    "VideoPlayer",
                    "rawView.setKeepScreenOn($playing): Error - ${e.message} - ${e.stackTraceToString()}"
                )
            }
        }

        // Hides subtitles with INVISIBLE rather than GONE, so they keep their layout space.
        controller.onBufferingChanged = { isVisible ->
            view.subtitleView?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        }

        // The value passed in is applied directly as the subtitle text size in sp.
        controller.onVolumeChanged = { textSize ->
            view.subtitleView?.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }
}

/**
 * Overlays shown in priority order. When locked nothing is shown. A processing status shows an
 * info banner and stops there, so it wins over a URL error. A URL error shows ErrorView with a
 * retry that calls controller.reload.
 */
@Composable
fun ErrorIfAvailable(controller: VideoPlayerController) {
    if (controller.state.value.isLocked) return

    // Only the exact lowercase string "processing" triggers the banner.
    if (controller.state.value.videoProcessingStatus == "processing") {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.9F)),
            contentAlignment = Alignment.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painterResource(id = R.drawable.ic_info),
                    null,
                    modifier = Modifier.size(30.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.err_video_processing),
                    style = TextStyle(color = Color.White, fontSize = 15.sp)
                )
            }
        }
        return
    }

    // A null error means the URL was fetched, so no overlay is drawn.
    if (controller.state.value.errorGettingVideoUrl == null) return

    AppLogger.logVerbose("Recomposition", "VideoPlayer.ErrorIfAvailable")

    ErrorView(
        Color.Black,
        message = stringResource(R.string.error_getting_video_url),
        onRetry = controller::reload
    )
}

/**
 * Player screen entry point. It ties host lifecycle events, the service binding, the player view,
 * the thumbnail, touch input, the controls, the error overlay and the dialogs to one controller.
 * Callbacks wrapped in remember capture the parameters from the first composition only.
 */
@Composable
fun VideoPlayer(
    controller: VideoPlayerController,
    onMinimizeButtonClick: () -> Unit,
    onPlayerTap: (() -> Unit)? = null,
    onPauseClick: (() -> Unit)? = null,
    onFullscreenClick: ((isFullscreen: Boolean) -> Unit)? = null,
    onMoreButtonClick: () -> Unit,
    onPreviousClick: (() -> Unit)?,
    onNextClick: (() -> Unit)?,
) {
    AppLogger.logVerbose("Recomposition", "VideoPlayer")

    val context = LocalContext.current

    val dialog = rememberDialogContent()
    // Remembered so the same lambda instance is handed to dialogs across recompositions. It closes
    // any dialog by clearing its content.
    val dismissDialog: () -> Unit = remember { { dialog.value = null } }

    // The latest lifecycle event is held as state. The LaunchedEffect below restarts each time a
    // new event value arrives.
    val lifeCycleState = observeAsState(LocalLifecycleOwner.current.lifecycle)

    LaunchedEffect(lifeCycleState.value) {
        AppLogger.logDebug(
            "VideoPlayerVM.View",
            "LaunchedEffect(lifeCycleState): st=${lifeCycleState.value}"
        )
        when (lifeCycleState.value) {
            // ON_PAUSE always pauses. ON_STOP pauses only if not already flagged, and it sets
            // isActivityPaused only when background play is disabled.
            Lifecycle.Event.ON_PAUSE -> controller.pauseByActivity()
            Lifecycle.Event.ON_STOP -> {
                if (!controller.isActivityPaused) {
                    controller.pauseByActivity()
                    controller.isActivityPaused = !controller.isBackgroundPlayEnabled
                }
            }

            Lifecycle.Event.ON_RESUME -> {
                AppLogger.logDebug(
                    "VideoPlayerVM",
                    "handleActivityResume(): shouldPlayOnResume=${controller.pausedByActivity}, floating=${controller.state.value.isFloatingModeEnabled}, closed=${controller.state.value.isClosed}"
                )

                // Resume clears the flag first. In floating mode it stops auto-play and bumps
                // seekPosition (for example 41 to 42), which is AndroidPlayerView's key, so the
                // view is rebuilt and re-bound. Otherwise playback restarts only if the activity
                // paused it and the video is neither loading nor finished.
                controller.isActivityPaused = false
                val value = controller.state.value
                if (!value.isClosed) {
                    if (value.isFloatingModeEnabled) {
                        controller.playerService?.setPlayWhenReady(false)
                        controller.seekPosition.value = controller.seekPosition.value + 1L
                    } else if (controller.pausedByActivity && !value.isLoading && !value.isFinished) {
                        controller.play()
                    }
                }
            }

            else -> {}
        }
    }

    // Binds with BIND_AUTO_CREATE. On dispose the service is detached and all four view-bound
    // callbacks are cleared, so the controller stops calling into a discarded view.
    val serviceState = rememberVideoPlayerService(
        onServiceConnected = { service, _ -> controller.attachService(service) },
        onDispose = {
            AppLogger.logDebug(
                "VideoPlayer.BindView",
                "onDispose(): ${controller.state.value.videoPost.id}"
            )
            controller.attachService(null)
            controller.onFloatingChanged = null
            controller.onBufferingChanged = null
            controller.onVolumeChanged = null
            controller.onPlayingChanged = null
        },
        flags = Context.BIND_AUTO_CREATE,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // The player view is composed only once the service is bound, because AndroidPlayerView
        // reads controller.playerService.
        if (serviceState.value != null) AndroidPlayerView(controller)

        // The thumbnail covers the player when there is no URL yet or when showThumbnail is set.
        // The fallback order is detail thumbnail, detail image, post thumbnail, then post image,
        // and a blank string counts as missing.
        if (controller.state.value.videoUrl.isBlank() || controller.state.value.showThumbnail) {
            var imageUrl = controller.currentState().videoDetail?.thumbnailUrl
            if (imageUrl.isNullOrBlank()) imageUrl = controller.currentState().videoDetail?.imageUrl
            if (imageUrl.isNullOrBlank()) imageUrl = controller.state.value.videoPost.thumbnailUrl
            if (imageUrl.isNullOrBlank()) imageUrl = controller.state.value.videoPost.imageUrl

            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
            )
        }

        // Touch passes through while locked or before the player is ready. TouchDetector receives
        // the inverse of this flag.
        val isTouchPassThrough = controller.state.value.isLocked || !controller.state.value.isPlayerReady
        // A tap toggles the controls only when unlocked, but it forwards to onPlayerTap in both
        // cases.
        val onTap: (TapPosition) -> Unit = remember {
            { _: TapPosition ->
                if (!controller.state.value.isLocked) controller.toggleControls()
                onPlayerTap?.invoke()
            }
        }
        // Double tap is offered only when unlocked. Right seeks 10000 ms forward, left 10000 ms
        // back, and any other position does nothing.
        val onDoubleTap: ((TapPosition) -> Unit)? = if (!controller.state.value.isLocked) {
            remember {
                { position: TapPosition ->
                    if (position == TapPosition.RIGHT) controller.seekBy(10000L)
                    else if (position == TapPosition.LEFT) controller.seekBy(-10000L)
                }
            }
        } else null
        TouchDetector(!isTouchPassThrough, onTap, onDoubleTap)

        val state = controller.state.value
        val playbackPosition = controller.playbackPosition

        // With overlay permission, this toggles floating mode at once. Without it, playing video
        // is paused and marked to resume, then the permission dialog opens. On grant the dialog
        // calls toggleFloatingMode; on denial it calls onDeniedFloatingPermission.
        val onFloatingClick: () -> Unit = remember {
            {
                if (Settings.canDrawOverlays(context)) {
                    controller.toggleFloatingMode()
                } else {
                    if (controller.isPlaying()) {
                        controller.resumeAfterFloatingPermission = true
                        controller.pause(false)
                    }
                    dialog.value = {
                        AskForFloatingPermission(
                            dismiss = dismissDialog,
                            deniedAction = controller::onDeniedFloatingPermission,
                            onGranted = controller::toggleFloatingMode,
                        )
                    }
                }
            }
        }
        val onPlay = controller::play
        // Pauses with true here, whereas the floating-permission path passes false.
        val onPause: () -> Unit = remember {
            {
                controller.pause(true)
                onPauseClick?.invoke()
            }
        }
        val onReplay = controller::replay
        // The controller toggles on its own. The flag forwarded to onFullscreenClick is whatever
        // VideoController supplies.
        val onFullscreen: (Boolean) -> Unit = remember {
            { isFullscreen: Boolean ->
                controller.toggleFullscreen(null)
                onFullscreenClick?.invoke(isFullscreen)
            }
        }
        val onMute = controller::toggleMute
        val onControlsTap: (TapPosition) -> Unit = remember {
            { _: TapPosition ->
                if (!controller.state.value.isLocked) controller.toggleControls()
                onPlayerTap?.invoke()
            }
        }
        // Unlike onDoubleTap above, this seeks without checking the lock state.
        val onControlsDoubleTap: (TapPosition) -> Unit = remember {
            { position: TapPosition ->
                if (position == TapPosition.RIGHT) controller.seekBy(10000L)
                else if (position == TapPosition.LEFT) controller.seekBy(-10000L)
            }
        }
        val onAutoPlay = controller::onAutoPlayChanged

        // Receives the state snapshot read in this composition together with the position from the
        // controller.
        VideoController(
            state,
            playbackPosition,
            onMinimizeButtonClick,
            onPlay,
            onPause,
            onReplay,
            onFullscreen,
            onFloatingClick,
            onControlsTap,
            onControlsDoubleTap,
            onMute,
            onMoreButtonClick,
            onAutoPlay,
            onPreviousClick,
            onNextClick,
        )
    }

    // Composed after the player Box, outside it.
    ErrorIfAvailable(controller)

    // Sets the dialog during composition whenever the flag is true. Dismissing clears the flag
    // through a state copy before closing, so the next recomposition does not reopen it.
    if (controller.state.value.shouldShowSessionsLimitationReachedDialog) {
        dialog.value = {
            DeviceLimitationReachedDialog {
                controller.state.value = controller.state.value.copy(
                    shouldShowSessionsLimitationReachedDialog = false
                )
                dismissDialog()
            }
        }
    }
}

/**
 * Asks for draw-over-apps permission. OK opens the system settings screen for this app. Cancel, or
 * a dismiss outside the dialog, calls deniedAction after closing.
 */
@Composable
fun AskForFloatingPermission(
    dismiss: () -> Unit,
    deniedAction: (() -> Unit)? = null,
    onGranted: () -> Unit,
) {
    val context = LocalContext.current

    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result code is ignored, and the permission is checked directly after returning
            // from settings. The dialog closes either way.
            if (Settings.canDrawOverlays(context)) onGranted()
            else deniedAction?.invoke()
            dismiss()
        }

    AlertDialog(
        onDismissRequest = {
            dismiss()
            deniedAction?.invoke()
        },
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Button(
                    onClick = {
                        dismiss()
                        deniedAction?.invoke()
                    },
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp,
                        pressedElevation = 0.dp,
                        hoveredElevation = 0.dp,
                        focusedElevation = 0.dp,
                    ),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Yellow,
                        contentColor = Color.Black,
                    ),
                ) { Text(stringResource(R.string.CANCEL)) }
                Spacer(Modifier.width(8.dp))
                // The package URI opens the overlay permission page for this app rather than the
                // general list.
                Button(
                    onClick = {
                        launcher.launch(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:${context.packageName}")
                            )
                        )
                    },
                ) { Text(stringResource(R.string.OK)) }
            }
        },
        title = { Text(stringResource(R.string.permission_required_text)) },
        text = { Text(stringResource(R.string.draw_over_apps_perms_text)) },
    )
}

/**
 * Informs that a device limit was reached. Both the OK button and an outside dismiss call the same
 * dismissDialog.
 */
@Composable
fun DeviceLimitationReachedDialog(dismissDialog: () -> Unit) {
    AlertDialog(
        onDismissRequest = dismissDialog,
        buttons = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The spaces around the label widen the bordered button.
                SYCTextButton(
                    label = "   " + stringResource(R.string.OK) + "   ",
                    action = dismissDialog,
                    enabled = true,
                    textColor = MaterialTheme.colors.onPrimary,
                    backgroundColor = MaterialTheme.colors.background,
                    borderColor = MaterialTheme.colors.onPrimary,
                )
            }
        },
        title = {
            Text(stringResource(R.string.device_limit_title))
        },
        text = {
            Text(stringResource(R.string.device_limit_message))
        },
    )
}
