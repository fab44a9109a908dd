package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import app.format.AppLogger
import app.intents.Sourced
import app.model.VideoItem
import app.player.VideoPlayerState
import app.playlist.Subtitle
import app.playlist.VideoUrlData
import com.garbetor.syc.domain.usecase.video.CheckPlayingSessionUseCase
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The one video player of the app (a singleton of the graph): holds the player state shown by the
 * views, drives the bound VideoPlayerService and keeps the playing session within the device limit
 * while a video plays.
 */
class VideoPlayerController(
    val checkPlayingSessionUseCase: CheckPlayingSessionUseCase,
) : Player.Listener {

    sealed class Event {
        /** A video has played long enough to count as watched. */
        data class VideoWatched(val video: VideoItem, val positionMs: Long) : Event()

        /** The video reached its end (or the end of its clip). */
        data class VideoEnded(val videoId: String) : Event()
    }

    val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val state: MutableState<VideoPlayerState> = mutableStateOf(VideoPlayerState())

    /** The playback position in ms, refreshed while playing. */
    val seekPosition: MutableState<Long> = mutableStateOf(0L)
    val positionState: MutableState<Long> get() = seekPosition

    var playerService: VideoPlayerService? = null
        private set

    /** The url handed to the service last; progress is tracked only while it still plays. */
    var pendingUrl: String? = null

    /** The position at which the current video ended, or 0 while it has not. */
    var lastTimestampMs: Long = 0L

    var hasPausedExplicitlyByUser: Boolean = false
    var pausedByActivity: Boolean = false
    var isActivityPaused: Boolean = false
    var isViewCounted: Boolean = false

    var onFloatingChanged: ((Boolean) -> Unit)? = null
    var onBufferingChanged: ((Boolean) -> Unit)? = null
    /** The player view's subtitle text size (sp) changes with it. */
    var onVolumeChanged: ((Float) -> Unit)? = null

    /** The app's shared UI events (the auto-play setting change goes out on it); the sheet's view model sets it. */
    var sharedUiFlow: MutableSharedFlow<Sourced> = MutableSharedFlow(extraBufferCapacity = 4)

    /** Playing was paused to ask for the overlay permission: it goes on once granted. */
    var resumeAfterFloatingPermission: Boolean = false

    /** The position in ms, as the controls read it. */
    val playbackPosition: MutableState<Long> get() = seekPosition
    var onPlayingChanged: ((Boolean) -> Unit)? = null
    /** Called while the progress bar is dragged (the controls stay up meanwhile). */
    var onProgressDragging: (() -> Unit)? = null

    private val eventFlow = MutableSharedFlow<Event>(extraBufferCapacity = 16)
    val events: SharedFlow<Event> get() = eventFlow

    private var progressJob: Job? = null
    private var sessionJob: Job? = null

    fun getState(): VideoPlayerState = state.value

    @Composable
    fun ObserveEvents(onEvent: (Event) -> Unit) {
        LaunchedEffect(this) {
            events.collect { onEvent(it) }
        }
    }

    fun currentState(): VideoPlayerState = state.value

    fun isPlaying(): Boolean = state.value.isPlaying

    fun isFinished(): Boolean = state.value.isFinished

    /** Start and end of the clip inside its original video, in ms; null when no clip plays. */
    val originalClipTimeStart: Long?
        get() = state.value.clip?.clip?.originalClipTimeStart?.let { (it * 1000).toLong() }
    val originalClipTimeEnd: Long?
        get() = state.value.clip?.clip?.originalClipTimeEnd?.let { (it * 1000).toLong() }

    /** Takes the bound service (or null when it goes away) and plays the current source on it. */
    fun attachService(service: VideoPlayerService?) {
        if (playerService === service) return
        playerService?.getPlayer()?.removeListener(this)
        playerService = service
        if (service == null) {
            stopProgress()
            return
        }
        service.getPlayer()?.addListener(this)
        service.setMuted(state.value.isMuted)
        service.setPlaybackSpeed(state.value.currentPlaybackSpeed)
        val url = state.value.videoUrl
        if (url.isNotBlank() && service.getSourceName() != url) {
            startSource(service, url, seekPosition.value)
        }
    }

    /** Loads a video (or a clip of it) and starts it when the service is bound; urlData gives its stream and captions. */
    fun load(videoItem: VideoItem, clip: VideoItem? = null, urlData: VideoUrlData? = null) {
        val url = urlData?.url?.takeIf { it.isNotBlank() } ?: (clip ?: videoItem).videoUrl ?: ""
        AppLogger.logDebug("VideoPlayerController", "load(): video=${videoItem.id}, clip=${clip?.id}")
        isViewCounted = false
        lastTimestampMs = 0L
        seekPosition.value = originalClipStart(clip)
        state.value = state.value.copy(
            videoItem = videoItem,
            clip = clip,
            videoUrl = url,
            videoDuration = videoItem.duration * 1000L,
            isInitializing = true,
            isLoading = url.isNotBlank(),
            isFinished = false,
            isClosed = false,
            isPlaying = false,
            errorGettingVideoUrl = null,
            currentSubtitle = null,
            subtitles = urlData?.subtitles ?: emptyList(),
        )
        val service = playerService ?: return
        if (url.isNotBlank()) startSource(service, url, seekPosition.value)
    }

    private fun originalClipStart(clip: VideoItem?): Long =
        clip?.clip?.originalClipTimeStart?.let { (it * 1000).toLong() } ?: 0L

    private fun startSource(service: VideoPlayerService, url: String, positionMs: Long) {
        pendingUrl = url
        val subtitle = state.value.currentSubtitle
        service.load(url, subtitle?.url, subtitle?.languageCode, positionMs)
        service.setPlayWhenReady(!hasPausedExplicitlyByUser && !isActivityPaused)
    }

    fun play() {
        if (state.value.isFinished) {
            restart()
            return
        }
        hasPausedExplicitlyByUser = false
        pausedByActivity = false
        playerService?.play()
    }

    fun pause() {
        hasPausedExplicitlyByUser = true
        playerService?.pause()
    }

    /** Pauses without it counting as the user's own pause. */
    fun pauseWithFlag() {
        playerService?.pause()
    }

    /** The preferences' background videos: the video goes on playing when the app leaves the screen. */
    var isBackgroundPlayEnabled: Boolean = false

    fun pauseByActivity() {
        if (isBackgroundPlayEnabled) return
        if (state.value.isPlaying) pausedByActivity = true
        pauseWithFlag()
    }

    /** The camera takes over the screen: the video stops and stays paused until played again. */
    fun pauseForCamera() {
        pause()
    }

    fun togglePlay() {
        if (state.value.isPlaying) pause() else play()
    }

    fun restart() {
        lastTimestampMs = 0L
        val start = originalClipStart(state.value.clip)
        seekTo(start)
        state.value = state.value.copy(isFinished = false)
        hasPausedExplicitlyByUser = false
        playerService?.play()
    }

    fun seekTo(positionMs: Long) {
        val target = positionMs.coerceAtLeast(0L)
        seekPosition.value = target
        playerService?.seekTo(target)
    }

    fun seekBy(deltaMs: Long) {
        val duration = state.value.videoDuration
        val target = (seekPosition.value + deltaMs).coerceAtLeast(0L)
        seekTo(if (duration > 0) target.coerceAtMost(duration) else target)
    }

    fun setDragging(isDragging: Boolean) {
        state.value = state.value.copy(isProgressBarDragging = isDragging)
    }

    fun setControllerVisible(visible: Boolean) {
        state.value = state.value.copy(isControllerVisible = visible)
    }

    fun toggleControls() {
        setControllerVisible(!state.value.isControllerVisible)
    }

    fun toggleFullscreen() {
        state.value = state.value.copy(isFullscreen = !state.value.isFullscreen)
    }

    fun toggleFloatingMode() {
        val enabled = !state.value.isFloatingModeEnabled
        state.value = state.value.copy(isFloatingModeEnabled = enabled)
        onFloatingChanged?.invoke(enabled)
        if (enabled && resumeAfterFloatingPermission) {
            resumeAfterFloatingPermission = false
            play()
        }
    }

    /** Mutes (isMuted) or unmutes the player. */
    fun toggleMute(isMuted: Boolean) {
        state.value = state.value.copy(isMuted = isMuted)
        playerService?.setMuted(isMuted)
    }

    /** Pauses; byUser: the user paused it (it then stays paused when the app comes back). */
    fun pause(byUser: Boolean) {
        if (byUser) pause() else pauseWithFlag()
    }

    /** Plays the ended video again from its start. */
    fun replay() {
        restart()
    }

    /** Sets full screen (or toggles it when isFullscreen is null). */
    fun toggleFullscreen(isFullscreen: Boolean?) {
        state.value = state.value.copy(isFullscreen = isFullscreen ?: !state.value.isFullscreen)
    }

    /** The overlay permission was refused: the floating mode stays off and a paused video plays on. */
    fun onDeniedFloatingPermission() {
        state.value = state.value.copy(isFloatingModeEnabled = false)
        if (resumeAfterFloatingPermission) {
            resumeAfterFloatingPermission = false
            play()
        }
    }

    /** The auto-play switch of the controls: the next video starts by itself when this one ends. */
    fun onAutoPlayChanged(isEnabled: Boolean) {
        state.value = state.value.copy(isAutoPlayEnabled = isEnabled)
        // The controls show the change and the other screens follow it.
        coroutineScope.launch { emitAutoPlay(isEnabled) }
    }

    fun setSubtitle(subtitle: Subtitle?) {
        state.value = state.value.copy(currentSubtitle = subtitle)
        val service = playerService ?: return
        val url = state.value.videoUrl
        if (url.isNotBlank()) {
            service.stop()
            startSource(service, url, service.getCurrentPosition())
        }
    }

    /** Where the video stands: what plays (with its clip window), the position and length in ms. */
    fun playbackInfo(): PlaybackInfo {
        val current = state.value
        val playing = current.clip ?: current.videoItem
        val clipTime = current.clip?.clip?.let { ClipTime(it.originalClipTimeStart, it.originalClipTimeEnd) }
        return PlaybackInfo(
            video = if (current.videoUrl.isBlank()) null else PlayingVideo(playing, clipTime),
            position = seekPosition.value,
            duration = current.videoDuration,
        )
    }

    /** The play state as the progress bar and the mini player read it. */
    val playerState: State<PlaybackStatus> = derivedStateOf {
        val current = state.value
        val ready = !current.isInitializing && !current.isLoading && current.videoUrl.isNotBlank()
        PlaybackStatus(
            isPreparing = current.isInitializing,
            isLoading = current.isLoading,
            isBuffering = current.isJumpLoading,
            isReady = ready,
            isPrepared = ready,
            isSeeking = current.isProgressBarDragging,
            isPlaying = current.isPlaying,
            isPlayWhenReady = current.isPlaying || (!hasPausedExplicitlyByUser && (current.isLoading || current.isJumpLoading)),
            isEnded = current.isFinished,
            isLive = false,
            error = current.errorGettingVideoUrl,
            duration = current.videoDuration,
        )
    }

    /** Plays, or plays again from the start once the video has ended. */
    fun playOrReplay() {
        if (state.value.isFinished) restart() else play()
    }

    /** Loads the current video again (after an error), from where it stood. */
    fun reload() {
        val current = state.value
        if (current.videoItem.id.isNullOrBlank()) return
        val position = seekPosition.value
        load(current.videoItem, current.clip)
        if (position > 0) seekTo(position)
        play()
    }

    /**
     * A link in the description was tapped: a time ("1:02:03", "12:34" or seconds) seeks the
     * video there and plays it.
     */
    fun handlePositionLinkClick(link: String) {
        val positionMs = parsePositionLink(link) ?: return
        AppLogger.logDebug("VideoPlayerController", "handlePositionLinkClick(): $link -> $positionMs")
        seekTo(positionMs)
        play()
    }

    /** Lets go of the player for good (the app is leaving): the video stops and the service is dropped. */
    fun release() {
        close()
        attachService(null)
    }

    fun onVideoEnded() {
        lastTimestampMs = seekPosition.value
        state.value = state.value.copy(isPlaying = false, isFinished = true)
        stopProgress()
        eventFlow.tryEmit(Event.VideoEnded(state.value.videoItem.id ?: ""))
    }

    /** Closes the player: the video stops and the state says closed. */
    fun close() {
        playerService?.pause()
        playerService?.stop()
        pendingUrl = null
        stopProgress()
        state.value = state.value.copy(isClosed = true, isPlaying = false)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        state.value = state.value.copy(isPlaying = isPlaying)
        onPlayingChanged?.invoke(isPlaying)
        if (isPlaying) startProgress() else stopProgress()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val buffering = playbackState == Player.STATE_BUFFERING
        onBufferingChanged?.invoke(buffering)
        when (playbackState) {
            Player.STATE_READY -> {
                val duration = playerService?.getDuration() ?: 0L
                state.value = state.value.copy(
                    isInitializing = false,
                    isLoading = false,
                    isJumpLoading = false,
                    videoDuration = if (duration > 0) duration else state.value.videoDuration,
                )
            }
            Player.STATE_BUFFERING -> state.value = state.value.copy(isJumpLoading = !state.value.isInitializing)
            Player.STATE_ENDED -> onVideoEnded()
            else -> {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logError("VideoPlayerController", "onPlayerError(): ${error.errorCodeName}", error)
        state.value = state.value.copy(isLoading = false, isInitializing = false, isPlaying = false, errorGettingVideoUrl = error.errorCode)
    }

    /** The playing video's size, as the player reports it, goes to the video sheet (VideoSizeChangedHandler). */
    var onVideoSize: ((com.google.android.exoplayer2.video.VideoSize) -> Unit)? = null

    override fun onVideoSizeChanged(videoSize: com.google.android.exoplayer2.video.VideoSize) { onVideoSize?.invoke(videoSize) }

    /** Follows the position while playing; a clip ends at its own end time. */
    private fun startProgress() {
        if (progressJob?.isActive == true) return
        startSessionChecks()
        progressJob = coroutineScope.launch {
            while (isActive) {
                val service = playerService
                if (service != null && service.getSourceName() == pendingUrl) {
                    seekPosition.value = service.getCurrentPosition()
                }
                val end = originalClipTimeEnd
                if (end != null && end > 0 && seekPosition.value >= end) {
                    playerService?.pause()
                    onVideoEnded()
                    break
                }
                if (!isViewCounted && seekPosition.value >= WATCHED_AFTER_MS) {
                    isViewCounted = true
                    eventFlow.tryEmit(Event.VideoWatched(state.value.videoItem, seekPosition.value))
                }
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    private fun stopProgress() {
        progressJob?.cancel()
        progressJob = null
        sessionJob?.cancel()
        sessionJob = null
    }

    /**
     * While the video plays, the playing session is checked against the device limit at start and
     * then every SESSION_INTERVAL_MS; checkDeviceLimit pauses the video when the limit is reached.
     */
    private fun startSessionChecks() {
        if (sessionJob?.isActive == true) return
        sessionJob = coroutineScope.launch {
            var withVideoId = hasPausedExplicitlyByUser
            while (isActive) {
                checkDeviceLimit(withVideoId)
                withVideoId = false
                delay(SESSION_INTERVAL_MS)
            }
        }
    }

    private companion object {
        const val PROGRESS_INTERVAL_MS = 500L
        const val SESSION_INTERVAL_MS = 60_000L
        const val WATCHED_AFTER_MS = 10_000L
    }
}

/** Milliseconds of a time link ("h:mm:ss", "m:ss" or seconds), or null when link is no time. */
internal fun parsePositionLink(link: String): Long? {
    val parts = link.trim().removePrefix("#").split(':')
    if (parts.isEmpty() || parts.size > 3) return null
    var seconds = 0L
    for (part in parts) {
        val value = part.trim().toLongOrNull() ?: return null
        if (value < 0) return null
        seconds = seconds * 60 + value
    }
    return seconds * 1000L
}
