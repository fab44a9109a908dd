package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.model.VideoItem

/** Start and end (s) of a clip inside its original video; either may be absent. */
data class ClipTime(val start: Float?, val end: Float?)

/** The video (or clip) that plays; clipTime is its window in the original video, null for a full video. */
data class PlayingVideo(val item: VideoItem, val clipTime: ClipTime?)

/** What the player plays (null when nothing is loaded), its position and length in ms. */
data class PlaybackInfo(val video: PlayingVideo?, val position: Long, val duration: Long)

/** The play state as the progress bar and the mini player read it. */
data class PlaybackStatus(
    val isPreparing: Boolean,
    val isLoading: Boolean,
    val isBuffering: Boolean,
    val isReady: Boolean,
    val isPrepared: Boolean,
    val isSeeking: Boolean,
    val isPlaying: Boolean,
    val isPlayWhenReady: Boolean,
    val isEnded: Boolean,
    val isLive: Boolean,
    val error: Int?,
    val duration: Long,
)
