package com.garbetor.syc.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService
import com.garbetor.syc.presentation.audio.audio_player.bindToAudioPlayerService
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.bindToVideoPlayerService

/**
 * Keeps the video player service started and bound while in composition, and reports each change
 * of the bound service: (service, true) once it connects, (null, false) when it goes.
 */
@Composable
fun VideoPlayerServiceBinding(
    onServiceChanged: (VideoPlayerService?, Boolean) -> Unit,
    tag: String
) {
    val bound = bindToVideoPlayerService(onInit = {}, onRelease = {}, logTag = tag).value
    LaunchedEffect(bound) {
        onServiceChanged(bound, bound != null)
    }
}

/** The same for the audio player service. */
@Composable
fun AudioPlayerServiceBinding(
    onServiceChanged: (AudioPlayerService?, Boolean) -> Unit,
    tag: String
) {
    val bound = bindToAudioPlayerService(name = tag).value
    LaunchedEffect(bound) {
        onServiceChanged(bound, bound != null)
    }
}
