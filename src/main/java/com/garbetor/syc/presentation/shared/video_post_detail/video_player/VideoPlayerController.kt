package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import app.format.AppLogger
import app.intents.Sourced
import app.model.VideoItem
import app.player.VideoPlayerState
import app.playlist.Subtitle
import app.playlist.VideoUrlData
import app.storage.StoreWriter
import com.garbetor.syc.domain.usecase.video.CheckPlayingSessionUseCase
import com.garbetor.syc.domain.usecase.video.VideoSetLastUsedSubtitleLanguageCodeUseCase
import com.garbetor.syc.domain.usecase.video_timestamps.VideoTimestampUpdateUseCase
import com.garbetor.syc.presentation.common.utils.Timer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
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
 * views, drives the bound VideoPlayerService through the player's pieces (loadMediaItem,
 * pausePlayer, seekPlayer, the progress tick, ...), keeps the playing session within the device
 * limit while a video plays and records a watched video in the account's watch history.
 */
class VideoPlayerController(
    val checkPlayingSessionUseCase: CheckPlayingSessionUseCase,
    /** The preferences' writer: the controls' auto-play switch is stored through it (persistAutoPlay). */
    val setPrefValueUseCase: StoreWriter,
    /** Keeps the language of the captions chosen last (saveSubtitleLanguage). */
    val setSubtitleLanguageUseCase: VideoSetLastUsedSubtitleLanguageCodeUseCase,
    /** Records where a watched video stands in the account's watch history (put-watch-history). */
    val videoTimestampUpdateUseCase: VideoTimestampUpdateUseCase,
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

    /**
     * The progress tick's stall mark (StartOrStopProgressTimerJob): when the position began to
     * stand at the end without the player being ready, -1 once that end is reported, 0 otherwise.
     */
    var lastTimestampMs: Long = 0L

    /** The video has played to its end since it was loaded (a loop's replay keeps it so). */
    var hasEnded: Boolean = false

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
    private var controlsHideJob: Job? = null

    /** The controls' hide delay (ControllerHideDelayJob); at its end ControllerTimerEndJob hides them. */
    private val controlsHideTimer = Timer(object : Timer.TimerListener {
        override fun onStart() {}
        override fun onFinish() {
            coroutineScope.launch { ControllerTimerEndJob(this@VideoPlayerController)() }
        }
    })

    fun getState(): VideoPlayerState = state.value

    @Composable
    fun ObserveEvents(onEvent: (Event) -> Unit) {
        val handleEvent by rememberUpdatedState(HandleEventAdapter(onEvent))
        LaunchedEffect(this) {
            events.collect { handleEvent(it, null) }
        }
    }

    /** Runs the player's pieces at once, on the caller's thread (they don't wait on anything). */
    private fun runPieces(block: suspend CoroutineScope.() -> Unit) {
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = block)
    }

    fun currentState(): VideoPlayerState = state.value

    fun isPlaying(): Boolean = state.value.isPlaying

    fun isFinished(): Boolean = state.value.isFinished

    /** Start of the clip inside its original video, in ms; null when no clip plays. */
    val originalClipTimeStart: Long?
        get() = state.value.clip?.clip?.originalClipTimeStart?.let { (it * 1000).toLong() }

    /** Takes the bound service (or null when it goes away) and plays the current source on it. */
    fun attachService(service: VideoPlayerService?) {
        if (playerService === service) return
        playerService?.removePlayerListener(this)
        playerService = service
        if (service == null) {
            stopProgress()
            return
        }
        service.addPlayerListener(this)
        FloatingModeJob(this, state.value.isMuted)(coroutineScope)
        service.setPlaybackSpeed(state.value.currentPlaybackSpeed)
        val url = state.value.videoUrl
        if (url.isNotBlank() && service.getSourceName() != url) {
            runPieces { startSource(service, url) }
        }
    }

    /** Loads a video (or a clip of it) and starts it when the service is bound; urlData gives its stream and captions. */
    fun load(videoItem: VideoItem, clip: VideoItem? = null, urlData: VideoUrlData? = null) {
        val url = urlData?.url?.takeIf { it.isNotBlank() } ?: (clip ?: videoItem).videoUrl ?: ""
        AppLogger.logDebug("VideoPlayerController", "load(): video=${videoItem.id}, clip=${clip?.id}")
        stopProgress() // the video that played keeps its place in the history
        isViewCounted = false
        hasEnded = false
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
        if (url.isNotBlank()) runPieces { startSource(service, url) }
    }

    private fun originalClipStart(clip: VideoItem?): Long =
        clip?.clip?.originalClipTimeStart?.let { (it * 1000).toLong() } ?: 0L

    /**
     * Loads url on service (loadMediaItem, which lets go of this listener: it listens again) at the
     * position held (restoreSeekPosition); it plays unless paused.
     */
    private suspend fun startSource(service: VideoPlayerService, url: String) {
        loadMediaItem(service, url)
        service.addPlayerListener(this)
        restoreSeekPosition(service)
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
        runPieces { pausePlayer() }
    }

    /** Pauses without it counting as the user's own pause. */
    fun pauseWithFlag() {
        runPieces { pausePlayer() }
    }

    /** The preferences' background videos: the video goes on playing when the app leaves the screen. */
    var isBackgroundPlayEnabled: Boolean = false

    fun pauseByActivity() {
        if (isBackgroundPlayEnabled) return
        if (state.value.isPlaying) pausedByActivity = true
        pauseOnActivityPause()
    }

    /** The camera takes over the screen: the video stops and stays paused until played again. */
    fun pauseForCamera() {
        pause()
    }

    fun togglePlay() {
        if (state.value.isPlaying) pause() else play()
    }

    /**
     * Plays the video (or its clip) again from its start; trackView: the user asked for it (false
     * when an ended video loops, markEndedAndDoReplay).
     */
    fun doReplay(trackView: Boolean) {
        AppLogger.logDebug("VideoPlayerController", "doReplay(): trackView=$trackView")
        lastTimestampMs = 0L
        val start = originalClipStart(state.value.clip)
        seekTo(start)
        state.value = state.value.copy(isFinished = false)
        hasPausedExplicitlyByUser = false
        playerService?.play()
    }

    fun restart() = doReplay(true)

    fun seekTo(positionMs: Long) {
        val target = positionMs.coerceAtLeast(0L)
        seekPosition.value = target
        runPieces { seekPlayer(target) }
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
        scheduleControlsHide()
    }

    /** Shown while the video plays, the controls hide after their delay (which starts over when they show again). */
    private fun scheduleControlsHide() {
        controlsHideJob?.cancel()
        if (!state.value.isControllerVisible || !state.value.isPlaying) return
        controlsHideJob = coroutineScope.launch { ControllerHideDelayJob(controlsHideTimer)() }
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
        if (isMuted) ForegroundServiceStartJob(this)(coroutineScope) else ForegroundServiceStopJob(this)(coroutineScope)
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

    /**
     * The auto-play switch of the controls: the next video starts by itself when this one ends. It
     * is stored as the preferences' setting, which the next video and the preferences screen read.
     */
    fun onAutoPlayChanged(isEnabled: Boolean) {
        state.value = state.value.copy(isAutoPlayEnabled = isEnabled)
        coroutineScope.launch { persistAutoPlay(this, isEnabled) }
    }

    /** Puts subtitle's captions on the video from where it stands; their language is kept for the next video. */
    fun setSubtitle(subtitle: Subtitle?) {
        state.value = state.value.copy(currentSubtitle = subtitle)
        coroutineScope.launch { saveSubtitleLanguage(subtitle) }
        val service = playerService ?: return
        val url = state.value.videoUrl
        if (url.isNotBlank()) runPieces {
            updateSeekPositionIfActive()
            service.stop()
            startSource(service, url)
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
        state.value = state.value.copy(isPlaying = false, isFinished = true)
        stopProgress()
        eventFlow.tryEmit(Event.VideoEnded(state.value.videoItem.id ?: ""))
    }

    /** Closes the player: the video stops and the state says closed. */
    fun close() {
        runPieces { pausePlayer() }
        playerService?.stop()
        pendingUrl = null
        stopProgress()
        state.value = state.value.copy(isClosed = true, isPlaying = false)
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Waiting for data with play on counts as playing: the progress goes on, so that a stall at
        // the end is seen (StartOrStopProgressTimerJob).
        val playing = isPlaying ||
            playerService?.getPlayer()?.let { it.playWhenReady && it.playbackState == Player.STATE_BUFFERING } == true
        val changed = playing != state.value.isPlaying
        state.value = state.value.copy(isPlaying = playing)
        onPlayingChanged?.invoke(playing)
        if (playing) startProgress() else stopProgress()
        if (changed) scheduleControlsHide()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        onIsPlayingChanged(playerService?.isPlaying() == true)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState != Player.STATE_ENDED) onIsPlayingChanged(playerService?.isPlaying() == true)
        val buffering = playbackState == Player.STATE_BUFFERING
        onBufferingChanged?.invoke(buffering)
        when (playbackState) {
            Player.STATE_READY -> {
                state.value = state.value.copy(
                    isInitializing = false,
                    isLoading = false,
                    isJumpLoading = false,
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

    /**
     * Follows the position while playing, a tick each PROGRESS_INTERVAL_MS (StartOrStopProgressTimerJob:
     * the position and length, a clip's end, a stall at the end); a video that has played long
     * enough counts as watched and is recorded in the history.
     */
    private fun startProgress() {
        if (progressJob?.isActive == true) return
        startSessionChecks()
        val tick = StartOrStopProgressTimerJob(this)
        progressJob = coroutineScope.launch {
            while (isActive) {
                tick()
                if (!isViewCounted && seekPosition.value - originalClipStart(state.value.clip) >= WATCHED_AFTER_MS) {
                    isViewCounted = true
                    eventFlow.tryEmit(Event.VideoWatched(state.value.videoItem, seekPosition.value))
                    recordWatchPosition()
                }
                delay(PROGRESS_INTERVAL_MS)
            }
        }
    }

    /** Stops following the position; a watched video that stops (paused, ended, closed or left) keeps its place in the history. */
    private fun stopProgress() {
        val wasPlaying = progressJob?.isActive == true
        progressJob?.cancel()
        progressJob = null
        sessionJob?.cancel()
        sessionJob = null
        if (wasPlaying && isViewCounted) recordWatchPosition()
    }

    /**
     * Records where the video stands in the account's watch history (a guest's is not kept):
     * watched when it has played to its end, with the language of its captions.
     */
    private fun recordWatchPosition() {
        val videoId = state.value.videoItem.id
        if (videoId.isNullOrBlank()) return
        val positionSec = seekPosition.value / 1000f
        val isWatched = hasEnded || state.value.isFinished
        val language = state.value.currentSubtitle?.languageCode ?: ""
        coroutineScope.launch(Dispatchers.IO) {
            val result = videoTimestampUpdateUseCase(videoId, positionSec, isWatched, language)
            AppLogger.logDebug("VideoPlayerController", "recordWatchPosition(): $videoId at $positionSec s, watched=$isWatched: $result")
        }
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
