package app.video.state

import app.model.VideoItem

/** Kotlin callers' named copy of the countdown state. */
fun NextAutoPlayVideoState.copy(
    videoItem: VideoItem = this.videoItem,
    countdownTime: Int = this.countdownTime,
): NextAutoPlayVideoState = NextAutoPlayVideoState(videoItem, countdownTime)
