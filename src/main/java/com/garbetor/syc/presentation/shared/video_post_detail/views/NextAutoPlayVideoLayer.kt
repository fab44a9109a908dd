/*
 * Draws the "up next" autoplay overlay for the video detail screen. It reads three Compose State
 * holders and reports user choices through the onClose, onCancel and onPlayNow callbacks. Nothing
 * is drawn unless there is a next video, its countdown is above zero and the player is maximized.
 * While the promo layer is visible it shows only a compact countdown row with a cancel button.
 * Otherwise it fills the area with a near-opaque dark panel of poster, title, description and
 * buttons, and the width from ScreenLayout decides where those buttons go.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.coerceAtMost
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import com.garbetor.syc.presentation.common.views.VideoDuration
import com.garbetor.syc.presentation.common.views.circleIconButton
import com.garbetor.syc.presentation.common.views.roundedTextButton
import com.garbetor.syc.presentation.shared.videos.poster
import com.garbetor.syc.utils.localizedString
import app.format.AppLogger
import app.format.ScreenLayout
import app.video.state.NextAutoPlayVideoState
import app.video.state.VideoDetailState as VideoPostDetailState

/**
 * Reading each State's value in the body subscribes this composable to it, so a countdown tick, a
 * maximize toggle or a promo change recomposes the layer. It keeps no state of its own and calls
 * the callbacks only from button clicks.
 */
@Composable
fun NextAutoPlayVideoLayer(
    onClose: () -> Unit,
    onCancel: () -> Unit,
    onPlayNow: () -> Unit,
    state: State<VideoPostDetailState>,
    nextAutoPlayVideoState: State<NextAutoPlayVideoState>,
    isMaximizedState: State<Boolean>,
) {

    // The snapshot is read once, so every branch below uses the same countdown and video within
    // one composition.
    val nextAutoPlayUiState = nextAutoPlayVideoState.value

    val nextAutoPlayVideo = nextAutoPlayUiState.videoItem
    // A countdown of zero or less hides the layer. For example, at 1 the label renders with "1",
    // and when the state drops to 0 the next recomposition returns here and draws nothing. The
    // null check also lets the local nextAutoPlayVideo be used as non-null below.
    if (nextAutoPlayVideo == null || nextAutoPlayUiState.countdownTime <= 0) {
        return
    }

    // A minimized player shows no overlay even with a pending video. Either this guard or the one
    // above is enough to suppress drawing.
    if (!isMaximizedState.value) return

    // This runs on each composition that passes the guards, so it logs only when the overlay
    // actually draws.
    AppLogger.logVerbose(
        "Recomposition",
        "NextAutoPlayVideoLayer",
    )

    // In the promo case the compact inline row replaces the full panel and offers no close or
    // play-now action.
    if (state.value.isPromoLayerVisible) {
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 10.dp
                ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The countdown number is passed as a format argument to the localized "up next"
            // string and is not concatenated.
            Text(
                text = localizedString(
                    R.string.video_autoplay_up_next,
                    nextAutoPlayUiState.countdownTime.toString()
                ),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    // tabular digits keep the countdown from shifting
                    fontFeatureSettings = "tnum"
                )
            )

            roundedTextButton(
                text = localizedString(R.string.cancel),
                textColor = Color.White,
                fontSize = 14.sp,
                onClick = onCancel,
            )
        }
        // Without this return the full panel would also draw on top of the compact row.
        return
    }

    // The padding sits before the layout in the modifier chain, so maxWidth and maxHeight inside
    // already exclude 32dp on each axis.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.96f))
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The panel is capped at 650 by 250dp. A 900dp-wide area (868dp after padding) gives
        // 650dp, while a 360dp phone gives 328dp.
        Column(
            modifier = Modifier
                .width(maxWidth.coerceAtMost(650.dp))
                .height(maxHeight.coerceAtMost(250.dp)),
        ) {
            // The label's weight(1f) takes all spare width, which pins the close button to the
            // right edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = localizedString(
                        R.string.video_autoplay_up_next,
                        nextAutoPlayUiState.countdownTime.toString()
                    ),
                    modifier = Modifier.weight(1f),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )

                circleIconButton(
                    icon = Icons.Filled.Close,
                    onClick = onClose,
                    iconTint = Color.White,
                )
            }

            // weight(1f) gives this row whatever height the header leaves. Its two 0.5-weight
            // columns split the width that remains after the 16dp spacer.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.5f)
                ) {
                    // weight(1f) makes the poster fill the column height that is left after the
                    // narrow-screen cancel button. The clip rounds the poster and anything drawn
                    // over it.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .clip(RoundedCornerShape(5.dp))
                    ) {
                        poster(nextAutoPlayVideo,
                            Modifier.fillMaxSize(),
                            false
                        )
                        // The duration badge is overlaid on the poster's bottom-right corner,
                        // inset by 16dp.
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomEnd)
                                .padding(16.dp)
                        ) {
                            VideoDuration(
                                post = nextAutoPlayVideo
                            )
                        }
                    }

                    // Narrow screens show the cancel button below the poster
                    if (ScreenLayout.screenWidth.value < 600.dp) {
                        Spacer(modifier = Modifier.height(16.dp))
                        roundedTextButton(
                            text = localizedString(R.string.cancel),
                            elevation = 0.dp,
                            textColor = Color.White,
                            fontSize = 14.sp,
                            backgroundColor = Color(0xFF5A5A65).copy(alpha = 0.33f),
                            onClick = onCancel,
                        )
                    }
                }

                Spacer(modifier = Modifier.width(16.dp))

                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.5f)
                ) {
                    // The title is limited to three lines and the description to two. A null
                    // description renders as empty text.
                    Text(
                        text = nextAutoPlayVideo.title,
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 3
                    )
                    Text(
                        text = nextAutoPlayVideo.description ?: "",
                        color = Color(0xFFB8B8B8),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        maxLines = 2
                    )
                    // The weighted spacer pushes the buttons to the bottom of the column. The
                    // fixed 16dp spacer keeps a gap even when the text fills the height.
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(16.dp))

                    // This uses the same 600dp threshold as the check under the poster, so the
                    // full panel shows exactly one cancel button. The threshold reads the screen
                    // width from ScreenLayout, not the panel's maxWidth.
                    if (ScreenLayout.screenWidth.value >= 600.dp) {
                        // On wide screens cancel and play-now share this row in equal halves,
                        // separated by 8dp.
                        Row {
                            Box(modifier = Modifier.weight(0.5f)) {
                                roundedTextButton(
                                    text = localizedString(R.string.cancel),
                                    elevation = 0.dp,
                                    textColor = Color.White,
                                    fontSize = 14.sp,
                                    backgroundColor = Color(0xFF5A5A65).copy(alpha = 0.33f),
                                    onClick = onCancel,
                                )
                            }

                            Spacer(modifier = Modifier.width(8.dp))

                            Box(modifier = Modifier.weight(0.5f)) {
                                roundedTextButton(
                                    text = localizedString(R.string.video_autoplay_now),
                                    isHighlighted = true,
                                    elevation = 0.dp,
                                    textColor = Color.White,
                                    fontSize = 14.sp,
                                    backgroundColor = Color(0xFF5A5A65),
                                    onClick = onPlayNow,
                                )
                            }
                        }
                    } else {
                        // On narrow screens play-now stands alone under the description, while
                        // cancel sits below the poster.
                        roundedTextButton(
                            text = localizedString(R.string.video_autoplay_now),
                            isHighlighted = true,
                            elevation = 0.dp,
                            textColor = Color.White,
                            fontSize = 14.sp,
                            backgroundColor = Color(0xFF5A5A65),
                            onClick = onPlayNow,
                        )
                    }
                }
            }
        }
    }
}
