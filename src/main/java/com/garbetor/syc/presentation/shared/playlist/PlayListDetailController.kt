/*
 * Holds the screen state for one playlist's detail view in a single Compose state object, and
 * exposes the playback, sorting, shuffling, reordering and editing actions the view calls. The
 * starting video list comes from the constructor: the server detail if given, otherwise the
 * playlist's own videos or its bare ids. Most actions change the local state first and then call a
 * use case. On success they reload the detail through loadPlaylistDetail, which runs in
 * coroutineScope and writes back through updateState. Changes are announced to other screens as
 * ViewIntent events on sharedUiEventFlow, tagged with this class's simple name. handleUiEvent uses
 * that tag to ignore its own echoes. originalVideoOrder is shared by sort, setPlaylistDetail,
 * handleReordering and the add and remove paths, and keeps the custom order to return to after a
 * field sort.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.animation.core.animate
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garbetor.syc.R
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListVideosUseCase
import com.garbetor.syc.domain.usecase.video.playlists.EditPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListDetailUseCase
import com.garbetor.syc.domain.usecase.video.playlists.SavePlayListAsNewUseCase
import com.garbetor.syc.presentation.MainApplication
import com.garbetor.syc.presentation.common.views.CollapsableLayoutState
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.utils.localizedString
import com.garbetor.syc.utils.getLocalizedString
import com.garbetor.syc.domain.usecase.video.VideoItem
import dialog.DialogController
import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.format.AppLogger
import app.model.VideoItem
import app.playlist.PlaylistDetailDto
import app.playlist.PlaylistDto
import app.playlist.SortBy
import app.playlist.copy
import com.garbetor.syc.domain.usecase.video.playlists.editPlaylist
import api.result.ApiResult
import playlist.PlayListDetailState
import java.util.UUID

class PlayListDetailController(
    playlist: PlaylistDto,
    playlistDetail: PlaylistDetailDto? = null,
    private val getPlayListDetailUseCase: GetPlayListDetailUseCase,
    private val deletePlayListVideosUseCase: DeletePlayListVideosUseCase,
    private val savePlayListAsNewUseCase: SavePlayListAsNewUseCase,
    private val editPlayListUseCase: EditPlayListUseCase,
    private val sharedUiEventFlow: MutableSharedFlow<Sourced>,
    private val dialogViewController: DialogController,
    private val toastViewController: ToastViewController,
    val coroutineScope: CoroutineScope
) {
    /**
     * A new random id is drawn for each controller instance, so two controllers for the same
     * playlist still have different values.
     */
    val sessionId: String = UUID.randomUUID().toString()
    /**
     * Single source of truth for the view. Every write goes through updateState, and every read
     * takes .value at that moment, so values read before a suspension point may be stale
     * afterwards.
     */
    private val playlistDetailState: MutableState<PlayListDetailState>
    val collapsableLayoutState = CollapsableLayoutState()
    val lazyListState = LazyListState()
    /**
     * The custom (unsorted) order to restore when the sort mode goes back to sort_custom. It stays
     * null until a sort away from custom, a custom-mode detail load, or a saved reorder fills it.
     * Add and remove events patch it only when it is non-null.
     */
    var originalVideoOrder: List<VideoItem>? = null
    /**
     * Drives isSaving(). It is raised by handleReordering and lowered either 500 ms later or by
     * any sort call that passes its early returns.
     */
    private val isSavingState: MutableState<Boolean> = mutableStateOf(false)

    init {
        // Picks the richest data available: the server detail's items, then the playlist's own
        // video objects, then ids wrapped as VideoItem with only the id set.
        val videos =
            if (playlistDetail != null) {
                playlistDetail.list.map {
                    it.toVideoItem()
                }
            } else {
                val videos = playlist.videos
                if (videos != null) {
                    videos
                } else {
                    val videoIds: List<String> = playlist.videoIds
                    videoIds.map {
                        VideoItem(
                            id = it,
                        )
                    }
                }
            }

        // Applies the playlist's stored sort label at start. sort_custom or any unknown label
        // leaves the order unchanged, because sortVideos returns the input list for those.
        val sortedVideos =
            sortVideos(
                playlist.sortLabelRes,
                videos = videos,
            )
        playlistDetailState =
            mutableStateOf(
                PlayListDetailState(
                    playlist = playlist,
                    videos = sortedVideos,
                    playingVideo = null,
                    selectedVideoIds = emptyList(),
                    displayMode = DisplayMode.None,
                    playlistDetail = playlistDetail,
                    isShuffleOn = false,
                    isLoopOn = false,
                    sortMode = playlist.sortLabelRes,
                    isLoadingPlaylistDetail = false,
                ),
            )
    }

    /**
     * For the watch-later playlist the visible title is the localized saved_videos string rather
     * than the stored playlist name.
     */
    fun getDisplayName(context: Context): String =
        if (playlistDetailState.value.playlist.isWatchLater()) {
            context.getLocalizedString(R.string.saved_videos)
        } else {
            playlistDetailState.value.playlist.getPlaylistName()
        }

    /**
     * With nothing playing, "previous" is the last video. If the playing video is first or not in
     * the list, the result wraps to the last video only when isLoopOn is set.
     */
    fun getPreviousVideo(): VideoItem? {
        // The elvis return handles the nothing-playing case before any index lookup. Later, an
        // index of 0 (first) or -1 (not found) both fall through to the loop check.
        val currentVideo =
            playlistDetailState.value.playingVideo
                ?: return playlistDetailState.value.videos.lastOrNull()
        val videos = playlistDetailState.value.videos
        val index = videos.indexOfFirst { it.id == currentVideo.id }
        return if (index > 0) {
            videos[index - 1]
        } else {
            if (playlistDetailState.value.isLoopOn) {
                videos.lastOrNull()
            } else {
                null
            }
        }
    }

    fun getPlaylistDetailState(): PlayListDetailState = playlistDetailState.value

    /**
     * Suspends until the header animation ends. The list jumps to item 0 at once, then the
     * collapsable offset animates from its current pixel value down to 0. Each frame's float is
     * truncated to Int, so an offset of 120 passes through values like 119, 87 and so on, ending
     * at 0.
     */
    suspend fun gotoTop() {
        lazyListState.scrollToItem(0)
        val start = collapsableLayoutState.offset.value.toFloat()
        val end = 0f
        animate(start, end) { value, _ ->
            collapsableLayoutState.offset.value = value.toInt()
        }
    }

    fun isSaving() = isSavingState.value

    /**
     * Moves one row. For example, from=0 and to=2 on [A,B,C,D]: removeAt gives [B,C,D], then add
     * at 2 gives [B,C,A,D]. Indices are positions in the current videos list, not ids. A move
     * always switches the view to custom order with shuffle off, even when save is false.
     */
    fun handleReordering(
        from: Int,
        to: Int,
        save: Boolean,
    ) {
        // The saving flag goes up before the delayed work starts, so the view can react to the
        // drag right away.
        setSaving(true)
        coroutineScope.launch(Dispatchers.Main) {
            delay(33) // wait about one frame
            val mutableVideos = playlistDetailState.value.videos.toMutableList()
            val element = mutableVideos.removeAt(from)
            mutableVideos.add(to, element)
            val newVideos = mutableVideos.toList()

            // Set sort to custom and turn shuffle off
            updateState(
                playlistDetailState.value.copy(
                    videos = newVideos,
                    isShuffleOn = false,
                    sortMode = R.string.sort_custom,
                ),
            )

            // Read-only playlists are reordered locally only. For the rest, the id filter below
            // decides whether the server is told.
            if (save && !playlistDetailState.value.isReadOnly()) {
                // Only playlists whose id is neither prefixed with "p_" nor blank are saved
                val playlistId = playlistDetailState.value.playlist.getPlaylistId()
                if (!(playlistId.startsWith("p_") || playlistId.isBlank())) {
                    val sortedIds = newVideos.map { it.id }
                    // The server call runs as a child coroutine, so the 500 ms flag reset below
                    // starts at the same time and does not wait for this request or the reload.
                    launch {
                        val response =
                            editPlayListUseCase.editPlaylist(
                                playlistDetailState.value.playlist.getPlaylistId(),
                                sortedIds,
                                sortBy = SortBy("id"),
                            )
                        if (response is ApiResult.Success) {
                            loadPlaylistDetail { detail ->
                                updateState(
                                    playlistDetailState.value.copy(
                                        playlist = detail.toPlaylistDto(),
                                        playlistDetail = detail,
                                    ),
                                )
                                // After a successful save, the server's own order becomes the
                                // custom order to return to, replacing whatever was kept before.
                                originalVideoOrder = detail.list.map { it.toVideoItem() }
                            }
                        }
                    }
                }
            }

            // Clears the saving flag on a fixed timer of 500 ms after the move was applied. This
            // happens whether or not a save was attempted or succeeded.
            launch(Dispatchers.Main) {
                delay(500)
                setSaving(false)
            }
        }
    }

    /**
     * Applies add and remove events coming from other screens to this playlist's local lists. All
     * other event types are ignored.
     */
    fun handleUiEvent(ev: Sourced) {
        when (ev) {
            is ViewIntent.OnVideosAddedToPlaylist -> {
                // Skips events for other playlists and events tagged with this class's simple
                // name. The same tag is put on the events that removeVideo and the notify helpers
                // emit, so a controller never re-applies its own changes.
                if (ev.playlistId != playlistDetailState.value.playlist.getPlaylistId() ||
                    ev.getSource() == PlayListDetailController::class.java.simpleName
                ) {
                    return
                }
                // Drops videos already in the list by id, so a repeated event adds nothing twice.
                val newVideos =
                    ev.videos.filter { video ->
                        playlistDetailState.value.videos.none { it.id == video.id }
                    }
                // Gives each added video a distinct timestamp. Three videos stamped at time t get
                // t, t+1 and t+2, so the date-added comparators never tie among them: oldest-first
                // keeps the incoming order and newest-first reverses it.
                val videos =
                    newVideos.mapIndexed { k, video ->
                        video.copy(
                            // offset by index so the incoming order is kept
                            timeAddedToPlaylist = System.currentTimeMillis() + k,
                        )
                    }
                AppLogger.logDebug(
                    "PlaylistDetailCtl",
                    "receivedEvent: OnVideosAddedToPlaylist: ${videos.map { it.toLogString() }}",
                )
                // Updates the displayed list, the playlist's id list and its video list together.
                // The playlist's video list stays null if it was null.
                updateState(
                    playlistDetailState.value.copy(
                        playlist =
                            playlistDetailState.value.playlist.copy(
                                videoIds = playlistDetailState.value.playlist.videoIds + videos.map { it.id },
                                videos = playlistDetailState.value.playlist.videos?.plus(videos),
                            ),
                        videos = playlistDetailState.value.videos + videos,
                    ),
                )
                originalVideoOrder = originalVideoOrder?.plus(videos)
                // Re-applies the current sort so new items land in place. This is a no-op while
                // shuffled, and with sort_custom it resolves to originalVideoOrder (or the id
                // order).
                sort(playlistDetailState.value.sortMode, save = false, ignoreIfIsShuffleOn = true)
                // The server detail then replaces the playlist and detail fields, but it leaves
                // the displayed videos as built here.
                loadPlaylistDetail { loadedDetail ->
                    updateState(
                        playlistDetailState.value.copy(
                            playlist = loadedDetail.toPlaylistDto(),
                            playlistDetail = loadedDetail,
                        ),
                    )
                    AppLogger.logDebug(
                        "PlaylistDetailCtl",
                        "receivedEvent: OnVideosAddedToPlaylist.loadedDetail: $loadedDetail",
                    )
                }
            }

            is ViewIntent.OnVideosRemovedFromPlaylist -> {
                if (ev.playlistId != playlistDetailState.value.playlist.getPlaylistId() ||
                    ev.getSource() == PlayListDetailController::class.java.simpleName
                ) {
                    return
                }

                AppLogger.logDebug(
                    "PlaylistDetailCtl",
                    "receivedEvent: OnVideosRemovedFromPlaylist: ${ev.videoIds}",
                )
                // Removes the ids from all three lists: the shown videos, the playlist's ids and
                // the playlist's video objects.
                updateState(
                    playlistDetailState.value.copy(
                        playlist =
                            playlistDetailState.value.playlist.copy(
                                videoIds = playlistDetailState.value.playlist.videoIds.filter { !ev.videoIds.contains(it) },
                                videos = playlistDetailState.value.playlist.videos?.filter { !ev.videoIds.contains(it.id) },
                            ),
                        videos = playlistDetailState.value.videos.filter { !ev.videoIds.contains(it.id) },
                    ),
                )
                originalVideoOrder = originalVideoOrder?.filter { !ev.videoIds.contains(it.id) }
                sort(playlistDetailState.value.sortMode, save = false, ignoreIfIsShuffleOn = true)
                loadPlaylistDetail { loadedDetail ->
                    updateState(
                        playlistDetailState.value.copy(
                            playlist = loadedDetail.toPlaylistDto(),
                            playlistDetail = loadedDetail,
                        ),
                    )
                }
            }

            else -> {
                return
            }
        }
    }

    /**
     * Nothing playing counts as having a next video, because selectNextVideo would then start at
     * the first one.
     */
    fun hasNextVideo(): Boolean {
        if (playlistDetailState.value.videos.isEmpty()) {
            return false
        }
        val currentVideo = playlistDetailState.value.playingVideo
        return if (currentVideo == null) {
            true
        } else {
            // When isLoopOn is set, navigation wraps, so there is always a next video.
            if (playlistDetailState.value.isLoopOn) {
                return true
            } else {
                val currentIndex = playlistDetailState.value.videos.indexOfFirst { it.id == playlistDetailState.value.playingVideo?.id }
                // With three videos, a playing index of 2 gives 2 < 2, which is false. A playing
                // video not found in the list gives -1, which is true.
                currentIndex < playlistDetailState.value.videos.size - 1
            }
        }
    }

    /**
     * Mirrors hasNextVideo. Here a playing video that is not in the list gives -1 > 0, which is
     * false.
     */
    fun hasPreviousVideo(): Boolean {
        if (playlistDetailState.value.videos.isEmpty()) {
            return false
        }
        val currentVideo = playlistDetailState.value.playingVideo
        return if (currentVideo == null) {
            true
        } else {
            if (playlistDetailState.value.isLoopOn) {
                return true
            } else {
                val currentIndex = playlistDetailState.value.videos.indexOfFirst { it.id == playlistDetailState.value.playingVideo?.id }
                currentIndex > 0
            }
        }
    }

    /**
     * Starts playback only if nothing is playing yet, unless isAutoPlay forces the advance.
     * Without an explicit video it advances through selectNextVideo, which already stores the new
     * playing video. Returns quietly when there is nothing to play.
     */
    fun playAll(
        video: VideoItem?,
        isAutoPlay: Boolean,
    ) {
        if (playlistDetailState.value.playingVideo == null || isAutoPlay) {
            val videoToPlay = video ?: selectNextVideo() ?: return
            coroutineScope.launch {
                // Skips the state write when selectNextVideo has already set the same video, then
                // always emits the open request with this controller attached.
                if (videoToPlay != playlistDetailState.value.playingVideo) {
                    updateState(
                        playlistDetailState.value.copy(
                            playingVideo = videoToPlay,
                        ),
                    )
                }
                sharedUiEventFlow.emit(ViewIntent.OpenVideo(videoToPlay, 0f, this@PlayListDetailController, null, 8))
            }
        }
    }

    /**
     * Emits the same open request as playAll, but without touching playingVideo or checking
     * whether something is already playing.
     */
    fun playFromVideo(video: VideoItem) {
        coroutineScope.launch {
            sharedUiEventFlow.emit(ViewIntent.OpenVideo(video, 0f, this@PlayListDetailController, null, 8))
        }
    }

    /**
     * Has a side effect: it stores the chosen video as playingVideo, even when the result is null,
     * which clears playback at the end of a non-looping list. With four videos and index 3
     * playing, it returns videos[0] when looping and null otherwise. A playing video missing from
     * the list (index -1) advances to videos[0].
     */
    fun selectNextVideo(): VideoItem? {
        val playingVideo = playlistDetailState.value.playingVideo
        return if (playingVideo != null) {
            val currentIndex = playlistDetailState.value.videos.indexOfFirst { it.id == playingVideo.id }
            val nextVideo =
                if (currentIndex >= playlistDetailState.value.videos.size - 1) {
                    if (playlistDetailState.value.isLoopOn) {
                        playlistDetailState.value.videos[0]
                    } else {
                        null
                    }
                } else {
                    playlistDetailState.value.videos[currentIndex + 1]
                }
            updateState(playlistDetailState.value.copy(playingVideo = nextVideo))
            nextVideo
        } else {
            val firstVideo = playlistDetailState.value.videos.firstOrNull()
            updateState(playlistDetailState.value.copy(playingVideo = firstVideo))
            firstVideo
        }
    }

    /**
     * Shows the dialog, saves on the main dispatcher, and dismisses the dialog whatever the
     * result. Failure shows the network-error toast.
     */
    fun saveCurrentPlayListAs(name: String) {
        dialogViewController.show(
            show = false,
            isIndeterminate = false,
        )
        coroutineScope.launch(Dispatchers.Main) {
            val result = savePlayListAsNewUseCase.invoke(playlistDetailState.value.playlist, name)
            dialogViewController.dismiss()
            if (result !is ApiResult.Success) {
                toastViewController.setToast(R.string.err_network, ToastType.DANGER)
            } else {
                // The saved copy replaces the playlist. playingVideo is re-resolved by id in the
                // current list, so it becomes null if that video is no longer listed.
                val saveAsNewPlaylist = result.data
                val newState =
                    playlistDetailState.value.copy(
                        playlist = saveAsNewPlaylist,
                        playingVideo =
                            playlistDetailState.value.videos.find {
                                it.id == playlistDetailState.value.playingVideo?.id
                            },
                    )
                // Back is emitted before the state update, so navigation is requested while the
                // state still shows the old playlist.
                sharedUiEventFlow.emit(ViewIntent.Back.INSTANCE)
                updateState(newState)
            }
        }
    }

    /**
     * Merges a freshly loaded server detail into the state. Unless shuffled, the server order is
     * shown as is. playingVideo is looked up again among the loaded videos, and the sort mode
     * follows the server's sortBy, with no sortBy meaning custom.
     */
    fun setPlaylistDetail(playlist: PlaylistDetailDto) {
        AppLogger.logDebug(
            tag = "PlaylistDetailCtl",
            message = "setPlaylistDetail(): $playlist",
        )
        val detailedVideos =
            playlist.list.map {
                it.toVideoItem()
            }
        AppLogger.logDebug(
            tag = "PlaylistDetailCtl",
            message = "setPlaylistDetail(): isShuffleOn=${playlistDetailState.value.isShuffleOn}, " +
                "videos=${detailedVideos.map { it.toLogString() }}",
        )
        val sortedVideos =
            if (!playlistDetailState.value.isShuffleOn) {
                detailedVideos
            } else {
                // While shuffled, the current shuffled order is kept and only videos the list does
                // not have yet are appended. Videos already present stay where the shuffle put
                // them.
                val newVideos =
                    detailedVideos.filter { video ->
                        playlistDetailState.value.videos.none { it.id == video.id }
                    }
                AppLogger.logDebug(
                    tag = "PlaylistDetailCtl",
                    message = "setPlaylistDetail(): isShuffleOn=${playlistDetailState.value.isShuffleOn}, " +
                        "newVideos=${newVideos.map { it.toLogString() }}",
                )
                playlistDetailState.value.videos + newVideos
            }
        val newState =
            playlistDetailState.value.copy(
                playlist = playlist.toPlaylistDto(),
                videos = sortedVideos,
                playingVideo =
                    detailedVideos.find {
                        it.id == playlistDetailState.value.playingVideo?.id
                    },
                playlistDetail = playlist,
                sortMode =
                    playlist.sortBy?.stringRes
                        ?: R.string.sort_custom,
                isLoadingPlaylistDetail = false,
            )
        updateState(newState)
        // In custom mode the freshly loaded order becomes the order to return to. The sort call
        // after it then resolves custom to this same list.
        if (playlistDetailState.value.sortMode == R.string.sort_custom) {
            originalVideoOrder =
                playlistDetailState.value.videos
        }
        sort(playlistDetailState.value.sortMode, save = false, ignoreIfIsShuffleOn = true)
    }

    /**
     * field is a sort label string resource. With save set, the result is also written to the
     * server and then reloaded. ignoreIfIsShuffleOn lets automatic re-sorts leave a shuffled list
     * alone, while a direct user choice still replaces the shuffle.
     */
    fun sort(
        field: Int,
        save: Boolean,
        ignoreIfIsShuffleOn: Boolean,
    ) {
        AppLogger.logDebug(
            tag = "PlaylistDetailCtl",
            message = "sort(): field=${SortBy.fromStringRes(field).field}, save=$save, " +
                "ignoreIfIsShuffleOn=$ignoreIfIsShuffleOn, " +
                "isShuffled=${playlistDetailState.value.isShuffleOn}, " +
                "currentSort=${SortBy.fromStringRes(playlistDetailState.value.sortMode)}, " +
                "videos=${playlistDetailState.value.videos.size}",
        )
        if (ignoreIfIsShuffleOn && playlistDetailState.value.isShuffleOn) {
            return
        }
        // An empty list returns here before the saving flag or the mode changes, so the sort mode
        // stays as it was.
        if (playlistDetailState.value.videos.isEmpty()) {
            return
        }
        setSaving(false)
        // Keeps the hand-made order before a field sort overwrites it. This happens only when
        // leaving custom mode, so sorting twice in a row by fields does not save a field-sorted
        // order as custom.
        if (field != R.string.sort_custom &&
            // save the unsorted order when changing from custom order
            playlistDetailState.value.sortMode == R.string.sort_custom &&
            // but not while shuffled
            !playlistDetailState.value.isShuffleOn
        ) {
            originalVideoOrder =
                playlistDetailState.value.videos
        }
        // Custom mode restores the saved order. Without one, it rebuilds the order from the
        // playlist's ids, dropping ids that have no loaded video. For ids [x,y,z] with only x and
        // z loaded, the result is [x,z].
        val sorted =
            if (field == R.string.sort_custom) {
                // the saved custom order, else the order of the playlist's video ids
                originalVideoOrder
                    ?: playlistDetailState.value.playlist.videoIds.mapNotNull { id -> playlistDetailState.value.videos.find { v -> v.id == id } }
            } else {
                sortVideos(field, playlistDetailState.value.videos)
            }
        // Any completed sort ends shuffle mode and records the field as the current sort mode.
        updateState(playlistDetailState.value.copy(videos = sorted, isShuffleOn = false, sortMode = field))
        if (save) {
            coroutineScope.launch {
                val pId = playlistDetailState.value.playlist.getPlaylistId()
                val sorted = playlistDetailState.value.videos.map { it.id }
                // Maps each label to a server field and direction, where true marks the newest or
                // largest-first variants. Custom and unknown labels are sent as SortBy("id")
                // together with the explicit id order.
                val sortDto =
                    when (field) {
                        R.string.sort_date_added_newest -> SortBy("time_added", true)
                        R.string.sort_date_added_oldest -> SortBy("time_added", false)
                        R.string.sort_date_published_newest -> SortBy("time_created", true)
                        R.string.sort_date_published_oldest -> SortBy("time_created", false)
                        R.string.sort_most_popular -> SortBy("view_count", true)
                        else -> SortBy("id")
                    }
                val result = editPlayListUseCase.editPlaylist(pId, sorted, sortBy = sortDto)
                if (result is ApiResult.Success) {
                    loadPlaylistDetail { playlist ->
                        updateState(
                            playlistDetailState.value.copy(
                                playlist = playlist.toPlaylistDto(),
                                playlistDetail = playlist,
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Turning shuffle on draws a new random order and marks the mode custom. Turning it off
     * restores the playlist's id order, not originalVideoOrder, and keeps whatever sort mode is
     * then set.
     */
    fun toggleShuffle(isShuffleOn: Boolean) {
        val newIdsAndVids: List<VideoItem> =
            if (isShuffleOn) {
                playlistDetailState.value.videos.shuffled()
            } else {
                playlistDetailState.value.playlist.videoIds.mapNotNull { id -> playlistDetailState.value.videos.find { it.id == id } }
            }
        updateState(
            playlistDetailState.value.copy(
                videos = newIdsAndVids,
                isShuffleOn = isShuffleOn,
                sortMode =
                    if (isShuffleOn) {
                        R.string.sort_custom
                    } else {
                        playlistDetailState.value.sortMode
                    },
            ),
        )
    }

    private fun setSaving(saving: Boolean) {
        isSavingState.value = saving
    }

    /**
     * Assigns only when the new state differs from the current one, so writes of an equal copy are
     * skipped.
     */
    fun updateState(value: PlayListDetailState) {
        if (playlistDetailState.value != value) {
            playlistDetailState.value = value
        }
    }

    /**
     * Returns a new list sorted by the comparator for field. Kotlin's sortedWith is stable, so
     * ties keep their input order. Labels outside the five sort options return the input list
     * unchanged.
     */
    fun sortVideos(
        field: Int,
        videos: List<VideoItem>,
    ): List<VideoItem> {
        return when (field) {
                R.string.sort_date_added_newest -> {
                    videos.sortedWith(DateAddedNewestComparator())
                }

                R.string.sort_date_added_oldest -> {
                    videos.sortedWith(DateAddedOldestComparator())
                }

                R.string.sort_date_published_newest -> {
                    videos.sortedWith(DatePublishedNewestComparator())
                }

                R.string.sort_date_published_oldest -> {
                    videos.sortedWith(DatePublishedOldestComparator())
                }

                R.string.sort_most_popular -> {
                    videos.sortedWith(MostPopularComparator())
                }

                else -> {
                    videos
                }
            }
    }

    /**
     * Newest first by time added to the playlist, using the creation time when that is null. For a
     * at 100 and b at 200, compareValues(200, 100) is positive, so b comes first. compareValues
     * ranks null below any value, so items with neither time go last.
     */
    class DateAddedNewestComparator : Comparator<VideoItem> {
        override fun compare(
            a: VideoItem,
            b: VideoItem,
        ): Int {
            val b =
                b.timeAddedToPlaylist
                    ?: b.createdAt
            val a =
                a.timeAddedToPlaylist
                    ?: a.createdAt
            return compareValues(b, a)
        }
    }

    /**
     * Oldest first using the same fallback time as the newest-first comparator. Here items with no
     * time at all sort to the front.
     */
    class DateAddedOldestComparator : Comparator<VideoItem> {
        override fun compare(
            a: VideoItem,
            b: VideoItem,
        ): Int {
            val a =
                a.timeAddedToPlaylist
                    ?: a.createdAt
            val b =
                b.timeAddedToPlaylist
                    ?: b.createdAt
            return compareValues(a, b)
        }
    }

    /**
     * Newest first by creation time only, ignoring the time added to the playlist.
     */
    class DatePublishedNewestComparator : Comparator<VideoItem> {
        override fun compare(
            a: VideoItem,
            b: VideoItem,
        ): Int {
            val b = b.createdAt
            val a = a.createdAt
            return compareValues(b, a)
        }
    }

    class DatePublishedOldestComparator : Comparator<VideoItem> {
        override fun compare(
            a: VideoItem,
            b: VideoItem,
        ): Int {
            val a = a.createdAt
            val b = b.createdAt
            return compareValues(a, b)
        }
    }

    /**
     * Descending view count, so the most-viewed item comes first and items with a null count go
     * last.
     */
    class MostPopularComparator : Comparator<VideoItem> {
        override fun compare(
            a: VideoItem,
            b: VideoItem,
        ): Int {
            val b = b.viewCount
            val a = a.viewCount
            return compareValues(b, a)
        }
    }

    fun clearPlayingVideo() {
        updateState(playlistDetailState.value.copy(playingVideo = null))
    }

    /**
     * Selection mode maps to DisplayMode.Edit and its absence to DisplayMode.None. The selected
     * ids are left unchanged.
     */
    fun setSelectionEnabled(newInSelectionMode: Boolean) {
        updateState(playlistDetailState.value.copy(displayMode = if (newInSelectionMode) DisplayMode.Edit else DisplayMode.None))
    }

    /**
     * Fetches in a new coroutine and returns at once, so callers cannot await it. The id is read
     * from the state when the coroutine runs, and onLoaded runs in that same coroutine.
     */
    private fun loadPlaylistDetail(
        onError: (() -> Unit)? = null,
        onLoaded: suspend (PlaylistDetailDto) -> Unit,
    ) {
        coroutineScope.launch {
            val response = getPlayListDetailUseCase(playlistDetailState.value.getPlaylistId())
            if (response is ApiResult.Success) {
                onLoaded(response.data)
            } else {
                onError?.invoke()
            }
        }
    }

    /**
     * Deletes on the server first. Local lists, originalVideoOrder, the removed event, the reload
     * and the toast all happen only on success. On failure nothing changes and no message is
     * shown.
     */
    fun removeVideo(video: VideoItem) {
        coroutineScope.launch {
            val result = deletePlayListVideosUseCase.invoke(playlistDetailState.value.playlist, listOf(video.id))
            if (result is ApiResult.Success) {
                val newVideos =
                    playlistDetailState.value.videos.filter {
                        it.id !=
                            video.id
                    }
                val newPlaylistVideos =
                    playlistDetailState.value.playlist.videos?.filter {
                        it.id != video.id
                    }
                val newVideoIds = playlistDetailState.value.playlist.videoIds.filter { it != video.id }
                updateState(
                    playlistDetailState.value.copy(
                        videos = newVideos,
                        playlist =
                            playlistDetailState.value.playlist.copy(
                                videos = newPlaylistVideos,
                                videoIds = newVideoIds,
                            ),
                    ),
                )
                originalVideoOrder = originalVideoOrder?.filter { it.id != video.id }
                // The event tells other screens. This class's own handleUiEvent drops it because
                // of the source tag.
                sharedUiEventFlow.emit(
                    ViewIntent.OnVideosRemovedFromPlaylist(
                        listOf(video.id),
                        playlistDetailState.value.playlist.getPlaylistId(),
                        this@PlayListDetailController.javaClass.simpleName,
                    ),
                )
                loadPlaylistDetail { detail ->
                    updateState(
                        playlistDetailState.value.copy(
                            playlist = detail.toPlaylistDto(),
                            playlistDetail = detail,
                        ),
                    )
                }
                // The toast names the playlist through getDisplayName, using the application
                // instance as the Context.
                toastViewController.setToast(
                    R.string.removed_from_specific_obj,
                    ToastType.INFO,
                    formatArgs = listOf(getDisplayName(MainApplication.instance)),
                )
            }
        }
    }

    /**
     * Announces that [videoId] left this playlist when there is no saved copy to change (a
     * temporary queue or a featured playlist): the list itself was already updated by the caller.
     */
    fun removeLocalPlaylistVideo(videoId: String) {
        coroutineScope.launch {
            sharedUiEventFlow.emit(
                ViewIntent.OnVideosRemovedFromPlaylist(
                    listOf(videoId),
                    playlistDetailState.value.playlist.getPlaylistId(),
                    this@PlayListDetailController.javaClass.simpleName,
                ),
            )
        }
    }

    /**
     * Emits the same removed event as removeLocalPlaylistVideo, taking the whole video item
     * instead of an id.
     */
    fun notifyRemoved(video: VideoItem) {
        coroutineScope.launch {
            sharedUiEventFlow.emit(
                ViewIntent.OnVideosRemovedFromPlaylist(
                    listOf(video.id),
                    playlistDetailState.value.playlist.getPlaylistId(),
                    this@PlayListDetailController.javaClass.simpleName,
                ),
            )
        }
    }

    /**
     * Sends the new name with the unchanged id list. On success nothing changes here. On failure
     * the local name is set back to oldName and an error toast is shown.
     */
    fun updateName(
        newName: String,
        oldName: String,
    ) {
        coroutineScope.launch {
            val response = editPlayListUseCase.editPlaylist(playlistDetailState.value.playlist.getPlaylistId(), playlistDetailState.value.playlist.videoIds, newName)
            if (response !is ApiResult.Success) {
                updateState(playlistDetailState.value.copy(playlist = playlistDetailState.value.playlist.copy(playlistName = oldName)))
                toastViewController.setToast(R.string.err_unknown, ToastType.INFO)
            }
        }
    }
}
