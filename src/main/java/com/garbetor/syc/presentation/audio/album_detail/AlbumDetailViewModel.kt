/*
 * Holds the album detail screen's state: the album passed as a JSON navigation argument, its
 * tracks, the user's subscription and the liked flag. attachToView starts a load, and a shared
 * Idle event forces one. Each load fetches the detail, the liked flag and the current user
 * separately, and each result updates only its own fields of uiState. The shared event flow brings
 * in intents (Idle, open album with a track, sign-in) and also carries outgoing ones (play album,
 * dismiss). Play requests first pass checkCanPlay, which refreshes the subscription and stops
 * premium content when there is no active one.
 */
package com.garbetor.syc.presentation.audio.album_detail

import albumdetail.AlbumDetailDisposeHandle
import albumdetail.AlbumDetailState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import com.google.gson.Gson
import com.garbetor.syc.domain.usecase.audio.GetAlbumDetailUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.domain.usecase.stats.GetUserActivitiesUseCase
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.utils.normalizeJson
import app.flow.FlowUtils.longOrZero
import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AudioAlbumItem
import app.model.AudioTrack
import app.repository.ApiRepository

class AlbumDetailViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val getAlbumDetailUseCase: GetAlbumDetailUseCase,
    val sharedUiEventFlow: MutableSharedFlow<Sourced>,

    val modalViewController: ModalViewController,

    val getCurrentUserUseCase: ProfileGetCurrentUserUseCase,
    val setUserActivityUseCase: SetUserActivityUseCase,

    getStatisticsUseCase: ApiRepository,
    private val getUserActivitiesUseCase: GetUserActivitiesUseCase,
) : ViewModel() {
    /**
     * Decoded once from the "album" argument after normalizeJson. A missing argument gives a
     * default AudioAlbumItem. This navigation copy supplies the id for every request, even after
     * uiState.album is replaced by fetched data.
     */
    private val album: AudioAlbumItem by lazy {
        (savedStateHandle.get<String>("album")?.run { Gson().fromJson(normalizeJson(this), AudioAlbumItem::class.java) } ?: AudioAlbumItem())
    }

    /**
     * A missing or blank argument becomes null. It is read only on the first successful load, to
     * pick the track to scroll to.
     */
    private var trackId by mutableStateOf(savedStateHandle.get<String>("trackId")?.takeIf { it.isNotBlank() })

    val listState = LazyListState()

    var uiState by mutableStateOf(
        AlbumDetailState(
            album = album,
            isLoading = false,
            hasError = false,
            tracks = emptyList(),
            subscription = null,
            isLiked = false
        )
    )
        private set

    /**
     * Track i sits at list index i + indexOffset. For example, the track at idx 3 is list item 5.
     */
    val indexOffset = 2

    /**
     * Set from the composition's scope in attachToView. While it is null, the scroll-to-track step
     * is skipped.
     */
    private var viewScope: CoroutineScope? = null

    /**
     * Cleared after any successful load, so only the first success scrolls to trackId. A failed
     * load leaves it true.
     */
    private var isFirstLoad = true

    init {
        viewModelScope.launch {
            // Collects for the ViewModel's lifetime. Idle forces a reload, which also fetches the
            // user uncached.
            sharedUiEventFlow.collect {
                when (it) {
                    is ViewIntent.Idle -> load(true)

                    is ViewIntent.OpenAudioAlbum -> {
                        if (it.album.id == uiState.album.id) {
                            // Only updates trackId for this same album. Because trackId is read
                            // only while isFirstLoad is true, a later update has no effect once a
                            // load has succeeded.
                            it.trackId?.also {
                                trackId = it
                            }
                        }
                    }
                    is ViewIntent.OnSignIn -> {
                        loadSubscriptionStatus(false)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A null track and the shuffle flag pass unchanged into PlayAudioAlbum. Nothing is emitted if
     * checkCanPlay returns false.
     */
    fun playTrack(track: AudioTrack? = null, shuffle: Boolean = false) {
        viewModelScope.launch(Dispatchers.Main) {
            if (! checkCanPlay(track)) return@launch
            sharedUiEventFlow.emit(ViewIntent.PlayAudioAlbum(uiState.album, track, shuffle))
        }
    }

    @Composable
    fun attachToView() {
        val scope = rememberCoroutineScope()

        // Keyed on this model, so it runs once per attachment. load(false) refreshes the
        // subscription from cache and skips the track fetch if tracks are already present.
        DisposableEffect(this) {
            viewScope = scope

            load(false)

            AlbumDetailDisposeHandle(this@AlbumDetailViewModel)
        }
    }

    /**
     * Always refetches the user with true, the value loadSubscriptionStatus passes for useCached,
     * and stores the subscription (or null on failure) before deciding.
     */
    private suspend fun checkCanPlay(track: AudioTrack?): Boolean {
        val loadUser = withContext(Dispatchers.IO) {
            getCurrentUserUseCase.invoke(true)
        }

        if (loadUser is ApiResult.Success) {
            uiState = uiState.copy(subscription = loadUser.data?.subscription)
        } else {
            uiState = uiState.copy(subscription = null)
        }

        val subscription = uiState.subscription
        // A missing end becomes 0, which counts as no active subscription. The end is compared in
        // epoch milliseconds: an end 1000 ms after now returns true.
        val subEnd: Long = longOrZero(subscription?.end)
        if (subEnd > System.currentTimeMillis()) return true

        // A null premium flag on the album or the track counts as not premium.
        val premium = uiState.album.premium == true || (track != null && track.premium == true)
        if (!premium) return true

        sharedUiEventFlow.emit(ViewIntent.Dismiss.INSTANCE)

        return false
    }

    /**
     * Checks with a null track, so only the album's premium flag matters here. Shuffle toggles the
     * player's shuffle if this album is already playing, and otherwise starts it shuffled. Play
     * pauses or resumes this album if the player holds it, and otherwise starts it. When playTrack
     * runs, checkCanPlay runs again in its own coroutine.
     */
    fun handlePlayOrShuffleButton(shuffle: Boolean, audioPlayer: AudioPlayerViewModel, videoModel: VideoPostDetailViewModel?) {
        viewModelScope.launch(Dispatchers.Main) {
            if (! checkCanPlay(null)) return@launch

            videoModel?.stopAndHideVideo()

            if (shuffle) {
                if (audioPlayer.uiState.value.album.id == album.id && audioPlayer.playerController.state.isPlaying) audioPlayer.toggleShuffle()
                else playTrack(shuffle = true)
            }
            else {
                if ((audioPlayer.uiState.value.album.id == album.id)) {
                    if (audioPlayer.playerController.state.isPlaying) audioPlayer.playerController.pause(true)
                    else audioPlayer.playerController.play()
                }
                else playTrack()
            }
        }
    }

    /**
     * A forced load fetches the user uncached. A non-forced load uses the cache and returns early
     * once tracks exist.
     */
    private fun load(forceReload: Boolean) {
        loadSubscriptionStatus(!forceReload)

        if (!forceReload && uiState.tracks.isNotEmpty()) return

        viewModelScope.launch(Dispatchers.Main) {
            uiState = uiState.copy(isLoading = true, hasError = false)

            // The liked flag loads in a child coroutine so it does not delay the detail request.
            // On failure, isLiked stays unchanged.
            viewModelScope.launch {
                val activitiesResult = getUserActivitiesUseCase()
                if (activitiesResult is ApiResult.Success) {
                    // A null at any level of liked.album gives false.
                    val isLiked = activitiesResult.data?.liked?.album?.contains(album.id) == true
                    uiState = uiState.copy(isLiked = isLiked)
                }
            }

            val result = getAlbumDetailUseCase(album.id)

            if (result is ApiResult.Success) {
                uiState = uiState.copy(
                    album = result.data,
                    isLoading = false,
                    hasError = false,
                    tracks = result.data.tracks ?: emptyList()
                )

                if (isFirstLoad) {
                    trackId?.takeIf { it.isNotBlank() }?.let {
                        val tracks = uiState.tracks
                        val idx = tracks.indexOfFirst { it.id == trackId }
                        if (idx >= 0) {
                            // scroll to the requested track if it is not fully visible
                            viewScope?.launch {
                                // Waits before reading layoutInfo so the list can lay out the
                                // newly loaded tracks.
                                delay(800)

                                val layoutInfo = listState.layoutInfo
                                // The item must lie wholly inside the viewport. With a viewport of
                                // 0..1000, an item at offset 950 with size 100 ends at 1050, so it
                                // counts as not visible and the list scrolls.
                                val isTrackVisible = layoutInfo.visibleItemsInfo.any { item ->
                                    item.index == idx + indexOffset &&
                                            item.offset >= layoutInfo.viewportStartOffset &&
                                            (item.offset + item.size) <= layoutInfo.viewportEndOffset
                                }

                                if (!isTrackVisible) {
                                    try {
                                        // Puts the track's item at the top of the list.
                                        listState.scrollToItem(idx + indexOffset, 0)
                                    } catch (e: Exception) {
                                        // scroll failures are ignored
                                    }
                                }
                            }
                        }
                    }
                }
                isFirstLoad = false
            }
            else {
                // On failure, the current album and tracks are kept and only the flags change.
                uiState = uiState.copy(
                    isLoading = false,
                    hasError = true,
                )
            }
        }
    }

    /**
     * Fetches on IO and writes state on Main. Any non-Success result clears the subscription to
     * null.
     */
    private fun loadSubscriptionStatus(useCached: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val loadUser = withContext(Dispatchers.IO) {
                getCurrentUserUseCase.invoke(useCached)
            }

            if (loadUser is ApiResult.Success) {
                uiState = uiState.copy(subscription = loadUser.data?.subscription)
            } else {
                uiState = uiState.copy(subscription = null)
            }
        }
    }

    fun likeAlbum(like: Boolean) {
        // Sends "dislike" when like is false. Only an ApiResult.Failure reverts the flag, so any
        // other non-Success result keeps the requested value.
        viewModelScope.launch {
            // The heart shows the requested value at once; on failure, isLiked is set back to the
            // opposite of the requested value.
            uiState = uiState.copy(isLiked = like)
            val state = setUserActivityUseCase("album", album.id, if (like) "like" else "dislike")
            if (state is ApiResult.Failure) {
                uiState = uiState.copy(isLiked = ! like)
            }
        }
    }
}
