/*
 * Drives audio playback of album tracks through a player that lives in a started service, and
 * exposes Compose state (playerState, positionMs, loadCount, stateCode) for the UI to read. load()
 * fetches the track's metadata, starts or reuses the service, and waits for its player. It hands
 * over a new media item only when the url has changed, then plays unless a pause arrived in the
 * meantime. As the player's listener, the controller turns player callbacks into state changes and
 * runs a progress timer that refreshes position and duration and can force the end event. At the
 * end of a track, canAutoAdvance decides between replaying and completing. close() tears the
 * service down, and checkDeviceLimit keeps the playing session id in step with the server.
 */
package com.garbetor.syc.presentation.audio.audio_player

import kotlinx.coroutines.flow.Flow
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.compose.runtime.mutableStateOf
import api.result.ApiResult
import app.model.AudioAlbumItem
import app.model.AudioTrack
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.garbetor.syc.domain.usecase.audio.GetTrackMetadataUseCase
import com.garbetor.syc.domain.usecase.video.CheckPlayingSessionUseCase
import com.garbetor.syc.domain.usecase.video.VideoIncreaseViewCountUseCase
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.InfinitiveTimer
import com.garbetor.syc.utils.selectIf
import com.garbetor.syc.utils.orZero
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.format.AppLogger
import app.player2.AudioPlayerState
import app.intents.Sourced
import app.storage.ReadStore
import app.storage.StoreWriter
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.sessionId

/**
 * The controller registers itself as a listener on the service's player. The startService lambda
 * supplies the service. canAutoAdvance is asked at the end of a track whether to replay, and
 * onCompleted runs when it answers false or is null. mediaButtonHandler is installed on the
 * service's media session connector, and a null handler reports every event as unhandled.
 */
class AudioPlayerController(
    private val scope: CoroutineScope,
    private val trackMetadataUseCase: GetTrackMetadataUseCase,
    private val checkSessionUseCase: CheckPlayingSessionUseCase,
    dataStore: ReadStore,
    viewCountUseCase: VideoIncreaseViewCountUseCase,
    storeWriter: StoreWriter,
    private val sessionFlow: Flow<Sourced>,
    private val startService: suspend () -> AudioPlayerService,
    private var canAutoAdvance: (suspend (AudioAlbumItem, AudioTrack) -> Boolean)? = null,
    private var onCompleted: (() -> Unit)? = null,
    private var onStopped: (() -> Unit)? = null,
    /**
     * Returns true if a media-button event was consumed and handled.
     */
    private val mediaButtonHandler: ((Intent) -> Boolean)? = null,
) : Player.Listener {

    /**
     * Single holder of the UI state. Every change writes a modified copy, and the state getter
     * reads it.
     */
    val playerState = mutableStateOf(AudioPlayerState())

    private var playerService: AudioPlayerService? = null
    /**
     * Written by timer ticks and seek(), and reset to 0 by load, replay and close.
     */
    val positionMs = mutableStateOf(0L)
    /**
     * Incremented once for each load that reaches the player step, including loads that keep the
     * same url.
     */
    val loadCount = mutableStateOf(0L)
    /**
     * Set to 0 when a load begins and back to 400 only when load() finishes its play step. Early
     * returns and the catch leave it at 0.
     */
    val stateCode = mutableStateOf(400)

    /**
     * Started only from onIsPlayingChanged. Stopped on a user pause, on completion and on close.
     */
    private var sessionTimer = SessionTimer(this, scope, 30000L)

    /**
     * Set by pause() so that an in-flight load() ends without calling play(). load() clears it
     * when it starts and again after its play step.
     */
    private var pauseRequested = false

    /**
     * True only between a background-time pause of playing audio and the next foregrounding.
     */
    private var resumeOnForeground = false

    /**
     * Only the latest load runs: a new load() or close() cancels the previous one.
     */
    private var loadJob: Job? = null
    /**
     * Set just before an auto replay so that the resulting play start does not start the session
     * timer. Cleared on the next isPlaying=true.
     */
    private var replayPending = false
    private var progressTimer: InfinitiveTimer? = null
    /**
     * Set when the player reports BUFFERING, and recomputed from the player in onIsPlayingChanged.
     */
    private var isBuffering = false
    /**
     * Set to true by pause(fromUser = true).
     */
    @JvmField var userPaused = false
    /**
     * 0 means the end has not been seen, a positive value is the time the position was first seen
     * at the end, and -1 means the forced end already fired. It goes back to 0 whenever the end
     * conditions lapse.
     */
    private var reachedEndTimeMs = 0L

    fun load(album: AudioAlbumItem, trackItem: AudioTrack) {
        AppLogger.logDebug("AudioPlayerCtl", "load(): ${trackItem.title}")
        loadJob?.cancel()
        loadJob = scope.launch(Dispatchers.Main) {
            // Any pause() that happened before this coroutine started is discarded here. Only
            // pauses made while metadata or the service is awaited are honoured.
            pauseRequested = false
            stateCode.value = 0
            positionMs.value = 0L
            // Converts the duration from seconds to milliseconds, for example 215 becomes 215000.
            // The player's own duration may replace it later, in correctVideoEndedStatusIfNeeded.
            playerState.value = playerState.value.copy(
                album = album,
                currentTrack = trackItem,
                trackDuration = (trackItem.duration * 1000f).toLong(),
                isInitializing = true,
                isLoading = true,
                errorGettingTrackUrl = null,
            )

            // One of three outcomes: a usable url, an error code from the failure, or the fixed
            // code 10001 for any other result. Every path except the first ends the load before a
            // service is touched.
            when (val result = trackMetadataUseCase.invoke(trackItem.id)) {
                is ApiResult.Success -> {
                    AppLogger.logDebug("AudioPlayerCtl", "load(): isActive1=$isActive - ${trackItem.title}")
                    // A newer load() or close() may have cancelled this job while the metadata
                    // call was suspended. Returning keeps that stale result out of the state.
                    if (!isActive) return@launch

                    val data = result.data

                    // Compared with false so that a null playable counts as available.
                    if (data.playable == false) {
                        // An unplayable track is reported with a fixed error code, and no service
                        // is started.
                        playerState.value = playerState.value.copy(
                            isInitializing = false,
                            isLoading = false,
                            errorGettingTrackUrl = 20943178,
                        )
                        return@launch
                    }
                    // A missing url becomes an empty string. isSameUrl below compares this value
                    // with the service's currentTrackUrl.
                    playerState.value = playerState.value.copy(
                        drmToken = data.drmToken,
                        trackUrl = data.url ?: "",
                    )
                }

                is ApiResult.Failure -> {
                    AppLogger.logWarning("AudioPlayerCtl", "load(): Failure: $result - ${trackItem.title}")
                    // The failure's own code is shown. isInitializing stays true here, so
                    // onIsPlayingChanged keeps skipping state updates until a later READY or a new
                    // load.
                    playerState.value = playerState.value.copy(
                        isLoading = false,
                        errorGettingTrackUrl = result.errCode,
                    )
                    return@launch
                }

                else -> {
                    AppLogger.logWarning("AudioPlayerCtl", "load(): Other Failure - ${trackItem.title}")
                    playerState.value = playerState.value.copy(
                        isLoading = false,
                        errorGettingTrackUrl = 10001,
                    )
                    return@launch
                }
            }

            try {
                // The service is started only on the first load or after close() has nulled it,
                // and it is reused otherwise.
                playerService = playerService ?: startService()

                // Wait up to 30 seconds for the service to create its player
                withContext(Dispatchers.IO) {
                    var waitedMs = 0L
                    while (playerService?.player == null && waitedMs < 30000L) {
                        if (waitedMs == 0L) {
                            AppLogger.logDebug("AudioPlayerCtl", "load(): Wait for exoPlayer... - ${trackItem.title}")
                        }
                        delay(100L)
                        waitedMs += 100
                    }
                    if (waitedMs != 0L) {
                        AppLogger.logDebug(
                            "AudioPlayerCtl",
                            "load(): Wait for exoPlayer: Done. exo=${playerService?.player?.hashCode()}, isActive=$isActive - ${trackItem.title}"
                        )
                    }
                }
                // Cancellation during the wait stops the load before the player is touched.
                if (!isActive) return@launch

                val service = playerService
                val player = service?.player
                // The player is still missing after the 30 s wait, so the load is reported with
                // code 10002.
                if (player == null) {
                    playerState.value = playerState.value.copy(isLoading = false, errorGettingTrackUrl = 10002)
                    return@launch
                }
                // currentTrackUrl holds the url of the item last handed to the player. If it matches,
                // the player already has this track, so setMediaItem is skipped.
                val isSameUrl = service?.currentTrackUrl == state.trackUrl

                // These fields are what onTimerTick, correctVideoEndedStatusIfNeeded and restart()
                // compare against, so they must be updated on every load, including same-url
                // loads.
                playerService?.currentAlbum = state.album
                playerService?.currentTrack = state.currentTrack
                playerService?.currentTrackUrl = state.trackUrl
                if (playerService != null) {
                    // The token is read here but not handed to the service
                    state.drmToken
                }

                loadCount.value++

                player.addListener(this@AudioPlayerController)
                // Media-button intents go to mediaButtonHandler. Its result tells the connector
                // whether the event was handled.
                playerService?.mediaSessionConnector?.setMediaButtonEventHandler { _, intent ->
                    mediaButtonHandler?.invoke(intent) ?: false
                }

                // A new url builds an HLS item (mime type application/x-mpegURL) with the album
                // and track metadata. A Widevine license config is added only for a non-blank DRM
                // token, and the token is appended to the license url.
                if (!isSameUrl) {
                    val drmToken = state.drmToken
                    val mediaItem = MediaItem.Builder()
                        .setUri(state.trackUrl)
                        .apply {
                            if (!drmToken.isNullOrBlank()) {
                                setDrmConfiguration(
                                    MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                                        .setLicenseUri(
                                            "https://license-server.example/api-1.0/license-server?drm_type=widevines&auth_token=" +
                                                    (state.drmToken ?: "")
                                        )
                                        .build()
                                )
                            }
                        }
                        .setMediaMetadata(
                            MediaMetadata.Builder()
                                .setAlbumTitle(album.title)
                                .setAlbumArtist(album.artist?.name)
                                .setTitle(trackItem.title)
                                .setArtist(album.artist?.name)
                                .setDescription(album.description)
                                .setDisplayTitle(trackItem.title)
                                .apply { album.coverUrl?.let { setArtworkUri(Uri.parse(it)) } }
                                .build()
                        )
                        .setMimeType("application/x-mpegURL")
                        .build()
                    player.setMediaItem(mediaItem)

                    // Sets the media session metadata. A failure here is only logged, so the load
                    // still goes on to play.
                    try {
                        playerService?.mediaSessionConnector?.mediaSession?.setMetadata(
                            MediaMetadataCompat.Builder()
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album.title)
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, album.artist?.name)
                                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, album.artist?.name)
                                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, trackItem.title)
                                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, album.coverUrl)
                                .build()
                        )
                    } catch (e: Exception) {
                        AppLogger.logError("AudioPlayerCtl", "setMetadata", e)
                    }
                } else {
                    // With an unchanged item the player emits no state transitions, so READY is
                    // reported directly to clear the loading flags. If it is already playing, the
                    // isPlaying callback is replayed to start the progress and session timers.
                    onPlayerStateChanged(!pauseRequested, Player.STATE_READY)
                    if (player.isPlaying) onIsPlayingChanged(true)
                }

                try {
                    // A failure to enter foreground mode is logged and does not stop playback.
                    playerService?.setForegroundMode(true)
                } catch (e: Exception) {
                    AppLogger.logError("AudioPlayerCtl", "service?.setForegroundMode(true)", e)
                }

                AppLogger.logDebug(
                    "AudioPlayerCtl",
                    "load(): Loading & setMediaItem. Done. pauseRequested=$pauseRequested - ${trackItem.title}"
                )

                // A pause() that arrives during load sets pauseRequested, so the track loads
                // without starting. The flag is cleared once load() has honoured it.
                // A player left idle by an earlier playback error is prepared again for this attempt.
                if (player.playerError != null) player.prepare()
                if (!pauseRequested)
                    player.play()
                pauseRequested = false
                // Marks the load as complete. Only this path restores 400.
                stateCode.value = 400
            } catch (e: Exception) {
                AppLogger.logError("AudioPlayerCtl", "Failed to start audio service!", e)
                // The state is not touched once the job is cancelled. Otherwise the failure is
                // reported with the same code as an unrecognised metadata result.
                if (isActive) playerState.value = playerState.value.copy(isInitializing = false, isLoading = false, errorGettingTrackUrl = 10001)
            }
        }
    }

    /**
     * Called by the player and also directly by load() for same-url loads. The playWhenReady
     * argument is not used, and only the playback state decides what happens.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        when (playbackState) {
            // A drop to IDLE re-prepares the player, except after a playback error, which is reported.
            Player.STATE_IDLE -> {
                AppLogger.logDebug("AudioPlayerCtl", "onPlayerStateChanged(): IDLE - ${state.currentTrack.title}")
                if (playerService?.player?.playerError == null) playerService?.player?.prepare()
                else updateState(state.copy(isInitializing = false, isLoading = false, errorGettingTrackUrl = 10001))
            }
            Player.STATE_BUFFERING -> {
                AppLogger.logDebug("AudioPlayerCtl", "onPlayerStateChanged(): BUFFERING - ${state.currentTrack.title}")
                // Only the loading flag is set here. The flag is cleared by READY or by isPlaying
                // turning true.
                updateState(state.copy(isLoading = true))
                isBuffering = true
            }
            Player.STATE_READY -> {
                AppLogger.logDebug("AudioPlayerCtl", "onPlayerStateChanged(): READY - ${state.currentTrack.title}")
                // READY clears the loading flags but leaves isPlaying to onIsPlayingChanged.
                updateState(state.copy(isInitializing = false, isLoading = false))
            }
            Player.STATE_ENDED -> {
                AppLogger.logDebug("AudioPlayerCtl", "onPlayerStateChanged(): ENDED - ${state.currentTrack.title}")
                // The same path is also reached from the timer's forced-end check.
                onVideoEnded()
            }
        }
    }

    /**
     * Decides at the end of a track between replaying and completing. It returns at once if the
     * state is already finished.
     */
    private fun onVideoEnded() {
        AppLogger.logDebug("AudioPlayerCtl", "onVideoEnded(): isFinished=${state.isFinished}")

        if (state.isFinished) return
        // canAutoAdvance is suspending and runs on Default. Both outcomes switch back to Main
        // before touching the player or the state, and a null callback counts as false.
        scope.launch(Dispatchers.Default) {
            val canProceedNext =
                canAutoAdvance?.invoke(state.album, state.currentTrack)
                    ?: false

            if (canProceedNext) {
                launch(Dispatchers.Main) {
                    // Flagged before doReplay so that onIsPlayingChanged does not start the
                    // session timer for this resume.
                    replayPending = true
                    doReplay(false)
                }
            } else {
                launch(Dispatchers.Main) {
                    // Completion marks the state finished and stopped, stops both timers and then
                    // notifies onCompleted.
                    updateState(
                        state.copy(
                            isPlaying = false,
                            isFinished = true,
                        )
                    )
                    startOrStopProgressTimer(isPlaying = false)
                    sessionTimer.stop()
                    onCompleted?.invoke()
                }
            }
        }
    }

    // ============================================================
    //                        Public Functions
    // ============================================================
    val state: AudioPlayerState
        get() = playerState.value

    /**
     * Replaces the whole state. Callers build newState from a copy of the current state.
     */
    fun updateState(newState: AudioPlayerState) {
        playerState.value = newState
    }

    /**
     * Resumes an existing player, re-preparing it first if it holds an error. With no player,
     * because nothing was loaded yet or after close(), the current track is loaded again. A blank
     * track id does nothing.
     */
    fun play() {
        AppLogger.logDebug("AudioPlayerCtl", "play(): ${state.currentTrack.title}")

        if (playerService?.player != null) {
            runOnMain {
                if (playerService?.player?.playerError != null) playerService?.player?.prepare()
                playerService?.player?.play()
                try {
                    playerService?.setForegroundMode(true)
                } catch (e: Exception) {
                    AppLogger.logError("AudioPlayerCtl", "play(): service?.setForegroundMode(true)", e)
                }
            }
        } else {
            if (state.currentTrack.id.isNotBlank()) {
                load(state.album, state.currentTrack)
            }
        }
    }

    /**
     * pauseRequested makes an in-flight load() skip play(). Only a user pause stops the session
     * timer and leaves foreground mode. isPlaying is cleared at once instead of waiting for the
     * player's callback.
     */
    fun pause(fromUser: Boolean = false) {
        AppLogger.logDebug("AudioPlayerCtl", "pause(): fromUser=$fromUser - ${state.currentTrack.title}")
        pauseRequested = true

        runOnMain {
            playerService?.player?.pause()
        }

        if (fromUser) {
            userPaused = true
            sessionTimer.stop()
            try {
                playerService?.setForegroundMode(false)
            } catch (e: Exception) {
                AppLogger.logError(
                    "AudioPlayerCtl", "pause(): service?.setForegroundMode(false)", e
                )
            }
        }

        playerState.value = playerState.value.copy(isPlaying = false)
    }

    /**
     * Accepts positions from 0 to trackDuration inclusive. With trackDuration 215000, seek(215000)
     * goes through, while seek(-1) and seek(215001) are ignored.
     */
    fun seek(pos: Long) {
        if (pos < 0) return
        if (pos > state.trackDuration) return
        AppLogger.logDebug("AudioPlayerCtl", "seek(): pos=$pos - ${state.currentTrack.title}")

        runOnMain {
            // positionMs is set before the player seeks so the UI shows the new position
            // immediately.
            positionMs.value = pos
            playerService?.player?.seekTo(pos)
        }
    }

    /**
     * Rewinds the current item and resumes it without reloading. trackView is only logged.
     */
    private fun doReplay(trackView: Boolean) {
        AppLogger.logDebug("AudioPlayerCtl", "doReplay(): trackView=$trackView - ${state.currentTrack.title}")
        runOnMain {
            playerState.value = playerState.value.copy(
                isFinished = false,
            )

            positionMs.value = 0L
            playerService?.player?.seekTo(0L)
            // play() runs inline here, because runOnMain is already on the main thread.
            play()
        }
    }

    /**
     * While playing, the track restarts in place. Otherwise it is replayed in place if the service
     * still holds the same track id, and fully reloaded if not.
     */
    fun restart() {
        if (state.isPlaying) {
            pause(false)
            seek(0L)
            play()
        } else {
            val service = playerService
            val player = service?.player

            if (player != null) {
                val currentMetadata = service?.currentTrack

                if (currentMetadata?.id == state.currentTrack.id) {
                    doReplay(true)
                    return
                }
            }
            load(state.album, state.currentTrack)
        }
    }

    /**
     * Backgrounding pauses only audio that is playing, and remembers to resume it. Foregrounding
     * resumes only in that case and then clears the flag. isClosed mirrors the background state,
     * and the forced-end check is skipped while it is set.
     */
    fun setBackgrounded(backgrounded: Boolean) {
        val current = state
        if (backgrounded) {
            if (current.isPlaying) {
                resumeOnForeground = true
                pause(fromUser = false)
            }
        } else {
            if (!current.isPlaying && resumeOnForeground) play()
            resumeOnForeground = false
        }
        playerState.value = playerState.value.copy(isClosed = backgrounded)
    }

    /**
     * Ends playback for good: the load and the timers stop, position and state are cleared, the
     * player is detached from this controller, and the service releases its player and stops.
     * The next load() starts the service again.
     */
    fun close() {
        AppLogger.logDebug("AudioPlayerCtl", "close()")
        loadJob?.cancel()
        // Being a user pause, this also sets userPaused, stops the session timer and leaves
        // foreground mode before the service goes away.
        pause(fromUser = true)
        startOrStopProgressTimer(isPlaying = false)
        sessionTimer.stop()
        positionMs.value = 0L
        updateState(AudioPlayerState())
        val service = playerService
        // The controller detaches from the player before the service releases it, so later player
        // events no longer reach this controller.
        service?.player?.removeListener(this)
        service?.mediaSessionConnector?.setMediaButtonEventHandler(null)
        service?.let {
            it.releaseResources()
            it.stopSelf()
            it.applicationContext.stopService(Intent(it.applicationContext, AudioPlayerService::class.java))
        }
        // Clearing the reference makes the next play() or load() start a new service.
        playerService = null
        pauseRequested = false
        replayPending = false
        resumeOnForeground = false
        reachedEndTimeMs = 0L
    }

    // ============================================================
    //                     Private Functions
    // ============================================================
    private fun runOnMain(block: () -> Unit) {
        // Compares thread ids with the main looper's thread. Off the main thread the block is
        // posted and runs later, so the caller returns before the player has acted.
        val isMain = java.lang.Thread.currentThread().id == Looper.getMainLooper().thread.id
        if (isMain) {
            block()
        } else {
            scope.launch(Dispatchers.Main) { block() }
        }
    }

    /* Player.Listener implementations */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Recomputed from the player so that a pause caused by buffering is told apart from a real
        // pause.
        isBuffering = playerService?.player?.playbackState == Player.STATE_BUFFERING
        AppLogger.logDebug(
            "AudioPlayerCtl",
            "onIsPlayingChanged($isPlaying): isBuffering=$isBuffering - ${state.currentTrack.title}"
        )

        // State is left untouched while isInitializing is set, but the progress timer below still
        // follows isPlaying.
        if (!playerState.value.isInitializing) {
            playerState.value = playerState.value.copy(
                isPlaying = isPlaying,
                isLoading = if (isPlaying) false else playerState.value.isLoading,
                isFinished = if (isPlaying) false else playerState.value.isFinished,
            )
        }

        startOrStopProgressTimer(isPlaying)

        if (isPlaying) {
            // The session timer starts only on a real play start, not on resuming from buffering
            // or an auto replay, and never twice.
            if (!isBuffering && !replayPending) {
                if (!sessionTimer.isRunning)
                    sessionTimer.start()
            }

            isBuffering = false
            replayPending = false
        }
    }

    /**
     * Each start first stops the previous timer, so at most one timer is active. The new timer
     * gets 100 ms, a stop check that is true once isPlaying is false, and two callbacks. Each
     * callback switches to Main and then calls onTimerTick or correctVideoEndedStatusIfNeeded.
     */
    private fun startOrStopProgressTimer(isPlaying: Boolean) {
        AppLogger.logDebug(
            "AudioPlayerCtl", "startOrStopProgressTimer(): isPlaying=$isPlaying - ${state.currentTrack.title}"
        )
        if (isPlaying) {
            progressTimer?.running = false
            val timer = InfinitiveTimer(
                scope,
                100L,
                {
                    val stopped = !playerState.value.isPlaying
                    if (stopped) AppLogger.logDebug("AudioPlayerCtl", "InfinitiveTimer.shouldStop(): Stopped")
                    stopped
                },
                {
                    launch(Dispatchers.Main) {
                        onTimerTick()
                    }
                },
                {
                    launch(Dispatchers.Main) {
                        correctVideoEndedStatusIfNeeded()
                    }
                },
            )
            progressTimer = timer
            timer.start()
        } else {
            progressTimer?.running = false
            progressTimer = null
        }
    }

    /**
     * Updates the position only while the service holds this state's url, so a stale player cannot
     * move the position of a newer track. A null position becomes 0.
     */
    private fun onTimerTick() {
        if (playerService?.currentTrackUrl == state.trackUrl) {
            positionMs.value = playerService?.player?.currentPosition.orZero()
        }
    }

    // Refreshes position and duration, and fires the ended event when the position
    // stays at or past the duration for 10 seconds while playing and not buffering
    private fun correctVideoEndedStatusIfNeeded() {
        // Nothing is done while the service holds another track's url.
        if (playerService?.currentTrackUrl != state.trackUrl) return

        if (state.currentTrack.id == playerService?.currentTrack?.id) {
            positionMs.value = playerService?.player?.currentPosition.orZero()
        }

        // Takes the player's duration when it differs. A non-positive value, such as an unknown
        // duration, keeps the duration taken from the metadata.
        if (state.trackDuration != playerService?.player?.contentDuration.orZero()) {
            if (state.currentTrack.id == playerService?.currentTrack?.id) {
                val current = playerState.value
                val duration = playerService?.player?.contentDuration.orZero()
                updateState(
                    current.copy(
                        trackDuration = if (duration <= 0L) state.trackDuration else duration
                    )
                )
            }
        }

        val totalDuration = playerService?.player?.contentDuration.orZero()

        // Example: totalDuration 215000 and position 215000 first seen at time 1000 set
        // reachedEndTimeMs to 1000. At time 11000 the gap reaches 10000 and the end fires, and -1
        // then blocks repeats until the conditions lapse.
        if (totalDuration > 0L && positionMs.value >= totalDuration && !state.isFinished && state.isPlaying) {
            val buffering = playerService?.player?.playbackState == Player.STATE_BUFFERING
            if (!buffering && !state.isClosed) {
                AppLogger.logDebug(
                    "AudioPlayerCtl", "correctVideoEndedStatusIfNeeded(): position=${positionMs.value}, totalDuration=$totalDuration, reachedEndTime=$reachedEndTimeMs"
                )

                val currentTimeMs = System.currentTimeMillis()
                if (reachedEndTimeMs == 0L) reachedEndTimeMs = currentTimeMs

                if (currentTimeMs - reachedEndTimeMs >= 10000L && reachedEndTimeMs > 0) {
                    reachedEndTimeMs = -1
                    AppLogger.logWarning(
                        "AudioPlayerCtl", "correctVideoEndedStatusIfNeeded(): Force fire VideoEnded event!!"
                    )
                    onVideoEnded()
                }
            } else {
                reachedEndTimeMs = 0L
            }
        } else {
            reachedEndTimeMs = 0L
        }
    }

    /**
     * Runs on the scope's default dispatcher. With a session id it checks the session and may
     * block playback. Without one it only asks for a new session id. Errors are logged and leave
     * the state unchanged.
     */
    fun checkDeviceLimit(increaseViewCount: Boolean) {
        scope.launch {
            val videoId = state.currentTrack.id
            val oldSessionId = playerState.value.playingSessionId

            AppLogger.logInfo(
                "AudioPlayerCtl",
                "checkAndScheduleDeviceLimitation(): sessionId=$oldSessionId, videoId=$videoId, incVideoId=$increaseViewCount",
            )

            try {
                if (oldSessionId != null) {
                    val response = checkSessionUseCase(
                        selectIf(increaseViewCount, videoId, null) ?: "", oldSessionId
                    )

                    // Only a non-null response that is not ok blocks playback, and a null response
                    // counts as allowed. The pause is not a user pause, and the dialog flag is
                    // written only once.
                    val okToPlay = !(response != null && !response.isOk())
                    if (!okToPlay) {
                        pause()
                        if (!playerState.value.shouldShowSessionsLimitationReachedDialog) {
                            playerState.value = playerState.value.copy(
                                shouldShowSessionsLimitationReachedDialog = true
                            )
                        }
                    }

                    val newSessionId = response?.sessionId
                    // A null or unchanged session id from the response keeps the stored one.
                    if (newSessionId != null && newSessionId != oldSessionId) {
                        playerState.value = playerState.value.copy(
                            playingSessionId = newSessionId
                        )
                    }

                    AppLogger.logInfo(
                        "AudioPlayerCtl",
                        "checkAndScheduleDeviceLimitation(): checked: $response, inputSessionId=$oldSessionId, vid=$videoId, okToPlay=$okToPlay",
                    )
                } else {
                    // Asks with an empty session id and stores whatever id comes back, including
                    // null.
                    val response = checkSessionUseCase(videoId, "")

                    val sessionId = response?.sessionId

                    AppLogger.logDebug(
                        "AudioPlayerCtl",
                        "checkAndScheduleDeviceLimitation(): Retrieved sessionId: $sessionId, vid=$videoId",
                    )

                    if (sessionId != playerState.value.playingSessionId) {
                        playerState.value = playerState.value.copy(
                            playingSessionId = sessionId
                        )
                    }
                }
            } catch (e: Exception) {
                AppLogger.logError(
                    "AudioPlayerCtl", "checkAndScheduleDeviceLimitation() - error: ${e.message}", e
                )
            }
        }
    }

    /**
     * Only logs the error. The player's later IDLE state reaches onPlayerStateChanged, which finds
     * playerError set and reports code 10001.
     */
    override fun onPlayerError(error: PlaybackException) {
        AppLogger.logWarning(
            "AudioPlayerCtl",
            "onPlayerError(): ${error::class.java.simpleName}: code=${error.errorCode}, " +
                    "codeName=${error.errorCodeName}, timestampMs=${error.timestampMs}",
        )
    }
}
