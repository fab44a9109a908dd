package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import androidx.compose.foundation.layout.Column
import api.result.ApiResult
import app.intents.ViewIntent
import com.garbetor.syc.presentation.shared.comments.CommentsViewModel
import kotlinx.coroutines.CoroutineScope
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garbetor.syc.utils.DeviceOrientation
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.format.AppLogger
import app.intents.Sourced
import app.playlist.PlaylistDto
import app.model.VideoItem
import app.storage.ReadStore as GetPrefValueUseCase
import app.video.state.NextAutoPlayVideoState
import app.video.state.SessionItem
import app.video.state.VideoDraggingState
import com.garbetor.syc.domain.usecase.channel.ChannelFetchDetailsUseCase
import com.garbetor.syc.domain.usecase.channel.ChannelFollowUseCase
import com.garbetor.syc.domain.usecase.video.VideoCheckPromoBannerVisibilityUseCase
import com.garbetor.syc.domain.usecase.video.VideoCheckPromoLayerVisibilityUseCase
import com.garbetor.syc.domain.usecase.video.VideoCheckPurchasedUseCase
import com.garbetor.syc.domain.usecase.video.VideoFetchDetailsUseCase
import com.garbetor.syc.domain.usecase.video.VideoFetchRelatedUseCase
import com.garbetor.syc.domain.usecase.video.VideoGetUrlUseCase
import com.garbetor.syc.domain.usecase.video.getUrl
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.copy
import com.garbetor.syc.domain.usecase.video.VideoLikeUseCase
import com.garbetor.syc.domain.usecase.video.playlists.AddVideoToPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListVideosUseCase
import com.garbetor.syc.domain.usecase.video.playlists.EditPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListDetailUseCase
import com.garbetor.syc.domain.usecase.video.playlists.SavePlayListAsNewUseCase
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerController
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.markEndedAndDoReplay
import dialog.DialogController
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import app.video.state.VideoDetailState
import video.usecase.GetAutoLoopUseCase
import video.usecase.VideoUseCaseHolder
import video.usecase.VideosRepositoryProvider

/**
 * The video detail sheet: which video (or clip) is open, where the player sits (full, dragged,
 * mini), the related videos and clips, the playing playlist, and the player controller that plays
 * it. A paid video that the user has not bought opens without its stream.
 */
class VideoPostDetailViewModel(
    val fetchRelatedVideosUseCase: VideoFetchRelatedUseCase,
    val likeVideoUseCase: VideoLikeUseCase,
    val fetchVideoDetailsUseCase: VideoFetchDetailsUseCase,
    val channelFollowUseCase: ChannelFollowUseCase,
    val channelQueryUseCase: ChannelFetchDetailsUseCase,
    val videosRepositoryProvider: VideosRepositoryProvider,
    val checkPromoBannerVisibilityUseCase: VideoCheckPromoBannerVisibilityUseCase,
    val checkPromoLayerVisibilityUseCase: VideoCheckPromoLayerVisibilityUseCase,
    val videoUseCaseHolder: VideoUseCaseHolder,
    val checkPurchasedVideoUseCase: VideoCheckPurchasedUseCase,
    val getAutoLoopUseCase: GetAutoLoopUseCase,
    val deletePlayListVideosUseCase: DeletePlayListVideosUseCase,
    val editPlayListUseCase: EditPlayListUseCase,
    val savePlayListAsNewUseCase: SavePlayListAsNewUseCase,
    val getPlayListDetailUseCase: GetPlayListDetailUseCase,
    val getPrefValueUseCase: GetPrefValueUseCase,
    val toastViewController: ToastViewController,
    val dialogViewController: DialogController,
    val modalViewController: ModalViewController,
    val addVideoToPlayListUseCase: AddVideoToPlayListUseCase,
    val playerController: VideoPlayerController,
    val uiEventSharedFlow: MutableSharedFlow<Sourced>,
) : ViewModel() {

    val videoPlayerController: VideoPlayerController get() = playerController

    /** The stream's URL and captions of the video that opens (get-video-url). */
    private val getVideoUrlUseCase = VideoGetUrlUseCase(videosRepositoryProvider.videosRepository, getPrefValueUseCase)


    val uiState: MutableState<VideoDetailState> = mutableStateOf(VideoDetailState())
    val _uiState: MutableState<VideoDetailState> get() = uiState

    /** The sheet's state as the activity reads it (isVisible). */
    val screenState: State<VideoDetailState> get() = uiState

    val playerLayoutState: MutableState<PlayerLayoutState> = mutableStateOf(PlayerLayoutState())
    val dragState: MutableState<VideoDraggingState> = mutableStateOf(VideoDraggingState())
    val mainVideoHeightState: MutableState<Float> = mutableStateOf(0f)
    val animatedVideoHeight: MutableState<Float> = mutableStateOf(0f)
    val videoPlayerHeight: MutableState<Float> = mutableStateOf(0f)
    val fullScreenState: MutableState<Boolean> = mutableStateOf(false)
    val isPlayListActive: MutableState<Boolean> = mutableStateOf(false)
    val showPlayListPanel: MutableState<Boolean> = mutableStateOf(false)
    val errorResState: MutableState<Int?> = mutableStateOf(null)
    val contentOffset: MutableState<Float> = mutableStateOf(0f)
    val isSaving: MutableState<Boolean> = mutableStateOf(false)

    var screenWidth: Float = 0f
    var screenHeight: Float = 0f
    var bottomInset: State<Dp> = mutableStateOf(0.dp)
    var density: Float = 1f
    var miniPlayerWidth: Float = 0f
    var miniPlayerHeight: Float = 0f
    var maxVideoHeight: Float = 0f
    var defaultVideoHeight: Float = 0f
    var baseVideoHeight: Float = 0f
    var sidePanelWidth: Float = 0f
    var videoRatio: Float = 0f
    var pendingSeekRatio: Float = 0f
    var defaultDeviceOrientation: DeviceOrientation = DeviceOrientation.Unspecified
    var isDraggingVideo: Boolean = false
    var isShrinkingByDrag: Boolean = false
    /** The player is being dragged: the flag the drag sets as isDraggingVideo, which VideoSizeChangedHandler reads under this name. */
    var hasPendingPlayback: Boolean
        get() = isDraggingVideo
        set(value) { isDraggingVideo = value }
    var isLoadingRelated: Boolean = false

    /** True while the open video is locked (paid and not bought): it has no stream to play. */
    private var playbackBlocked: Boolean = false

    fun isPlaybackBlocked(): Boolean = playbackBlocked

    /** The "next video" countdown shown over the ended video (auto-play of a related video). */
    val dialogState: MutableState<NextAutoPlayVideoState> = mutableStateOf(NextAutoPlayVideoState())

    /** The lists of the sheet (main: the video's info and related videos; clips), once composed. */
    var mainListState: LazyListState? = null
    var clipListState: LazyListState? = null

    private var playListControllerRef: PlayListDetailController? = null

    /** The controller of the playlist that plays in the sheet (null when none). */
    val playListController: PlayListDetailController?
        @JvmName("playListControllerValue") get() = playListControllerRef

    /**
     * The videos opened in this sheet since it opened, each with the playlist it played from; the
     * shared UI events also reach those playlists' controllers.
     */
    var playingSession: List<SessionItem> = emptyList()
        private set
    private var autoPlayJob: Job? = null
    private var openJob: Job? = null

    private val eventFlow = MutableSharedFlow<VideoPostDetailEvent>(extraBufferCapacity = 4)
    val events: SharedFlow<VideoPostDetailEvent> get() = eventFlow

    fun getPlayListController(): PlayListDetailController? = playListControllerRef

    fun setPlayListController(controller: PlayListDetailController?) {
        playListControllerRef = controller
        canPlayNext.value = controller?.hasNextVideo() == true
        isPlayListActive.value = controller != null
    }

    fun isFullScreen(): Boolean = fullScreenState.value

    fun setFullScreenMode(isFullScreen: Boolean) {
        fullScreenState.value = isFullScreen
        applyPendingVideoRatio()
    }

    /** A video ratio that VideoSizeChangedHandler kept back during a drag or full screen applies once they are over. */
    fun applyPendingVideoRatio() {
        if (pendingSeekRatio > 0f && !isDraggingVideo && !isFullScreen()) applyNewVideoRatio(pendingSeekRatio)
    }

    fun setSaving(saving: Boolean) {
        isSaving.value = saving
    }

    /** How far the player moves down when it becomes the mini player. */
    fun maxVideoOffset(): Float = (screenHeight - bottomInset.value.value - miniPlayerHeight).coerceAtLeast(0f)

    /** Opens a video (and, when given, a clip of it) in the sheet, full size. */
    fun openVideo(video: VideoItem, clip: VideoItem? = null) {
        uiState.value = uiState.value.copy(
            videoItem = video,
            clip = clip,
            isOpen = true,
            relatedVideos = emptyList(),
            relatedClips = null,
            totalRecords = null,
            clipsTotalRecords = null,
        )
        playingSession = playingSession + SessionItem(video, clip, playListControllerRef)
        // The comments panel shows the comments of the open video.
        commentsViewModel?.onVideoIdChanged(video.id)
        // A clip starts at its own start; the full video where it was left.
        val resumeAt = if (clip == null) video.timestamp?.position ?: 0f else 0f
        doOpenVideo(video, resumeAt, shouldPlay = true, keepPosition = false)
        launchInView { maximizeVideo() }
        // What the sheet lists under the player: the related videos (and the clip's own), the channel.
        viewModelScope.launch {
            if (clip != null) {
                loadClipDetailsIfAny()
                getRelatedClips(null, null)
            }
            getRelatedVideos(null, null)
        }
        viewModelScope.launch { getChannelDetails(video.channel.id) }
        viewModelScope.launch { loadPromotions(video) }
    }

    /** The next page of related videos, after the key of the last page. */
    suspend fun loadMoreRelatedVideosPage() {
        if (uiState.value.isPlayListLoading) return
        val key = uiState.value.totalRecords ?: return
        getRelatedVideos(key, null)
    }

    fun openClip(clip: VideoItem) {
        openVideo(uiState.value.videoItem, clip)
    }

    /**
     * Loads video into the player. position is the saved progress in seconds (as the watch
     * history's timestamps and the thumbnails' progress bars hold it); with
     * keepPosition the player keeps where it is. A paid video is played only once it is bought;
     * otherwise the sheet shows it locked and the membership screen is asked for.
     */
    fun doOpenVideo(
        video: VideoItem,
        position: Float = 0f,
        shouldPlay: Boolean = true,
        keepPosition: Boolean = false,
        forceSetSource: Boolean = false,
    ) {
        canPlayNext.value = playListControllerRef?.hasNextVideo() == true
        openJob?.cancel()
        openJob = viewModelScope.launch {
            cancelAutoPlay()
            val unlocked = video.isFree() || isPurchased(video)
            playbackBlocked = !unlocked
            uiState.value = uiState.value.copy(videoItem = video, isPremium = !video.isFree(), isOpen = true)
            AppLogger.logDebug("VideoPostDetailVM", "doOpenVideo(): id=${video.id}, unlocked=$unlocked, force=$forceSetSource")
            if (!unlocked) {
                playerController.close()
                if (shouldPlay) eventFlow.emit(VideoDetailEventRequireSubscription)
                return@launch
            }
            val resumeAt = playerController.seekPosition.value
            val isSameVideo = playerController.state.value.videoItem.id == video.id
            if (forceSetSource || !isSameVideo || playerController.state.value.isClosed) {
                // The video's own URL stands when the call fails; its captions are then none.
                val urlData = (getVideoUrlUseCase.getUrl(uiState.value.clip ?: video) as? ApiResult.Success)?.data
                playerController.load(video, uiState.value.clip, urlData)
                // The developer options' switch gives the player its float-on-top button; the preferences' switches,
                // auto-play (on when unset) and background play.
                val floating = getPrefValueUseCase.store.get("isFloatingVideoPlayerEnabled")?.toBoolean() ?: false
                val autoPlay = getPrefValueUseCase.store.get("autoplayRelatedVideos")?.toBoolean() ?: true
                playerController.state.value = playerController.state.value.copy(isFloatingVideoPlayerEnabled = floating, isAutoPlayEnabled = autoPlay)
                playerController.isBackgroundPlayEnabled = getPrefValueUseCase.store.get("isBackgroundVideosEnabled")?.toBoolean() == true
            }
            when {
                keepPosition && isSameVideo -> playerController.seekTo(resumeAt)
                // A video watched to its end starts over.
                position > 0f && (video.duration <= 0L || position < video.duration) ->
                    playerController.seekTo((position * 1000f).toLong())
            }
            if (shouldPlay) playerController.play() else playerController.pauseWithFlag()
        }
    }

    /**
     * Whether the signed-in user has bought video; any failure of the check counts as not bought.
     */
    suspend fun isPurchased(video: VideoItem): Boolean = try {
        checkPurchasedVideoUseCase.checkPurchased(video, false)
    } catch (e: Exception) {
        AppLogger.logError("VideoPostDetailVM", "isPurchased(): ${e.message}", e)
        false
    }

    /** Whether video should start again when it ends (the auto-loop rule of the app). */
    suspend fun shouldLoopVideo(video: VideoItem?): Boolean {
        val item = video ?: uiState.value.videoItem
        return getAutoLoopUseCase.invoke(item)
    }

    /** The video ended: it loops, or the next video of the playing playlist follows. */
    suspend fun onVideoEnded() {
        if (shouldLoopVideo(uiState.value.videoItem)) {
            playerController.markEndedAndDoReplay()
            return
        }
        val controller = playListControllerRef
        if (controller != null && isPlayListActive.value) {
            if (!controller.hasNextVideo()) {
                cancelAutoPlay()
                return
            }
            autoPlayJob = viewModelScope.launch {
                delay(AUTO_PLAY_DELAY_MS)
                doPlayNextVideoInPlaylist()
            }
            return
        }
        // Outside a playlist the first related video follows, when the auto-play switch is on.
        if (playerController.state.value.isAutoPlayEnabled && uiState.value.isAutoPlayRelatedVideoEnabled) {
            cancelAutoPlay()
            autoPlayJob = viewModelScope.launch { autoPlayRelatedVideoIfNeed() }
        }
    }

    fun cancelAutoPlay() {
        autoPlayJob?.cancel()
        autoPlayJob = null
    }

    suspend fun doPlayNextVideoInPlaylist() {
        val next = playListControllerRef?.selectNextVideo() ?: return
        openPlaylistVideo(next)
    }

    suspend fun doPlayPreviousVideoInPlayList() {
        val previous = playListControllerRef?.getPreviousVideo() ?: return
        openPlaylistVideo(previous)
    }

    /**
     * Opens video in place of the open one (no clip). needAskForPurchase: it is locked for this
     * user, so the sheet shows it without its stream and the membership screen is asked for.
     */
    fun doOpenVideo2(videoItem: VideoItem, needAskForPurchase: Boolean, isOfflinePlaying: Boolean) {
        AppLogger.logDebug("VideoPostDetailVM", "doOpenVideo2(): id=${videoItem.id}, ask=$needAskForPurchase, offline=$isOfflinePlaying")
        uiState.value = uiState.value.copy(clip = null)
        doOpenVideo(videoItem, videoItem.timestamp?.position ?: 0f, shouldPlay = true, keepPosition = false)
    }

    /**
     * The video ended outside a playlist: after a countdown the first related video that is not
     * the open one plays.
     */
    suspend fun autoPlayRelatedVideoIfNeed() {
        if (isPlayListActive.value || playbackBlocked) return
        if (isSaveDialogShown.value) {
            isAutoPlayPending = true
            return
        }
        val current = uiState.value.videoItem.id
        val next = uiState.value.relatedVideos.firstOrNull { it.id != current } ?: return
        AutoPlayRelatedVideoAction(this, false, next, AUTO_PLAY_COUNTDOWN_S, playListControllerRef).execute()
    }

    /** The sheet follows a drag: progress 0 is the full player, 1 the mini player. */
    fun applyDragState(progress: Float) {
        dragState.value = VideoDraggingState.copy(dragState.value, 0f, 0f, 0f, null, progress, 0x0F)
        playerLayoutState.value = layoutAt(progress, playerLayoutState.value.isDraggingDown)
    }

    /** The player's place and size at progress (0 full, 1 mini), between the full and the mini size. */
    fun layoutAt(progress: Float, isDraggingDown: Boolean? = null): PlayerLayoutState {
        val fullHeight = if (mainVideoHeightState.value > 0f) mainVideoHeightState.value else defaultVideoHeight
        val fullWidth = screenWidth
        val miniWidth = if (miniPlayerWidth > 0f) miniPlayerWidth else fullWidth
        return PlayerLayoutState(
            offset = maxVideoOffset() * progress,
            height = (miniPlayerHeight - fullHeight) * progress + fullHeight,
            progress = progress,
            width = (miniWidth - fullWidth) * progress + fullWidth,
            isDraggingDown = isDraggingDown,
        )
    }

    /** The playing video's width/height ratio changed: the player takes the screen width at that ratio. */
    fun applyNewVideoRatio(ratio: Float) {
        videoRatio = ratio
        pendingSeekRatio = 0f
        val height = if (ratio > 0f) screenWidth / ratio else defaultVideoHeight
        updateMainVideoHeight(height)
    }

    fun openPlaylistVideo(video: VideoItem) {
        uiState.value = uiState.value.copy(clip = null)
        doOpenVideo(video, 0f, shouldPlay = true, keepPosition = false)
    }

    /** The sheet opened or closed (also from the service, when the app's task goes away). */
    fun onVideoPostDetailIsOpen(isOpen: Boolean) {
        if (isOpen) {
            uiState.value = uiState.value.copy(isOpen = true)
        } else {
            closeVideo()
        }
    }

    fun closeVideo() {
        cancelAutoPlay()
        commentsViewModel?.let { viewModelScope.launch { closeCommentsPanel(it) } }
        openJob?.cancel()
        playerController.close()
        isPlayListActive.value = false
        playListControllerRef = null
        playingSession = emptyList()
        fullScreenState.value = false
        playerLayoutState.value = PlayerLayoutState()
        uiState.value = uiState.value.copy(isOpen = false, clip = null)
    }

    suspend fun minimizeVideo() {
        fullScreenState.value = false
        animateLayoutTo(1f)
    }

    suspend fun maximizeVideo() {
        animateLayoutTo(0f)
    }

    private suspend fun animateLayoutTo(target: Float) {
        // Outside a composition (the view model's own scope) there is no frame clock to animate on.
        if (coroutineContext[MonotonicFrameClock] == null) {
            applyDragState(target)
            onProgressChange?.invoke(target)
            return
        }
        val start = playerLayoutState.value.progress
        animate(start, target, animationSpec = tween(ANIMATION_MS)) { value, _ ->
            playerLayoutState.value = layoutAt(value)
            onProgressChange?.invoke(value)
        }
    }

    /** The bound player service came or went; the controller plays on the one bound. */
    fun onPlayerServiceChanged(service: VideoPlayerService?, isBound: Boolean) {
        playerController.attachService(if (isBound) service else null)
    }

    /** Back in the app: a locked video that may have been bought meanwhile is checked again. */
    suspend fun onActivityResume() {
        if (playbackBlocked && uiState.value.isOpen) {
            doOpenVideo(uiState.value.videoItem, 0f, shouldPlay = false, keepPosition = true, forceSetSource = true)
        }
    }


    // ---- What the sheet's composables (VideoPostDetail.kt) and the activity read and call ----

    /** Where the player sits, as the activity reads it (isMinimized()). */
    val playerState: State<PlayerLayoutState> get() = playerLayoutState

    /** The player's play state, as the main screen reads it (isPlaying). */
    val state: State<app.player.VideoPlayerState> get() = playerController.state

    /** True while the player height follows mainVideoHeightState (the list shrinks the video). */
    val isVideoShrinking: MutableState<Boolean> = mutableStateOf(false)

    /** Whether the playing playlist has a video after the open one. */
    val canPlayNext: MutableState<Boolean> = mutableStateOf(false)

    /** The "next video" countdown over the ended video. */
    val nextAutoPlayState: State<NextAutoPlayVideoState> get() = dialogState

    /** Set while a list of the sheet scrolls (fling or nested scroll). */
    val nestedScrollState: MutableState<Boolean> = mutableStateOf(false)

    /** Extra space under the info list (the bar of the playing playlist). */
    val videoInfoOffsetState: MutableState<Float> = mutableStateOf(0f)

    /** The full screen mode was asked for with the full screen button (not by rotating). */
    var isExplicitFullScreenMode: Boolean = false

    /** A main video height that waits until the player is minimized (see updateMainVideoHeight). */
    var pendingVideoHeight: Float? = null

    /** Continue a drag of the player on the main list / clip list as a fling. */
    var onMainListFling: ((Float) -> Unit)? = null
    var onClipListFling: ((Float) -> Unit)? = null

    /** The host's callbacks: how far the player is minimized (0..1), and to dismiss the sheet. */
    var onProgressChange: ((Float) -> Unit)? = null
    var onDismiss: (() -> Unit)? = null
    var commentsViewModel: CommentsViewModel? = null
    var launchOnView: ((suspend () -> Unit) -> Unit)? = null
    var context: Context? = null

    fun isInFullScreenMode(): Boolean = fullScreenState.value

    fun currentPlayListController(): PlayListDetailController? = playListControllerRef

    /** The open video is taller than wide. */
    fun isPortraitVideo(): Boolean = videoRatio > 0f && videoRatio < 1f

    /** The device's orientation now (Configuration.ORIENTATION_*). */
    fun currentOrientation(): Int =
        context?.let { currentOrientation(it)() } ?: Configuration.ORIENTATION_UNDEFINED

    /** The composables of the sheet came: the view model works with their lists, scope and callbacks. */
    fun attachViews(
        commentsViewModel: CommentsViewModel,
        onProgressChange: ((Float) -> Unit)?,
        dismiss: (() -> Unit)?,
        lazyListState: LazyListState,
        clipLazyListState: LazyListState,
        scope: CoroutineScope,
        context: Context,
        flingBehavior: TrackableFlingBehavior,
        clipFlingBehavior: TrackableFlingBehavior,
    ) {
        this.commentsViewModel = commentsViewModel
        uiState.value.videoItem.id.takeIf { it.isNotBlank() }?.let { commentsViewModel.onVideoIdChanged(it) }
        this.onProgressChange = onProgressChange
        this.onDismiss = dismiss
        this.mainListState = lazyListState
        this.clipListState = clipLazyListState
        this.launchOnView = launchBlock(scope)
        this.context = context
        // A drag of the player that shrank the video goes on as a fling of the list under it.
        onMainListFling = flingBackHandler(scope, lazyListState, flingBehavior)
        onClipListFling = flingBackHandler(scope, clipLazyListState, clipFlingBehavior)
    }

    fun detachViews() {
        commentsViewModel = null
        onProgressChange = null
        onDismiss = null
        mainListState = null
        clipListState = null
        launchOnView = null
        context = null
        onMainListFling = null
        onClipListFling = null
    }

    fun onScrolling(isScrolling: Boolean) {
        nestedScrollState.value = isScrolling
    }

    /**
     * The player is dragged by delta px (down is positive): outside full screen it moves between
     * the full and the mini player.
     */
    fun onVideoPlayerDragging(delta: Float) {
        if (isInFullScreenMode()) return
        // On the full player, a drag up first shrinks a video taller than the default height
        // (down to it); the list under the player follows with the drag's fling (onMainListFling).
        val fullHeight = mainVideoHeightState.value
        if (playerLayoutState.value.progress <= 0f && defaultVideoHeight > 0f &&
            ((delta < 0f && fullHeight > defaultVideoHeight) || isShrinkingByDrag)
        ) {
            val maxHeight = maxOf(videoPlayerHeight.value, defaultVideoHeight)
            val height = (fullHeight + delta / density).coerceIn(defaultVideoHeight, maxHeight)
            isShrinkingByDrag = true
            isVideoShrinking.value = true
            mainVideoHeightState.value = height
            playerLayoutState.value = layoutAt(0f)
            return
        }
        isVideoShrinking.value = false
        val range = maxVideoOffset()
        if (range <= 0f) return
        val offset = (playerLayoutState.value.offset + delta / density).coerceIn(0f, range)
        val progress = offset / range
        dragState.value = VideoDraggingState.copy(dragState.value, 0f, 0f, 0f, null, progress, 0x0F)
        playerLayoutState.value = layoutAt(progress, isDraggingDown = if (delta == 0f) null else delta > 0f)
        onProgressChange?.invoke(progress)
    }

    /** Ends a drag: to the mini player (minimize) or back to the full one. */
    suspend fun animatePlayer(minimize: Boolean, velocity: Float) {
        AppLogger.logDebug("VideoPostDetailVM", "animatePlayer(): minimize=$minimize, velocity=$velocity")
        isVideoShrinking.value = false
        if (minimize) minimizeVideoAfterDrag(this) else maximizeVideoFromDrag(this)
        if (minimize) pendingVideoHeight?.let { updateMainVideoHeight(it) }
        applyPendingVideoRatio()
    }

    /** The main video takes height (dp) now, or once minimized when the player is on screen full size. */
    fun updateMainVideoHeight(height: Float) {
        val capped = if (maxVideoHeight > 0f) height.coerceAtMost(maxVideoHeight) else height
        if (!playerLayoutState.value.isMinimized() && playerLayoutState.value.progress > 0f) {
            pendingVideoHeight = capped
            return
        }
        pendingVideoHeight = null
        mainVideoHeightState.value = capped
        videoPlayerHeight.value = capped
        playerLayoutState.value = layoutAt(playerLayoutState.value.progress)
    }

    /** The full screen button: full screen follows it, and a landscape video turns the screen. */
    fun onFullScreenButtonClick(isFullscreen: Boolean) {
        isExplicitFullScreenMode = isFullscreen
        setFullScreenMode(isFullscreen)
        val setOrientation = orientationHandler(context ?: return)
        if (!uiState.value.isTablet && !isPortraitVideo()) {
            setOrientation(if (isFullscreen) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            })
        }
    }

    /** Back on the open sheet: full screen ends first, else the player is minimized. */
    fun onBackButtonClick() {
        if (isInFullScreenMode()) {
            onFullScreenButtonClick(false)
        } else {
            launchInView { animatePlayer(true, 0f) }
        }
    }

    fun minimizePlayer() {
        if (!uiState.value.isOpen || playerLayoutState.value.isMinimized()) return
        launchInView { animatePlayer(true, 0f) }
    }

    /**
     * Runs block in the sheet's composition scope (launchBlock), where the player's moves animate on its frame
     * clock; before the sheet is composed, in the view model's scope.
     */
    private fun launchInView(block: suspend () -> Unit) = (launchOnView ?: launchBlock(viewModelScope))(block)

    /** Closes the sheet and stops the player. */
    fun closePlayer() {
        closeVideo()
        onDismiss?.invoke()
    }

    /** The app goes away: the sheet closes and the player lets go of its media. */
    fun release() {
        closeVideo()
        playerController.release()
    }

    fun resumePlayback() {
        if (uiState.value.isOpen && !playbackBlocked) playerController.play()
    }

    fun playNext() {
        viewModelScope.launch { doPlayNextVideoInPlaylist() }
    }

    fun playPrevious() {
        viewModelScope.launch { doPlayPreviousVideoInPlayList() }
    }

    /** "Play now" on the countdown: the shown next video plays at once. */
    fun playNextAutoPlayVideo() {
        val next = dialogState.value.videoItem
        cancelAutoPlay()
        dialogState.value = NextAutoPlayVideoState()
        if (next.id.isNotBlank()) openPlaylistVideo(next)
    }

    /** Likes or unlikes the open video at once; a failed request puts it back (toggleLikeVideo). */
    fun toggleLikeVideo() {
        val video = uiState.value.videoItem
        val like = !video.isLiked.value
        video.isLiked.value = like
        video.likes.value = video.likes.value + if (like) 1 else -1
        viewModelScope.launch { toggleLikeVideo(video, like) }
    }

    /** Saves video (the open one when null) to the playlists the user picks. */
    fun toggleSaveVideo(video: VideoItem? = null) {
        val item = video ?: uiState.value.videoItem
        val sheet = ToggleSaveVideoSheet(item, this)
        isSaveDialogShown.value = true
        modalViewController.show {
            // While the sheet is up, an ended video waits with its auto-play (SaveVideoAction).
            DisposableEffect(Unit, SaveVideoDisposableEffect(this@VideoPostDetailViewModel))
            Column { sheet(this) }
        }
    }

    /** Follows or unfollows the open video's channel (follow: the new state). */
    fun setFollowChannel(follow: Boolean) {
        val channelId = uiState.value.videoItem.channel.id
        viewModelScope.launch { setFollowChannel(channelId, !follow) }
    }

    fun loadMoreRelatedVideos() {
        viewModelScope.launch { loadMoreRelatedVideosPage() }
    }

    fun loadRelatedVideos() {
        viewModelScope.launch { getRelatedVideos(null, null) }
    }

    /** Loads the open video's details again (after a failure), keeping the open clip. */
    fun loadVideoDetails() {
        val id = uiState.value.videoItem.id
        if (id.isBlank()) return
        viewModelScope.launch {
            uiState.value = uiState.value.copy(isLoadingVideoDetails = true, errorLoadingVideoDetails = false)
            when (val result = fetchVideoDetailsUseCase(id)) {
                is ApiResult.Success -> uiState.value = uiState.value.copy(
                    videoItem = result.data, isLoadingVideoDetails = false, errorLoadingVideoDetails = false,
                )
                is ApiResult.Failure -> uiState.value = uiState.value.copy(
                    isLoadingVideoDetails = false, errorLoadingVideoDetails = true,
                )
                else -> Unit
            }
        }
    }

    /** Opens the open video's category (or its channel, when the category is one); the player minimizes. */
    fun openCategory() {
        val video = uiState.value.videoItem
        minimizePlayer()
        viewModelScope.launch {
            if (video.category.fromChannel == true) {
                uiEventSharedFlow.emit(ViewIntent.OpenChannel(video.channel))
            } else {
                uiEventSharedFlow.emit(ViewIntent.OpenCategory(video.category))
            }
        }
    }

    /** The banner stays closed for the closing window that its visibility check reads (videoPromoBannerClosingExpire). */
    fun closePromotionBanner() {
        uiState.value = uiState.value.copy(isPromoBannerVisible = false)
        viewModelScope.launch { getPrefValueUseCase.store.setValue("is_promo_banner_closed", System.currentTimeMillis().toString()) }
    }

    /** The promotion (banner or layer over a locked video) leads to the membership screen. */
    fun openLandingPage() {
        minimizePlayer()
        viewModelScope.launch { eventFlow.emit(VideoDetailEventRequireSubscription) }
    }

    /** Opens video from its start position (s), as played from playListController when given. */
    fun openVideo(
        video: VideoItem,
        startPosition: Float,
        playListController: PlayListDetailController? = null,
        source: String? = null,
    ) {
        AppLogger.logDebug("VideoPostDetailVM", "openVideo(): id=${video.id}, at=$startPosition, source=$source")
        if (playListController != null) setPlayListController(playListController)
        uiState.value = uiState.value.copy(isPreview = false)
        // A clip opens over the full video it is cut from (ClipInfo then lists the related clips).
        val original = video.clip?.originalVideoId
        if (video.hasClip() && original != null) {
            viewModelScope.launch {
                val full = (fetchVideoDetailsUseCase(id = original) as? ApiResult.Success)?.data
                openVideo(full ?: video, video.takeIf { full != null })
            }
            return
        }
        openVideo(video, null)
        if (startPosition > 0f) {
            doOpenVideo(video, startPosition, shouldPlay = true, keepPosition = false)
        }
    }

    /**
     * Opens a locked video (not free, no membership, not bought): the sheet shows it without its
     * stream, and doOpenVideo asks for the membership.
     */
    fun openVideoPreview(
        video: VideoItem,
        startPosition: Float,
        playListController: PlayListDetailController? = null,
        source: String? = null,
    ) {
        openVideo(video, startPosition, playListController, source)
        uiState.value = uiState.value.copy(isPreview = true)
    }

    /** Audio is about to play: the video stops and the sheet closes, so the two never play together. */
    fun stopAndHideVideo() {
        closeVideo()
    }

    /** Audio is about to play: the video pauses and the sheet stays. */
    fun pausePlayback() {
        playerController.pause()
    }

    /**
     * playlist becomes the playing queue: a controller over it is the sheet's playlist controller,
     * the open video staying its playing video.
     */
    fun applyPlayList(playlist: PlaylistDto) {
        val controller = PlayListDetailController(
            playlist = playlist,
            getPlayListDetailUseCase = getPlayListDetailUseCase,
            deletePlayListVideosUseCase = deletePlayListVideosUseCase,
            savePlayListAsNewUseCase = savePlayListAsNewUseCase,
            editPlayListUseCase = editPlayListUseCase,
            sharedUiEventFlow = uiEventSharedFlow,
            dialogViewController = dialogViewController,
            toastViewController = toastViewController,
            coroutineScope = viewModelScope,
        )
        val current = uiState.value.videoItem
        setPlayListController(controller)
        isPlayListActive.value = true
        playingSession = playingSession.map {
            if (it.videoItem.id == current.id) SessionItem(it.videoItem, it.clip, controller) else it
        }
    }

    /** The next page of the open clip's related clips. */
    fun loadMoreClips() {
        if (uiState.value.isLoadingMoreClips) return
        val key = uiState.value.clipsTotalRecords ?: return
        viewModelScope.launch { getRelatedClips(key, null) }
    }

    /** The first page of the open clip's related clips, again (after a failure). */
    fun loadRelatedClips() {
        viewModelScope.launch { getRelatedClips(null, null) }
    }

    /** The full video of the open clip (the sheet's video while a clip of it plays). */
    val fullVideoState: State<VideoDetailState> get() = uiState

    /** Leaves the clip: the full video plays from where the clip starts in it. */
    fun watchFullVideo() {
        val clip = uiState.value.clip ?: return
        val full = uiState.value.videoItem
        val clipStart = clip.clip?.originalClipTimeStart ?: 0f
        uiState.value = uiState.value.copy(clip = null)
        doOpenVideo(full, clipStart, shouldPlay = true, keepPosition = false, forceSetSource = true)
    }

    fun openFullVideoFromClip() {
        watchFullVideo()
    }

    /** The promotion layer over the open video was closed: it stays closed for this video. */
    fun dismissVideoOverlay() {
        dismissedPromoLayerIds = dismissedPromoLayerIds + uiState.value.videoItem.id
        uiState.value = uiState.value.copy(isPromoLayerVisible = false)
    }

    /** Ids of the videos whose promotion layer was closed. */
    private var dismissedPromoLayerIds: Set<String> = emptySet()

    /** Whether the promotion banner and layer show for video (the layer not once closed for it). */
    private suspend fun loadPromotions(video: VideoItem) {
        val banner = try { checkPromoBannerVisibilityUseCase(false) } catch (e: Exception) { false }
        val layer = try { checkPromoLayerVisibilityUseCase(false) } catch (e: Exception) { false }
        if (uiState.value.videoItem.id != video.id) return
        uiState.value = uiState.value.copy(
            isPromoBannerVisible = banner,
            isPromoLayerVisible = layer && video.id !in dismissedPromoLayerIds,
        )
    }

    /** The save-to-playlists sheet is up. */
    @JvmField
    val isSaveDialogShown: MutableState<Boolean> = mutableStateOf(false)

    /** An auto-play of the next video waits until the save sheet closes. */
    @JvmField
    var isAutoPlayPending: Boolean = false

    /** The save sheet closed: the auto-play that waited for it goes on. */
    fun resumePendingAutoPlay() {
        isAutoPlayPending = false
        viewModelScope.launch { autoPlayRelatedVideoIfNeed() }
    }

    /** The sheet that picks playlists for the open video (a modal of the app's modal controller). */
    val saveToPlaylistController: ModalViewController get() = modalViewController

    /** Adds the open video to playlist; the result is told with a toast when showToast. */
    fun addToPlayList(playlist: PlaylistDto, showToast: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) { AddToPlayListRequest(this@VideoPostDetailViewModel, playlist, showToast).invoke(this) }
    }

    init {
        // The player's own events (the auto-play switch) go out on the app's shared UI events.
        playerController.sharedUiFlow = uiEventSharedFlow
        // The playing video's size: the player's height follows its ratio.
        playerController.onVideoSize = VideoSizeChangedHandler(this)
        // The open video's end: it loops, or the next one of the playlist or the related videos follows.
        viewModelScope.launch {
            playerController.events.collect { event ->
                if (event is VideoPlayerController.Event.VideoEnded && uiState.value.isOpen &&
                    event.videoId == uiState.value.videoItem.id
                ) {
                    onVideoEnded()
                }
            }
        }
    }

    @Composable
    fun ObserveEvents(onEvent: (VideoPostDetailEvent) -> Unit) {
        val currentOnEvent = rememberUpdatedState(onEvent)
        LaunchedEffect(this) {
            events.collect { currentOnEvent.value(it) }
        }
    }

    override fun onCleared() {
        cancelAutoPlay()
        super.onCleared()
    }

    private companion object {
        const val ANIMATION_MS = 300
        const val AUTO_PLAY_DELAY_MS = 3000L
        const val AUTO_PLAY_COUNTDOWN_S = 5
        val VideoDetailEventRequireSubscription = videodetail.VideoDetailEvent.RequireSubscription
    }
}
