/*
 * Holds the state of an audio albums page and drives its loading: load fetches the current user's
 * subscription and the first page of albums, and loadMore appends further pages keyed by
 * nextPageStartKey when the grid nears its end. An EditorsPicksController built on the same
 * viewModelScope and shared event flow loads the editors' picks alongside. attachToView must run
 * inside composition to connect grid paging and the first load. Playing the featured album passes
 * through checkCanPlay, which refreshes the subscription before deciding. Navigation and dismissal
 * go out as events on the shared UiEvent flow, and the description sheet is shown through
 * ModalViewController.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import app.audio2.AudioPageViewState
import app.editorspicks.EditorsPicksViewState
import app.ext.orZero
import app.format.AppLogger
import app.intents.UiEvent
import app.intents.ViewIntent
import app.model.AudioAlbumItem
import com.garbetor.syc.R
import com.garbetor.syc.domain.usecase.audio.GetAllAudioAlbumsUseCase
import com.garbetor.syc.domain.usecase.audio.GetEditorsPicksUseCase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import com.garbetor.syc.presentation.audio.editors_picks.EditorsPicksController
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYFonts as LocalSYFontFamilies
import com.garbetor.syc.presentation.common.views.GJWRichTextView
import com.garbetor.syc.presentation.common.views.ImageButton
import com.garbetor.syc.presentation.common.views.modal.BottomSheet
import com.garbetor.syc.presentation.shared.ModalViewController
import com.garbetor.syc.presentation.shared.ext.onBottomReachedGrid
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.garbetor.syc.utils.hasScrolled
import com.garbetor.syc.utils.localizedString
import com.garbetor.syc.utils.horizontalPadding as padded
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * getEditorsPicksUseCase is not kept as a property; it is only handed to editorsPicksController.
 */
class AudioPageViewModel(
    private val getAllAudioAlbumsUseCase: GetAllAudioAlbumsUseCase,
    getEditorsPicksUseCase: GetEditorsPicksUseCase,
    private val sharedUiEventFlow: MutableSharedFlow<UiEvent>,
    private val modalViewController: ModalViewController,
    private val getCurrentUserUseCase: ProfileGetCurrentUserUseCase,
    ) : ViewModel() {
    /**
     * Every update swaps in a copied AudioPageViewState, so anything reading uiState in
     * composition recomposes on each change.
     */
    private val _uiState: MutableState<AudioPageViewState> = mutableStateOf(AudioPageViewState())
    val uiState: AudioPageViewState
        get() = _uiState.value
    /**
     * Runs its work in this ViewModel's scope, so its coroutines end when this ViewModel is
     * cleared.
     */
    val editorsPicksController = EditorsPicksController(
        getEditorsPicksUseCase,
        getCurrentUserUseCase,
        sharedUiEventFlow,
        viewModelScope,
    )
    /**
     * Held here so the scroll position outlives recomposition; both scrollToTop and the paging
     * hook in attachToView use it.
     */
    val lazyGridState = LazyGridState()
    /**
     * Separate from uiState.isLoading: setPending sets it, and a finished full album load in load
     * clears it.
     */
    val isLoading = mutableStateOf(false)
    /**
     * Returns this page and the editors picks to default state; lazyGridState and isLoading are
     * left as they are.
     */
    fun reset() {
        editorsPicksController.setUiState(EditorsPicksViewState())
        _uiState.value = AudioPageViewState()
    }

    /**
     * Always reloads the picks and the subscription, passing the inverse of forceRefresh to the
     * user use case; albums are refetched only when forced or none are loaded yet. For example,
     * load(false) with 20 albums shown refreshes only the picks and the subscription.
     */
    fun load(forceRefresh: Boolean) {
        editorsPicksController.load(forceRefresh)
        viewModelScope.launch(Dispatchers.Main) {
            val sub = withContext(Dispatchers.IO) {
                // Any non-success result becomes a null subscription, which replaces whatever
                // value was stored before.
                when(val result = getCurrentUserUseCase.invoke(!forceRefresh)) {
                    is ApiResult.Success -> result.data.subscription
                    else -> null
                }
            }
            _uiState.value = _uiState.value.copy(
                subscription = sub,
            )
        }
        if (forceRefresh || _uiState.value.albums.isEmpty()) {
            viewModelScope.launch(Dispatchers.Main) {
                // The spinner flag is raised only when no albums are shown, so a forced refresh
                // leaves the current list visible until the new one arrives.
                _uiState.value = _uiState.value.copy(
                    isLoading = _uiState.value.albums.isEmpty(),
                    hasError = false,
                )

                when (val albums = getAllAudioAlbumsUseCase.invoke()) {
                    is ApiResult.Success -> {
                        // The result's additionalData, as a string, is the key for the next page;
                        // if it is null or blank, paging stops. For example, null additionalData
                        // gives nextPageStartKey null and canLoadMore false.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            albums = albums.data,
                            nextPageStartKey = albums.additionalData?.toString(),
                            canLoadMore = !albums.additionalData?.toString().isNullOrBlank(),
                        )
                    }
                    else -> {
                        // On failure the albums already loaded stay in place and only hasError is
                        // set.
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            hasError = true,
                        )
                    }
                }
                // Clears the host-driven flag on both success and failure.
                isLoading.value = false
            }
        }
    }
    fun scrollToTop() {
        viewModelScope.launch(Dispatchers.Main) {
            // Scrolls only when the grid has moved; any exception from scrollToItem is swallowed.
            if (lazyGridState.hasScrolled()) {
                try {
                    lazyGridState.scrollToItem(0)
                }
                catch (e: Exception) {
                    // scroll failures are ignored
                }
            }
        }
    }
    @Composable
    fun attachToView() {

        // The callback only asks for a page; loadMore's guards ignore calls while a page or full
        // load is running or no key remains.
        lazyGridState.onBottomReachedGrid(2) {
            loadMore()
        }
        // Keyed on this ViewModel, so load(false) runs when the view enters composition and again
        // only if the instance changes.
        DisposableEffect(this) {
            load(false)
            onDispose { }
        }
    }
    private fun loadMore() {
        // Requests the next page only when a key remains and neither a page request nor a full
        // load is in progress.
        if (_uiState.value.canLoadMore &&
            !_uiState.value.isLoadingMore &&
            !_uiState.value.isLoading
        ) {
            viewModelScope.launch(Dispatchers.Main) {
                _uiState.value = _uiState.value.copy(isLoadingMore = true, hasError = false)

                // Read after isLoadingMore is set, from the state the last successful load or page
                // left behind.
                val nextPageStartKey = _uiState.value.nextPageStartKey
                when (val albums = getAllAudioAlbumsUseCase.invoke(startKey = nextPageStartKey)) {
                    is ApiResult.Success -> {
                        // Appends rather than replaces: 20 loaded albums plus a page of 20 gives
                        // 40, and the key moves on to the new one.
                        _uiState.value = _uiState.value.copy(
                            isLoadingMore = false,
                            albums = _uiState.value.albums + albums.data,
                            nextPageStartKey = albums.additionalData?.toString(),
                            canLoadMore = !albums.additionalData?.toString().isNullOrBlank(),
                        )
                    }
                    else -> {
                        // Failure keeps the old key and canLoadMore, so the next time the bottom
                        // is reached the same page is requested again; hasError stays unset.
                        _uiState.value = _uiState.value.copy(isLoadingMore = false)
                    }
                }
            }
        }
    }
    fun openAlbum(album: AudioAlbumItem) {
        // Navigation is not done here; it is emitted on the shared flow with a null second
        // argument.
        viewModelScope.launch {
            sharedUiEventFlow.emit(ViewIntent.OpenAudioAlbum(album, null))
        }
    }
    /**
     * Does nothing without a featured album or when checkCanPlay refuses. Otherwise it pauses any
     * video, then toggles: the same album playing is paused, the same album stopped is resumed,
     * and a different album is opened.
     */
    fun playFeaturedAlbum(videoPostDetailViewModel: VideoPostDetailViewModel?, audioPlayerViewModel: AudioPlayerViewModel) {
        viewModelScope.launch {
            val album = editorsPicksController.uiState.featuredAlbum ?: return@launch
            if (!checkCanPlay(album)) return@launch
            videoPostDetailViewModel?.pausePlayback()
            // Albums are matched by id only, so a different object with the same id counts as the
            // same album.
            val isSameAlbum = (audioPlayerViewModel.uiState.value.album.id == album.id)
            if (isSameAlbum && audioPlayerViewModel.playerController.state.isPlaying) {
                AppLogger.debug("AudioPlayerVM", "pause()")
                audioPlayerViewModel.playerController.pause(true)
            }
            else if (isSameAlbum) {
                audioPlayerViewModel.playerController.play()
            } else {
                audioPlayerViewModel.open(album)
            }
        }
    }
    /**
     * Always passes true to the user use case and stores the subscription it gets in uiState, so
     * each play attempt also refreshes that field.
     */
    private suspend fun checkCanPlay(album: AudioAlbumItem): Boolean {
        val isSubscriber = withContext(Dispatchers.IO) {
            when(val result = getCurrentUserUseCase.invoke(true)) {
                is ApiResult.Success -> result.data.subscription
                else -> null
            }
        }
        _uiState.value = _uiState.value.copy(subscription = isSubscriber)
        // Blocks playback when the album has premium == true and the subscription end is not in
        // the future. A missing subscription or end counts as 0, so it always blocks; a
        // premium of null or false never blocks.
        if (isSubscriber?.end.orZero() <= System.currentTimeMillis() && album.premium == true) {
            // When playback is blocked, a Dismiss event is sent before returning false.
            sharedUiEventFlow.emit(ViewIntent.Dismiss.INSTANCE)
            return false
        }
        return true
    }
    /**
     * The sheet has a title row with a close button, a divider and a scrollable description; the
     * close button and the sheet's own onClose both call discardNonSuspend.
     */
    fun openAlbumDescription(album: AudioAlbumItem) {
        modalViewController.show {
            BottomSheet(
                onClose = modalViewController::discardNonSuspend,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padded(16.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = localizedString(R.string.description),
                            modifier = Modifier.padding(start = 16.dp).weight(1f),
                            fontSize = 20.sp,
                            fontFamily = LocalSYFontFamilies.current.primary,
                        )
                        ImageButton(
                            R.drawable.icon_xmark,
                            onClick = modalViewController::discardNonSuspend,
                            size = 18.dp,
                            padding = PaddingValues(end = 4.dp),
                        )
                    }
                    Divider(
                        modifier = Modifier.fillMaxWidth().padded(16.dp),
                        color = LocalSYColors.current.textPrimary.copy(alpha = 0.7f),
                    )
                    // weight(1f) gives the description the height the header leaves, and it
                    // scrolls within that space.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                    ) {
                        Spacer(modifier = Modifier.height(10.dp))
                        GJWRichTextView(
                            text = album.desc ?: "",
                            fontSize = 15.sp,
                            color = LocalSYColors.current.text.copy(alpha = 0.6f),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }
    }
    /** Marks the page as waiting for (true) or done with (false) a load that its host runs. */
    fun setPending(pending: Boolean) {
        isLoading.value = pending
    }
    /**
     * Replaces the whole page state without any loading guard; editorsPicksController's state is
     * not changed.
     */
    fun setUiState(value: AudioPageViewState) {
        _uiState.value = value
    }
}
