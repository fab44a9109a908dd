/*
 * Lays out the player's control bar as one evenly spaced row: auto-play toggle, replay, mute,
 * fullscreen and overflow. Each control reads the current flag from player to choose its icon or
 * tint, and reports the intended new value through its callback. None of them changes player
 * directly, so the caller must apply the change for the icons to update.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R
import app.player.VideoPlayerState

@Composable
fun PlaybackButtons(
    modifier: Modifier = Modifier,
    player: VideoPlayerState,
    onAutoPlayChange: (Boolean) -> Unit,
    onOverflowClick: (() -> Unit)?,
    onReplayClick: (() -> Unit)?,
    onMuteChange: (Boolean) -> Unit,
    onFullscreenChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        // The toggle hands its negated checked state straight to onAutoPlayChange.
        AutoPlaySwitch(
            player = player,
            onCheckedChange = onAutoPlayChange
        )
        // Replay is composed and clickable in every state; with a null onReplayClick a tap does
        // nothing.
        PlaybackButton (
            onClick = {
                onReplayClick?.invoke()
            }
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_replay),
                contentDescription = "Replay",
                modifier = Modifier.size(22.dp)
            )
        }
        // Reports the opposite of the current mute state, e.g. isMuted false sends true; the icon
        // changes only after the caller updates player.
        PlaybackButton (
            onClick = {
                onMuteChange(!player.isMuted)
            }
        ){
            // When muted the image is ic_mute with description Unmute, otherwise ic_unmute with
            // description Mute; the white tint overrides the drawables' own colors.
            Image(
                painter = painterResource(id = if (player.isMuted) R.drawable.ic_mute else R.drawable.ic_unmute),
                contentDescription = if (!player.isMuted) "Mute" else "Unmute",
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        // Like mute, this reports the negated isFullscreen, but the image stays ic_fullscreen in
        // both states.
        PlaybackButton (
            onClick = {
                onFullscreenChange(!player.isFullscreen)
            }
        ){
            Image(
                painter = painterResource(id = R.drawable.ic_fullscreen),
                contentDescription = "Fullscreen",
                modifier = Modifier.size(22.dp),
                colorFilter = ColorFilter.tint(Color.White)
            )
        }
        // The overflow button stays clickable while dimmed, and a null onOverflowClick makes the
        // tap a no-op.
        PlaybackButton(
            onClick = {
                onOverflowClick?.invoke()
            }
        ) {
            // At 25 dp it is slightly larger than the 22 dp icons beside it; the dimmed tint is
            // white at 0.3 alpha.
            Image(
                painter = painterResource(id = R.drawable.ic_more),
                contentDescription = "More",
                modifier = Modifier.size(25.dp),
                // Dimmed while floating mode is enabled
                colorFilter = ColorFilter.tint(
                    if (player.isFloatingModeEnabled) Color.White.copy(alpha = 0.3f) else Color.White
                )
            )
        }
    }
}
