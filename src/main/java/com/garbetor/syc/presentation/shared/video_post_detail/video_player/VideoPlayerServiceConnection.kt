package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Binds VideoPlayerService while this composable is in the composition: onConnected gets the
 * service and the token that unbinds it; onDisconnected runs when the binding is let go.
 */
@Composable
fun VideoPlayerServiceConnection(
    onConnected: (service: VideoPlayerService, unbindToken: () -> Unit) -> Unit,
    onDisconnected: (MutableState<VideoPlayerService?>) -> Unit,
    tag: String,
    flags: Int,
): MutableState<VideoPlayerService?> = bindToVideoPlayerService(
    onInit = {},
    onConnected = onConnected,
    onRelease = {},
    onDisconnected = onDisconnected,
    logTag = tag,
    flags = flags,
)

/**
 * The player's binding of VideoPlayerService: onServiceConnected gets the service when it
 * connects, onDispose runs when the composable leaves (the binding is let go).
 */
@Composable
fun rememberVideoPlayerService(
    onServiceConnected: (service: VideoPlayerService, unbindToken: () -> Unit) -> Unit,
    onDispose: () -> Unit,
    flags: Int,
    tag: String = "VideoPlayer",
): MutableState<VideoPlayerService?> = bindToVideoPlayerService(
    onInit = {},
    onConnected = onServiceConnected,
    onRelease = {},
    onDisconnected = { onDispose() },
    logTag = tag,
    flags = flags,
)
