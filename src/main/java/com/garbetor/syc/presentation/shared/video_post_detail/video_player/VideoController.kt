/*
 * Draws the translucent control overlay on top of a video player. It is driven only by a
 * VideoPlayerState and a shared play-time MutableState, and it reports every user action through
 * callbacks instead of changing playback itself. VideoController decides whether the overlay shows
 * at all and hosts the tap detector, a short autoplay info message and a loading spinner. It hands
 * the buttons to PlaybackButtons, which fills the corners and the center of a Box: minimize or
 * title at top-left, autoplay, float and more at top-right, the time readout at bottom-left, mute
 * and fullscreen at bottom-right, and previous/play/next in the middle.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.offset
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.CommonUiEvent
import com.garbetor.syc.presentation.common.theme.themeColorState
import com.garbetor.syc.presentation.common.views.Center
import com.garbetor.syc.presentation.common.views.roundedButton
import com.garbetor.syc.presentation.common.views.switchLabeled
import com.garbetor.syc.presentation.shared.video_post_detail.views.TouchDetector
import com.garbetor.syc.utils.ContentFormatter
import com.garbetor.syc.utils.selectIf
import app.format.AppLogger
import app.format.ScreenLayout
import extensions.orZero
import app.intents.ViewIntent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.VideoPlayerState

/**
 * Emits nothing when visible is false. The caller's modifier is chained after the fixed 24dp size,
 * so an alignment from the parent Box still takes effect.
 */
@Composable
private fun Loading(
    modifier: Modifier = Modifier,
    visible: Boolean,
) {
    if (visible) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp)
                .then(modifier),
            color = Color.White,
            strokeWidth = 3.dp,
        )
    }
}

@Composable
fun VideoController(
    videoPlayerState: VideoPlayerState,
    playTimeState: MutableState<Long>,
    onMinimizeButtonClick: () -> Unit,
    onPlayButtonClick: () -> Unit,
    onPauseButtonClick: () -> Unit,
    onReplayButtonClick: () -> Unit,
    onFullScreenButtonClick: (Boolean) -> Unit,
    onFloatOnTopButtonClick: () -> Unit,
    onTap: (TapPosition) -> Unit,
    onDoubleTap: (TapPosition) -> Unit,
    onMuteButtonClick: (Boolean) -> Unit,
    onMoreButtonClick: () -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit,
    onNext: (() -> Unit)?,
    onPrevious: (() -> Unit)?,
) {
    // Logs on every recomposition of this composable, so the verbose log shows how often player
    // state changes force a redraw.
    AppLogger.logVerbose("Recomposition", "VideoPlayer.VideoController")
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered so the message and its visibility survive the recompositions that play-time and
    // player-state updates cause.
    var infoVisibility by remember { mutableStateOf(false) }
    var infoMessage by remember { mutableStateOf("") }
    // Holds the job launched by the latest autoplay event, so the next event can cancel it first.
    // It is a plain local, not remembered, so it starts as null again on each recomposition.
    var hideInfoJob: Job? = null
    CommonUiEvent { event ->
        if (event is ViewIntent.OnAutoPlayRelatedVideosSettingChanged) {
            // Cancelling before relaunching means a rapid second toggle shows only the newest
            // message. Otherwise the older job's timers could hide or clear the new text early.
            hideInfoJob?.cancel()
            hideInfoJob = scope.launch {
                // Both branches follow the same timeline. At 0 ms the message appears, at 1000 ms
                // the fade-out starts, and at 2000 ms the text is cleared. Only the string
                // resource differs.
                if (event.isEnable) {
                    infoMessage = context.getString(R.string.autoplay_enable_message)
                    infoVisibility = true
                    delay(1000)
                    infoVisibility = false
                    // This second wait keeps the text in place while the fade-out runs, so the
                    // message does not go blank mid-animation before infoMessage is reset.
                    delay(1000)
                } else {
                    infoMessage = context.getString(R.string.autoplay_disable_message)
                    infoVisibility = true
                    delay(1000)
                    infoVisibility = false
                    delay(1000)
                }
                infoMessage = ""
            }
        }
    }

    // The whole overlay, including the tap detector, is shown only while the controller is
    // visible, not disabled, and no URL error is set. So an error removes every control and tap
    // handler drawn here.
    AnimatedVisibility(
        visible = videoPlayerState.isControllerVisible && !videoPlayerState.isControllerDisabled && videoPlayerState.errorGettingVideoUrl == null,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0f, 0f, 0f, 0.5f)),
        ) {
            // Composed first, so it sits beneath the buttons in the Box and gets only the touches
            // the buttons do not consume. Inside this block isControllerDisabled is already false,
            // so the first branch is the one taken here.
            TouchDetector(
                onTap = onTap,
                onDoubleTap = if (!videoPlayerState.isControllerDisabled) {
                    onDoubleTap
                } else {
                    null
                },
            )
            // Drawn after TouchDetector, so its buttons lie above it and take touches within their
            // own bounds first.
            PlaybackButtons(
                videoPlayerState = videoPlayerState,
                playTimeState = playTimeState,
                onMinimize = onMinimizeButtonClick,
                onPause = onPauseButtonClick,
                onPlay = onPlayButtonClick,
                onReplay = onReplayButtonClick,
                onClickFullscreen = onFullScreenButtonClick,
                onFloatOnTopButtonClick = onFloatOnTopButtonClick,
                onMuteButtonClick = onMuteButtonClick,
                onMoreButtonClick = onMoreButtonClick,
                onAutoPlayChanged = onAutoPlayChanged,
                onNext = onNext,
                onPrevious = onPrevious,
            )

            // Centered, then lifted by an offset that selectIf picks from -76dp or -48dp. The
            // choice depends on whether the layout is a tablet or the player is fullscreen.
            InfoMessage(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = selectIf(ScreenLayout.isTablet() || videoPlayerState.isFullscreen, (-76).dp, (-48).dp)),
                visible = infoVisibility,
                text = infoMessage
            )
            // The spinner is tied to the same loading flags that hide the central play controls.
            Loading(
                modifier = Modifier.align(alignment = Alignment.Center),
                visible = videoPlayerState.isLoading || videoPlayerState.isJumpLoading,
            )
        }
    }
}

/**
 * Fades on isControllerVisible alone. It does not look at the disabled or URL-error flags that
 * VideoController checks before composing it.
 */
@Composable
fun PlaybackButtons(
    videoPlayerState: VideoPlayerState,
    playTimeState: MutableState<Long>,
    onMinimize: () -> Unit,
    onPause: () -> Unit,
    onPlay: () -> Unit,
    onReplay: () -> Unit,
    onClickFullscreen: (Boolean) -> Unit,
    onFloatOnTopButtonClick: () -> Unit,
    onMuteButtonClick: (Boolean) -> Unit,
    onMoreButtonClick: () -> Unit,
    onAutoPlayChanged: (Boolean) -> Unit,
    onNext: (() -> Unit)?,
    onPrevious: (() -> Unit)?,
) {
    AnimatedVisibility(
        visible = videoPlayerState.isControllerVisible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Fullscreen gets 16dp insets on three sides and 40dp at the bottom. The inline player
        // only reserves 10dp at the bottom.
        Box(
            modifier = if (videoPlayerState.isFullscreen) {
                Modifier
                    .fillMaxSize()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 40.dp)
            } else {
                Modifier
                    .fillMaxSize()
                    .padding(bottom = 10.dp)
            },
        ) {
            // Only shown inline. In fullscreen the top-left corner holds the video title instead.
            MinimizeButton(
                modifier = Modifier.align(Alignment.TopStart),
                visible = !videoPlayerState.isFullscreen,
                onMinimize = onMinimize,
            )

            Row(
                modifier = Modifier.align(Alignment.TopEnd),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The autoplay switch is held in a fixed 25dp box with 16dp end padding, so its
                // label and toggle cannot push the other top-right icons around.
                Center(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .size(25.dp),
                ) {
                    AutoPlaySwitch(
                        videoPlayerState = videoPlayerState,
                        onAutoPlayChanged = onAutoPlayChanged,
                    )
                }

                // The float button exists only when the floating player feature is enabled. Its
                // icon dims to 30% alpha once floating mode is on, but it stays clickable either
                // way.
                if (videoPlayerState.isFloatingVideoPlayerEnabled) {
                    Box(
                        modifier = Modifier
                            .padding(16.dp)
                            .height(40.dp)
                            .clickable(onClick = onFloatOnTopButtonClick),
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_float_window),
                            contentDescription = "Float on top",
                            modifier = Modifier
                                .size(20.dp)
                                .align(Alignment.TopEnd),
                            colorFilter = ColorFilter.tint(if (videoPlayerState.isFloatingModeEnabled) Color.White.copy(alpha = 0.3f) else Color.White)
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))
                }

                IconButton(
                    onClick = onMoreButtonClick,
                    modifier = Modifier
                        .size(50.dp)
                        .background(Color.Transparent),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_more),
                        contentDescription = "More",
                        tint = Color.White,
                    )
                }
            }

            // Prefers the clip's title and falls back to the video item's title. The 110dp end
            // padding keeps the text back from the top-right icon row.
            if (videoPlayerState.isFullscreen) {
                Text(
                    text = videoPlayerState.clip?.title ?: videoPlayerState.videoItem.title,
                    modifier = Modifier
                        .align(alignment = Alignment.TopStart)
                        .padding(end = 110.dp),
                    color = Color.White,
                    fontSize = 24.sp,
                )
            }

            Row(
                modifier = Modifier
                    .align(alignment = Alignment.BottomStart)
                    .padding(PaddingValues(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 16.dp)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Both values are in milliseconds: PositionAndDuration divides them by 1000, and
                // the clip range is multiplied by 1000 to match. Reading playTimeState.value here
                // subscribes this composition to every play-time change.
                var position = playTimeState.value
                var duration = videoPlayerState.videoDuration
                val clip = videoPlayerState.clip
                if (clip != null) {
                    // Show the position and duration relative to the clipped range
                    val clipStart = (clip.range?.start.orZero() * 1000f).toLong()
                    val clipEnd = (clip.range?.end.orZero() * 1000f).toLong()
                    // Clamping keeps a position before the clip start at 0 instead of negative. It
                    // also keeps the duration at least 1 ms when the clip end is not after its
                    // start.
                    position = (position - clipStart).coerceAtLeast(0L)
                    duration = (clipEnd - clipStart).coerceAtLeast(1L)
                    Image(
                        painter = painterResource(id = R.drawable.ic_scissor),
                        contentDescription = "clip",
                        colorFilter = ColorFilter.tint(Color.White),
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                PositionAndDuration(
                    position = position,
                    duration = duration,
                    modifier = Modifier,
                )
            }

            // The whole previous/play/next row is omitted while either loading flag is set,
            // leaving the center to the spinner.
            if (!videoPlayerState.isJumpLoading && !videoPlayerState.isLoading) {
                Row(
                    modifier = Modifier.align(alignment = Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Disabled when no previous callback is given. The safe call in onClick means
                    // a click with a null callback does nothing.
                    roundedButton(
                        icon = R.drawable.ic_prev,
                        onClick = { onPrevious?.invoke() },
                        iconColor = Color.White,
                        iconSize = 18.dp,
                        enabled = onPrevious != null,
                    )

                    Spacer(modifier = Modifier.width(30.dp))

                    // isFinished is checked before isPlaying, so a finished video shows Replay
                    // even if isPlaying is still true. Every state that is neither finished nor
                    // playing shows Play.
                    when {
                        videoPlayerState.isFinished -> {
                            ReplayButton(onReplay)
                        }

                        videoPlayerState.isPlaying -> {
                            PauseButton(onPause)
                        }

                        else -> {
                            PlayButton(onPlay)
                        }
                    }

                    Spacer(modifier = Modifier.width(30.dp))

                    roundedButton(
                        icon = R.drawable.ic_next,
                        onClick = { onNext?.invoke() },
                        iconColor = Color.White,
                        iconSize = 18.dp,
                        enabled = onNext != null,
                    )
                }
            }

            Row(modifier = Modifier.align(alignment = Alignment.BottomEnd)) {
                // Passes the requested new value, the negation of the current isMuted, while the
                // icon shows the current state. The screen only flips once the caller updates
                // videoPlayerState.
                IconButton(
                    onClick = { onMuteButtonClick(!videoPlayerState.isMuted) },
                    modifier = Modifier
                        .size(50.dp)
                        .background(Color.Transparent),
                ) {
                    Icon(
                        painter = painterResource(id = if (videoPlayerState.isMuted) R.drawable.ic_mute else R.drawable.ic_unmute),
                        contentDescription = "Mute",
                        tint = Color.White,
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Like mute, this sends the toggled fullscreen value and leaves applying it to the
                // callback.
                IconButton(
                    onClick = { onClickFullscreen(!videoPlayerState.isFullscreen) },
                    modifier = Modifier
                        .size(50.dp)
                        .background(Color.Transparent),
                ) {
                    Icon(
                        painter = painterResource(id = if (videoPlayerState.isFullscreen) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen),
                        contentDescription = "Fullscreen",
                        tint = Color.White,
                    )
                }
            }

        }
    }
}

/**
 * Fades its text in and out. The text itself stays set until the caller clears it, which
 * VideoController does only after the fade-out delay.
 */
@Composable
private fun InfoMessage(
    modifier: Modifier = Modifier,
    visible: Boolean,
    text: String = "",
) {
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Text(text)
    }
}

/**
 * The size and padding come before the caller's modifier, and clickable comes after the padding.
 * So the tap area is the inner 40dp square of the 60dp box.
 */
@Composable
private fun MinimizeButton(
    modifier: Modifier,
    visible: Boolean,
    onMinimize: () -> Unit,
) {
    if (visible) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .padding(10.dp)
                .then(modifier)
                .clickable(onClick = onMinimize),
        ) {
            Image(
                imageVector = Icons.Default.KeyboardArrowDown,
                contentDescription = "Slide down",
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
    }
}

/**
 * Unlike the pause and play buttons, this one is public. It passes onClick straight through
 * instead of wrapping it in a lambda.
 */
@Composable
fun ReplayButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_replay),
            contentDescription = "Replay",
            tint = Color.White,
        )
    }
}

@Composable
private fun PauseButton(onClick: () -> Unit) {
    IconButton(
        onClick = { onClick() },
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_pause),
            contentDescription = "Pause",
            tint = Color.White,
        )
    }
}

@Composable
private fun PlayButton(onClick: () -> Unit) {
    IconButton(
        onClick = { onClick() },
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_play),
            contentDescription = "Play",
            tint = Color.White,
        )
    }
}

@Composable
private fun AutoPlaySwitch(
    videoPlayerState: VideoPlayerState,
    onAutoPlayChanged: (Boolean) -> Unit,
) {
    // The switch and its tint both follow isAutoPlayEnabled, so they only change after the
    // callback leads to a new videoPlayerState.
    val showAutoPlayEnableIcon = videoPlayerState.isAutoPlayEnabled
    // Gives a color state that themeColorState picks from black or white based on the autoplay
    // flag. Both the label and the toggle image are tinted with it.
    val autoPlayState = themeColorState(showAutoPlayEnableIcon, Color.Black, Color.White)

    // The checked and unchecked colors passed here are identical, so they do not tell the two
    // states apart; the tinted label and image carry that difference.
    switchLabeled(
        checked = showAutoPlayEnableIcon,
        onCheckedChange = onAutoPlayChanged,
        label = {
            Text(
                text = stringResource(id = R.string.video_player_autoplay),
                fontSize = 10.sp,
                color = autoPlayState.value,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        },
        toggle = {
            Image(
                painter = painterResource(R.drawable.ic_red_switch),
                contentDescription = "auto play",
                colorFilter = ColorFilter.tint(autoPlayState.value),
            )
        },
        spacing = 12.dp,
        colors = SwitchDefaults.colors(
            checkedThumbColor = Color.White,
            checkedTrackColor = Color(0xFFD9D9D9),
            uncheckedThumbColor = Color.White,
            uncheckedTrackColor = Color(0xFFD9D9D9),
        ),
    )
}

/**
 * Formats milliseconds as whole seconds with integer division, which truncates. For example, 59999
 * ms becomes 59 before ContentFormatter formats it.
 */
@Composable
private fun PositionAndDuration(
    position: Long,
    duration: Long,
    modifier: Modifier = Modifier,
) {
    Text(
        text = "${ContentFormatter.format(position / 1000L)} / ${ContentFormatter.format(duration / 1000L)}",
        modifier = modifier,
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontFeatureSettings = "tnum", // Ensures constant width digits
        ),
    )
}
