/*
 * Holds the state of an audio player screen (album, playlist, current track, subscription, drag
 * layout) and passes playback to AudioPlayerController. open() builds the playlist, picks a track
 * and loads it, fetching album details when the album arrives without tracks. The controller calls
 * back into onTrackEnded and the media-button handler, and both lead to the same track-selection
 * logic as next() and previous(). attachToView must run, or the host must report a bound service,
 * before the controller can reach a service. Until attachToView supplies a scope, maximize and
 * minimize do nothing. Shared UI events refresh the subscription or album data only while the
 * player is showing.
 */
package com.garbetor.syc.presentation.audio.audio_player

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.view.KeyEvent
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.domain.usecase.audio.GetAlbumDetailUseCase
import com.garbetor.syc.domain.usecase.audio.GetTrackMetadataUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase
import com.garbetor.syc.domain.usecase.video.CheckPlayingSessionUseCase
import com.garbetor.syc.domain.usecase.video.VideoIncreaseViewCountUseCase
import app.intents.ViewIntent as SharedUiEvent
import app.intents.ViewIntent
import app.intents.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.format.AppLogger
import app.model.AudioAlbumItem
import app.model.AudioTrack
import app.player2.AudioPlayerBinder
import app.player2.AudioPlayerViewModelCleaner
import app.player2.AudioPlayerViewState
import app.player2.DragState
import app.player2.AudioPlayerState as PlayerState
import api.result.ApiResult
import app.storage.ReadStore
import app.storage.StoreWriter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AudioPlayerViewModel(
    private val getAlbumDetailUseCase: GetAlbumDetailUseCase,
    getTrackMetadataUseCase: GetTrackMetadataUseCase,
    checkPlayingSessionUseCase: CheckPlayingSessionUseCase,
    getPrefValue: ReadStore,
    increaseViewCount: VideoIncreaseViewCountUseCase,
    setPrefValueUseCase: StoreWriter,
    private val sharedUiFlow: MutableSharedFlow<UiEvent>,
    private val getCurrentUserUseCase: ProfileGetCurrentUserUseCase,
    private val setUserActivityUseCase: SetUserActivityUseCase,
) : ViewModel() {

    // Properties
    val uiState = mutableStateOf(AudioPlayerViewState())
    /**
     * Progress runs from 0.0 (fully maximized) to 1.0 (fully minimized); updateProgress is the
     * only writer apart from the reset in close.
     */
    private val layoutState = mutableStateOf(DragState())
    /**
     * During a drag the progress lies strictly between 0 and 1, so neither this state nor
     * maximizedState is true.
     */
    val minimizedState = derivedStateOf { layoutState.value.progress >= 1.0f }
    val maximizedState = derivedStateOf { layoutState.value.progress <= 0.0f }
    /**
     * Always true because previous() falls back to restarting the current track.
     */
    val canGoPreviousState = derivedStateOf { true }
    /**
     * Recomputed whenever uiState changes. For example, on the last of three tracks with
     * repeatMode 2 there is no next track, but the repeat clause makes this true.
     */
    val canGoNextState = derivedStateOf {
        val shouldPlayNextTrack = findNextPlayableTrack() != null
        val shouldRepeat = uiState.value.repeatMode > 1 && uiState.value.tracks.size > 1
        shouldPlayNextTrack || shouldRepeat
    }

    // Ext.
    var scope: CoroutineScope? = null
    /**
     * Assigned inside onServiceConnected, so it stays null until a bind has succeeded at least
     * once.
     */
    var unbindService: (() -> Unit)? = null
    /**
     * Supplied either by attachToView (its own bind) or by onPlayerServiceChanged (the host's
     * binding); the controller's startService throws while it is null.
     */
    var getAudioPlayerService: (suspend () -> AudioPlayerService)? = null
    /**
     * canAutoAdvance ignores its two arguments and depends only on repeatMode being 1. The
     * media-button handler reacts only to ACTION_UP, so one press does not trigger twice on down
     * and up. It always returns false.
     */
    val playerController: AudioPlayerController = AudioPlayerController(
        scope = viewModelScope,
        trackMetadataUseCase = getTrackMetadataUseCase,
        checkSessionUseCase = checkPlayingSessionUseCase,
        dataStore = getPrefValue,
        viewCountUseCase = increaseViewCount,
        storeWriter = setPrefValueUseCase,
        sessionFlow = sharedUiFlow,
        startService = { getAudioPlayerService?.invoke() ?: throw IllegalStateException("The player view is not attached") },
        canAutoAdvance = { _, _ ->
            uiState.value.repeatMode == 1
        },
        onCompleted = ::onTrackEnded,
        mediaButtonHandler = { intent ->
            AppLogger.logDebug("AudioPlayerVM", "onMediaButton(): ${intent.extras?.keySet()?.toList()}")
            intent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.let { event ->
                if (event.action == KeyEvent.ACTION_UP) {
                    // Key codes other than previous and next are ignored here.
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                            AppLogger.logDebug("AudioPlayerVM", "onMediaButton(): KEYCODE_MEDIA_PREVIOUS")
                            previous()
                        }
                        KeyEvent.KEYCODE_MEDIA_NEXT -> {
                            AppLogger.logDebug("AudioPlayerVM", "onMediaButton(): KEYCODE_MEDIA_NEXT")
                            next()
                        }
                    }
                }
            }
            false
        }
    )
    /**
     * Both callbacks are assigned by attachToView from the first composition that runs its effect.
     */
    var onMinimizeProgress: ((Float) -> Unit)? = null
    var onClose: (() -> Unit)? = null

    /**
     * Pixels per dp, copied from LocalDensity on every composition of attachToView; it stays 1.0
     * until then, which scales updateProgress's dp constants wrongly.
     */
    var density: Float = 1.0f

    // Lifecycle
    init {
        // The collection lasts as long as viewModelScope. Events that arrive while the player is
        // hidden are dropped, not queued.
        viewModelScope.launch {
            sharedUiFlow.collect { event ->
                if (uiState.value.isShowing) {
                    when (event) {
                        is SharedUiEvent.OnSignIn -> {
                            // This suspends the collector, so later events wait until the
                            // subscription fetch finishes.
                            loadSubscriptionStatus()
                        }
                        is SharedUiEvent.Idle -> {
                            reloadData()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Refetches the current album and merges it without reordering. Each playlist entry is
     * replaced by the fetched track with the same id, and entries missing from the response are
     * kept as they were. The result is dropped if the player was hidden or a different album was
     * opened while the request ran.
     */
    private fun reloadData() {
        viewModelScope.launch(Dispatchers.Main) {
            getAlbumDetailUseCase(uiState.value.album.id).apply {
                if (this is ApiResult.Success && uiState.value.isShowing) {
                    data?.let { newData ->
                        if (uiState.value.album.id == newData.id) {
                            uiState.value = uiState.value.copy(
                                album = newData,
                                tracks = uiState.value.tracks.map { track ->
                                    newData.tracks?.find {
                                        it.id == track.id
                                    } ?: track
                                },
                                currentTrack = uiState.value.currentTrack?.let { track ->
                                    newData.tracks?.find {
                                        it.id == track.id
                                    } ?: track
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Any failed fetch sets subscription to null, which clears a previously known subscription.
     */
    private suspend fun loadSubscriptionStatus() {
        val sub = withContext(Dispatchers.IO) {
            val result = getCurrentUserUseCase(true)
            if (result is ApiResult.Success) result.data.subscription else null
        }
        uiState.value = uiState.value.copy(
            subscription = sub
        )
    }

    // Functions
    fun open(album: AudioAlbumItem, startTrackId: String? = null, shuffle: Boolean = false) {
        // There are three paths. If the same album is already showing without error, it switches
        // track or only maximizes. If the tracks are already known, it plays at once. Otherwise it
        // fetches the album details before playing. loadSubscriptionStatus runs first so that
        // premium filtering sees the current subscription.
        viewModelScope.launch(Dispatchers.Main) {
            loadSubscriptionStatus()
            val tracks = buildPlaylist(album, shuffle, startTrackId)
            val currentTrack: AudioTrack? = if (startTrackId != null) {
                // A start id missing from the list falls back to findNextPlayableTrack. Its
                // position comes from the previous uiState current track, and an id not in this
                // list gives index -1, so the search starts at the first track.
                tracks.find { it.id == startTrackId } ?: findNextPlayableTrack(tracks)
            } else {
                findNextPlayableTrack(tracks)
            }

            AppLogger.logDebug("AudioPlayerVM", "open(): ${album.name}, track=${currentTrack?.name}")

            // Any error state forces the full path below, so reopening a failed album retries the
            // fetch.
            if (album.id == uiState.value.album.id && uiState.value.isShowing && !uiState.value.error) {
                // Same album, different track, otherwise, it's maximized
                if (uiState.value.currentTrack?.id != currentTrack?.id && currentTrack != null) {
                    uiState.value = uiState.value.copy(
                        currentTrack = currentTrack,
                    )
                    playerController.load(album, currentTrack)
                    // Recording the open runs on IO without delaying playback, which load has
                    // already started.
                    launch(Dispatchers.IO) {
                        openTrack(currentTrack)
                    }

                    AppLogger.logDebug("AudioPlayerVM", "open(): Same album, different track")
                } else {
                    maximize()
                }
            } else {
                // The whole album context is replaced. isLoading is true only when the album
                // arrived without tracks, which sends control to the fetch below.
                uiState.value = uiState.value.copy(
                    album = album,
                    isLoading = tracks.isEmpty(),
                    error = false,
                    startTrackId = startTrackId,
                    currentTrack = currentTrack,
                    shuffled = shuffle,
                    tracks = tracks,
                    isShowing = true,
                    showTrackList = false
                )

                if (minimizedState.value) {
                    maximize()
                }

                // The return skips the network fetch when a playable track is already known.
                if (currentTrack != null && tracks.isNotEmpty()) {
                    playerController.load(album, currentTrack)
                    launch(Dispatchers.IO) {
                        openTrack(currentTrack)
                    }
                    return@launch
                }

                AppLogger.logDebug("AudioPlayerVM", "open(): Load tracks...")
                val loadedAlbumResult = getAlbumDetailUseCase(album.id)
                if (loadedAlbumResult is ApiResult.Success) {
                    val loadedAlbum = loadedAlbumResult.data
                    val loadedTracks = buildPlaylist(loadedAlbum, shuffle, startTrackId)
                    val loadedTrack = (startTrackId?.let { id -> loadedTracks.find { it.id == id } }
                        ?: findNextPlayableTrack(loadedTracks))
                    AppLogger.logDebug(
                        "AudioPlayerVM",
                        "open(): Loaded tracks: ${loadedTracks.size}, t=${loadedTrack?.name}"
                    )
                    if (loadedTrack != null) {
                        uiState.value = uiState.value.copy(
                            album = loadedAlbum,
                            currentTrack = loadedTrack,
                            tracks = loadedTracks,
                            isLoading = false
                        )

                        // The controller receives the album as passed to open, while uiState holds
                        // the fetched copy.
                        playerController.load(album, loadedTrack)
                        launch(Dispatchers.IO) {
                            openTrack(loadedTrack)
                        }
                    } else {
                        // No playable track
                        uiState.value = uiState.value.copy(isLoading = false, error = true)
                    }
                } else {
                    AppLogger.logDebug("AudioPlayerVM", "open(): Load tracks failed: $loadedAlbumResult")
                    // The error flag also makes the next open of this album take the full path
                    // again.
                    uiState.value = uiState.value.copy(isLoading = false, error = true)
                }
            }
        }
    }

    /**
     * Records an "open" activity for the track; callers run it on IO after playback has started.
     */
    private suspend fun openTrack(track: AudioTrack) {
        setUserActivityUseCase("track", track.id, "open")
    }

    /**
     * Works on a copy of the album's tracks. With shuffle, the start track is moved to the front:
     * shuffled [c,a,b] with start b gives [b,c,a]. Without shuffle the album order stays and the
     * start track is not moved.
     */
    private fun buildPlaylist(data: AudioAlbumItem, shuffle: Boolean, startTrackId: String?): List<AudioTrack> {
        var tracks = data.tracks
            .orEmpty()
            .toMutableList()

        if (shuffle) {
            tracks = tracks.shuffled().toMutableList()

            if (!startTrackId.isNullOrBlank()) {
                val needle = tracks.find { it.id == startTrackId }
                if (needle != null) {
                    tracks.remove(needle)
                    tracks.add(0, needle)
                }
            }
        }

        return tracks
    }

    /**
     * Returns the first eligible track after the given position. For example, with [a, b(premium),
     * c], current a and no subscription, drop(1) gives [b,c], b is skipped and c is returned. A
     * currentIndex of -1, or a current track not in the list, searches from the start.
     */
    private fun findNextPlayableTrack(
        tracks: List<AudioTrack> = uiState.value.tracks,
        currentIndex: Int? = null
    ): AudioTrack? {
        // Premium albums have no playable tracks without premium access
        if (!uiState.value.isSubscriptionActive && uiState.value.album.premium == true) return null

        val current: Int = currentIndex ?: run {
            val currentId = uiState.value.currentTrack?.id
            tracks.indexOfFirst { it.id == currentId }
        }

        return tracks
            .drop(current + 1)
            .firstOrNull {
                // A track is eligible unless it is premium and the subscription is inactive.
                !(!uiState.value.isSubscriptionActive && it.premium == true)
            }
    }

    /**
     * Animates from the current progress, which may be mid-drag, to 0 over 350 ms, feeding each
     * frame through updateProgress. It does nothing if hidden, already maximized, or not yet
     * attached.
     */
    fun maximize() {
        if (!uiState.value.isShowing) return
        if (maximizedState.value) return

        scope?.launch {
            val startProgress = layoutState.value.progress

            animate(
                initialValue = startProgress,
                targetValue = 0.0f,
                animationSpec = tween(durationMillis = 350),
                block = { value, velocity ->
                    updateProgress(progress = value, offset = null)
                }
            )
        }
    }

    /**
     * Mirrors maximize, animating progress toward 1.0.
     */
    fun minimize() {
        if (!uiState.value.isShowing) return
        if (minimizedState.value) return

        AppLogger.logDebug("AudioPlayerVM", "minimize()")

        scope?.launch {
            val startProgress = layoutState.value.progress

            animate(
                initialValue = startProgress,
                targetValue = 1.0f,
                animationSpec = tween(durationMillis = 350),
                block = { value, velocity ->
                    updateProgress(progress = value, offset = null)
                }
            )
        }
    }

    /**
     * Advances past the current track. At the end of the list it wraps to the first eligible
     * track, but only with repeatMode above 1 and more than one track; otherwise it does nothing.
     */
    fun next() {
        val c = findNextPlayableTrack()
        AppLogger.logDebug("AudioPlayerVM", "next(): ${c?.name}")

        if (c != null) {
            uiState.value = uiState.value.copy(
                currentTrack = c
            )

            playerController.load(uiState.value.album, c)
        } else {
            if (uiState.value.repeatMode > 1 && uiState.value.tracks.size > 1) {
                val t = uiState.value.tracks.firstOrNull {
                    !(!uiState.value.isSubscriptionActive && it.premium == true)
                } ?: return

                uiState.value = uiState.value.copy(
                    currentTrack = t
                )
                playerController.load(uiState.value.album, t)
            }
        }
    }

    /**
     * take(currentIndex) keeps the tracks before the current one: index 2 gives [t0,t1], and the
     * last eligible one is chosen. A missing current track gives index -1, an empty list, and
     * control falls to the wrap or restart branch.
     */
    fun previous() {
        val tracks = uiState.value.tracks
        val c = if (!uiState.value.isSubscriptionActive && uiState.value.album.premium == true) {
            null
        } else {
            val currentIndex = tracks.indexOfFirst { it.id == uiState.value.currentTrack?.id }
            tracks
                .take(if (currentIndex < 0) 0 else currentIndex)
                .lastOrNull {
                    !(!uiState.value.isSubscriptionActive && it.premium == true)
                }
        }
        AppLogger.logDebug("AudioPlayerVM", "previous(): ${c?.name}")

        if (c != null) {
            uiState.value = uiState.value.copy(
                currentTrack = c
            )
            playerController.load(uiState.value.album, c)
        } else {
            // Wraps backward to the last eligible track, which is the counterpart of next's wrap.
            if (uiState.value.repeatMode > 1 && uiState.value.tracks.size > 1) {
                val t = uiState.value.tracks.lastOrNull {
                    !(!uiState.value.isSubscriptionActive && it.premium == true)
                } ?: return

                uiState.value = uiState.value.copy(
                    currentTrack = t
                )
                playerController.load(uiState.value.album, t)
            } else {
                // With no earlier track and no wrap, the current track starts again.
                playerController.restart()
            }
        }
    }

    /**
     * A finished track is restarted rather than resumed, because play alone would resume at its
     * end.
     */
    fun togglePlay() {
        AppLogger.logDebug("AudioPlayerVM", "togglePlay()")

        if (playerController.state.isPlaying) {
            playerController.pause(fromUser = true)
        } else {
            if (playerController.state.isFinished) {
                playerController.restart()
            } else {
                playerController.play()
            }
        }
    }

    /**
     * Emits TrackSelected on the shared flow; this view model's own collector receives it too but
     * ignores it.
     */
    fun selectTrack() {
        viewModelScope.launch {
            sharedUiFlow.emit(event.SharedUiEvent.TrackSelected)
        }
    }

    /**
     * The offset is progress times the width minus 55 dp, unless a drag offset is given. The thumb
     * width is interpolated from full width at 0 to 39 dp at 1. With density 2, width 800 and
     * progress 0.5: (800-110)*0.5 = 345. With a full thumb of 600: (78-600)*0.5+600 = 339.
     */
    fun updateProgress(progress: Float, offset: Float?) {
        val playerMaxWidthInPx: Float = layoutState.value.playerWidthInPx - (55.0f * density)
        val width: Float = offset ?: (progress * playerMaxWidthInPx)
        val thumbWidthInPx: Float = ((39.0f * density) - layoutState.value.fullThumbWidthInPx) * progress + layoutState.value.fullThumbWidthInPx

        layoutState.value = layoutState.value.copy(offset = width, progress = progress, thumbWidthInPx = thumbWidthInPx)
        onMinimizeProgress?.invoke(progress)
    }

    /**
     * Enabling reshuffles the current playlist without moving the current track to the front.
     * Disabling restores the album's trackIds order, keeping only tracks present in the playlist.
     * An album without trackIds leaves an empty playlist.
     */
    fun toggleShuffle(enable: Boolean = !uiState.value.shuffled) {
        AppLogger.logDebug("AudioPlayerVM", "toggleShuffle(): $enable")
        if (enable) {
            uiState.value = uiState.value.copy(
                shuffled = true,
                tracks = uiState.value.tracks.shuffled()
            )
        } else {
            val album = uiState.value.album
            uiState.value = uiState.value.copy(
                shuffled = false,
                tracks = album.trackIds?.mapNotNull { trackId ->
                    uiState.value.tracks.find {
                        it.id == trackId
                    }
                } ?: emptyList()
            )
        }
    }

    /**
     * Direction 1 marks a transition into the track list, and -1 a transition out of it.
     */
    fun toggleTrackListMode(show: Boolean = !uiState.value.showTrackList) {
        AppLogger.logDebug("AudioPlayerVM", "toggleTrackListMode(): $show")
        uiState.value = uiState.value.copy(
            showTrackList = show,
            togglingTrackListDirection = if (show) 1 else -1
        )
    }

    /**
     * DisposableEffect is keyed on the view model, so its body runs once while the view model
     * stays in composition. Later recompositions update only density, not the callbacks or the
     * scope. Its dispose result is an AudioPlayerViewModelCleaner built on this view model.
     */
    @Composable
    fun attachToView(
        onMinimizeProgress: (progress: Float) -> Unit,
        onClose: () -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        density = LocalDensity.current.density
        val context = LocalContext.current
        DisposableEffect(this) {
            scope = coroutineScope
            this@AudioPlayerViewModel.onMinimizeProgress = onMinimizeProgress
            this@AudioPlayerViewModel.onClose = onClose
            // Each call starts the service, so it outlives the binding, then binds a new
            // connection and suspends until the first callback resumes it.
            getAudioPlayerService = {
                AppLogger.logDebug("AudioPlayerVM", "getAudioPlayerService.invoke()")
                val applicationContext = context.applicationContext
                val intent = Intent(applicationContext, AudioPlayerService::class.java)
                applicationContext.startService(intent)
                suspendCoroutine<AudioPlayerService> { continuation ->
                    applicationContext.bindService(intent, object : ServiceConnection {
                        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                            // A binder of any other type, or an empty reference, leads to the
                            // exception below.
                            val service = if (binder is AudioPlayerBinder) {
                                binder.audioPlayerService.get() as AudioPlayerService?
                            } else {
                                null
                            }
                            // unbindService is only assigned once a connection arrives. Before
                            // that, close and onCleared have nothing to unbind. The catch absorbs
                            // the IllegalArgumentException that unbinding an already-unbound
                            // connection raises.
                            unbindService = {
                                AppLogger.logDebug("AudioPlayerVM", "unbindService?.invoke()")
                                try {
                                    applicationContext.unbindService(this)
                                } catch (e: Exception) {
                                }
                            }
                            AppLogger.logDebug(
                                "AudioPlayerVM",
                                "getAudioPlayerService().onServiceConnected(): ${service?.hashCode()}"
                            )
                            if (service == null) {
                                // The coroutine that invoked getAudioPlayerService receives this
                                // exception.
                                continuation.resumeWithException(RuntimeException("Failed to start service!"))
                            } else {
                                continuation.resume(service)
                            }
                        }

                        // Before a connection this fails the waiting caller. After one, the
                        // continuation has already resumed and the second resume throws, which the
                        // catch absorbs.
                        override fun onServiceDisconnected(name: ComponentName?) {
                            AppLogger.logDebug(
                                "AudioPlayerVM",
                                "getAudioPlayerService().onServiceDisconnected(): $name"
                            )
                            try {
                                continuation.resumeWithException(RuntimeException("Failed to start service!"))
                            } catch (e: Exception) {
                            }
                        }
                    }, Context.BIND_AUTO_CREATE)
                }
            }
            AudioPlayerViewModelCleaner(this@AudioPlayerViewModel)
        }
    }

    /**
     * Steps run in this order: unbind, close the controller, reset the state, notify the host. The
     * layout reset waits 400 ms after onClose, so the host still sees the old offset and progress
     * during that window. scope and the service getter are left as they are.
     */
    fun close() {
        if (!uiState.value.isShowing) return

        AppLogger.logDebug("AudioPlayerVM", "close()")
        viewModelScope.launch(Dispatchers.Main) {
            unbindService?.invoke()

            // Stop playback and release the player service
            playerController.close()

            // A fresh state has isShowing false, so repeated close calls return early.
            uiState.value = AudioPlayerViewState()
            onClose?.invoke()

            delay(400L)

            layoutState.value = layoutState.value.copy(offset = 0.0f, progress = 0.0f)
        }
    }

    /**
     * Releases only the service connection, if one was made.
     */
    override fun onCleared() {
        AppLogger.logWarning("AudioPlayerVM", "onCleared()")
        unbindService?.invoke()
    }

    fun getUiStateValue() = uiState.value

    /** The audio service as the host binds it; null while it is not bound. */
    private var hostBoundService: AudioPlayerService? = null

    /** Whether the video player's service is bound, as the host reports it. */
    var isVideoServiceBound: Boolean = false
        private set

    /**
     * The host reports its binding of the audio service: (service, true) on connect, (null, false)
     * when it is gone. Until the view attaches its own binding, the controller plays on this one.
     */
    fun onPlayerServiceChanged(service: AudioPlayerService?, isBound: Boolean) {
        // The installed getter reads hostBoundService on each call. Once the host reports the
        // service gone, that getter throws until a new service is reported.
        hostBoundService = if (isBound) service else null
        // An existing getter, including the one from attachToView, is never replaced here.
        if (isBound && service != null && getAudioPlayerService == null) {
            getAudioPlayerService = { hostBoundService ?: throw IllegalStateException("The audio service is not bound") }
        }
    }

    /** The host reports whether the video player's service is bound. */
    fun onVideoServiceChanged(isBound: Boolean) {
        isVideoServiceBound = isBound
    }
    /**
     * What the activity reads of the player at one moment: minimized only while the player shows
     * as its mini bar, playing as the controller reports it.
     */
    fun currentState(): AudioPlayerCurrentState = AudioPlayerCurrentState(
        isMinimized = uiState.value.isShowing && minimizedState.value,
        isPlaying = playerController.state.isPlaying,
    )
    fun getLayoutStateValue() = layoutState.value
    /**
     * Called by the controller when a track completes. It advances to the next eligible track, and
     * with repeatMode 2 it wraps to the first eligible one. Unlike next(), the wrap does not
     * require more than one track.
     */
    fun onTrackEnded() {
        if (uiState.value.isShowing) {
            val nextTrack = findNextPlayableTrack()
            if (nextTrack != null) {
                uiState.value = uiState.value.copy(
                    currentTrack = nextTrack
                )
                playerController.load(uiState.value.album, nextTrack)
            } else if (uiState.value.repeatMode == 2) {
                findNextPlayableTrack(currentIndex = -1)?.let {
                   uiState.value =  uiState.value.copy(
                        currentTrack = it
                    )

                    // With a one-track album the wrap finds the track already loaded, so it
                    // restarts instead of loading it again.
                    if (it.id == playerController.state.currentTrack?.id) {
                        playerController.restart()
                    } else {
                        playerController.load(uiState.value.album, it)
                    }
                }
            }
        }
    }
}

/** A snapshot of the audio player for its host: shown as the mini bar, and playing. */
data class AudioPlayerCurrentState(
    val isMinimized: Boolean,
    val isPlaying: Boolean,
)
