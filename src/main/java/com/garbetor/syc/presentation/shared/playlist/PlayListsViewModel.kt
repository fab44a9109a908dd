/*
 * Holds the playlists screen state and starts every operation on it. Each action launches a
 * coroutine in viewModelScope that runs a coroutine class or a use case, and results are written
 * back only through getState and setState. findOrCreateController keeps one controller per
 * playlist id across loads, so detail state survives refreshes. Shared UI events come in through
 * the collector started in init and go out through openPlayListDetail.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.content.Context
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.video.playlists.AddPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListVideosUseCase
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListDetailUseCase
import com.garbetor.syc.domain.usecase.video.playlists.SavePlayListAsNewUseCase
import com.garbetor.syc.domain.usecase.video.playlists.EditPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListsUseCase
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import com.garbetor.syc.presentation.shared.video_post_detail.LocalVideoPostDetailViewModel
import dialog.DialogController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.format.AppLogger
import app.playlist.PlaylistDto
import playlist.PlayListsState
import reorder.ReorderPlayListUseCase
import app.intents.ViewIntent as SharedUiEvent
import app.intents.ViewIntent
import app.intents.Sourced
import videodata.VideoDto

class PlayListsViewModel(
    val getPlayListDetailUseCase: GetPlayListDetailUseCase,
    val getPlayListsUseCase: GetPlayListsUseCase,
    val addPlayListUseCase: AddPlayListUseCase,
    val deletePlayListUseCase: DeletePlayListUseCase,
    val editPlayListUseCase: EditPlayListUseCase,
    reorderPlayListUseCase: ReorderPlayListUseCase,
    val deletePlayListVideosUseCase: DeletePlayListVideosUseCase,
    val savePlayListAsNewUseCase: SavePlayListAsNewUseCase,
    val sharedUiEventFlow: MutableSharedFlow<Sourced>,
    val dialogViewController: DialogController,
    val toastViewController: ToastViewController
) : ViewModel() {
    /**
     * Single state for the screen; read and replace it only through getState and setState so each
     * copy starts from the latest value.
     */
    val uiState = mutableStateOf(PlayListsState())
    private var nameCheckJob: Job? = null
    /**
     * Text of the playlist being created; AddNewPlayListCoroutine reads it as the title and clears
     * it after success.
     */
    val playListName = mutableStateOf("")
    /**
     * Cleared at the end of every first-page load, whether the load succeeded or failed.
     */
    val nameChecking = mutableStateOf<Boolean>(false)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // The collector stays active for the life of viewModelScope.
            sharedUiEventFlow.collect(PlayListUiEventCollector(this@PlayListsViewModel))
        }
        viewModelScope.launch {
            checkPlaylistName("test", mutableStateOf(false), mutableStateOf(null))
        }
    }

    fun getState(): PlayListsState {
        return uiState.value
    }

    fun setState(state: PlayListsState) {
        if (uiState.value != state)
            uiState.value = state
    }

    @Composable
    fun attachToView() {
        val ui = LocalVideoPostDetailViewModel.current
        // Keyed on this view model, so load runs when the composable enters and again only if the
        // key changes. Without forceLoad it does nothing once playlists are present.
        DisposableEffect(this) {
            load()
            onDispose {
            }
        }
    }

    /**
     * Runs on Main. forceLoad bypasses the skip for a non-empty list; showRefresh only matters
     * when a list is already shown.
     */
    fun load(showRefresh: Boolean = false, forceLoad: Boolean = false) {
        AppLogger.log("PlaylistsVM", "load(): force=$forceLoad")
        viewModelScope.launch(Dispatchers.Main) {
            PlayListsLoadCoroutine(this@PlayListsViewModel, forceLoad, showRefresh).run()
        }
    }

    fun refresh() {
        load(forceLoad = true)
    }


    fun loadMorePlayLists() {
        viewModelScope.launch {
            PlayListsLoadMoreCoroutine(this@PlayListsViewModel).run()
        }
    }


    /**
     * Validates a candidate name through the caller's states. checkState is set false at once, so
     * no earlier result reads as valid while checking. Cancelling the previous job and testing
     * isActive let only the latest call write results. A null from checkName counts as valid.
     */
    fun checkPlaylistName(
        name: String,
        checkState: MutableState<Boolean>,
        errorState: MutableState<String?>
    ) {
        checkState.value = false
        nameCheckJob?.cancel()
        nameCheckJob = this.viewModelScope.launch {
            val nameCheckErrorRes = addPlayListUseCase.checkName(name)
            if (this.isActive) {
                checkState.value = nameCheckErrorRes == null
                errorState.value = nameCheckErrorRes
            }
        }
    }

    fun addNewPlaylist(
        silent: Boolean,
        isGuest: Boolean,
        onSuccess: ((PlaylistDto) -> Unit)?,
        onDone: (() -> Unit)?
    ) {
        viewModelScope.launch {
            AddNewPlayListCoroutine(silent, this@PlayListsViewModel, isGuest, onSuccess, onDone).run()
        }
    }

    /**
     * The dialog is shown before the request so the screen is blocked at once; the Success or
     * Failure coroutine hides it. On success the entry is removed by its detail-state id before
     * the UI work moves to Main.
     */
    fun delete(playListDetailController: PlayListDetailController, onDone: (() -> Unit)?) {
        dialogViewController.show(cancelable = false, dismissOnClickOutside = false)
        viewModelScope.launch(Dispatchers.IO) {
            val result = deletePlayListUseCase(playListDetailController.getPlayListDetailState().playlist)
            if (result is ApiResult.Success) {
                setState(
                    getState().copy(
                        playLists = getState().playLists.filter {
                            it.getPlayListDetailState().id != playListDetailController.getPlayListDetailState().id
                        }
                    )
                )
                launch(Dispatchers.Main) {
                    DeleteSuccessCoroutine(this@PlayListsViewModel, onDone).run()
                }
            } else
                launch(Dispatchers.Main) {
                    DeleteFailureCoroutine(this@PlayListsViewModel).run()
                }
        }
    }

    /**
     * Despite its name this returns nothing: it turns on sortByName and sorts the current list by
     * display name. The first-page load repeats this after each fetch.
     */
    fun getDisplayName(context: Context) {
        setState(
            getState().copy(
                sortByName = true,
                playLists = uiState.value.playLists.sortedWith(PlayListNameComparator(context))
            )
        )
    }

    fun openPlayListDetail(playListDetailController: PlayListDetailController) {
        viewModelScope.launch {
            sharedUiEventFlow.emit(
                SharedUiEvent.OpenPlayList(playListDetailController.getPlayListDetailState().playlist.playlistId)
            )
        }
    }

    companion object {
        /**
         * Looks for a controller with the same playlistId in the current list. A match is updated
         * in place with the new DTO and returned, so its loaded state survives a reload. Otherwise
         * a new controller is built from this view model's use cases and scope.
         */
        fun findOrCreateController(
            model: PlayListsViewModel,
            playlist: PlaylistDto,
        ): PlayListDetailController {
            val first =
                model.getState().playLists.firstOrNull { it.getPlayListDetailState().playlist.playlistId == playlist.playlistId }
            return if (first != null) {
                val detailState = first.getPlayListDetailState()
                // Keep already loaded videos, otherwise fall back to the playlist's own video data
                val videos = first.getPlayListDetailState().videos.ifEmpty {
                    // The playlist's own videos are used; a playlist carrying none gives an
                    // empty list.
                    playlist.videos ?: emptyList()
                }
                // Example: a controller holding 3 loaded videos keeps them even if the new DTO
                // lists 5, while one holding none takes the DTO's videos.
                first.setPlayListDetailState(detailState.copy(playlist = playlist, videos = videos))
                first
            } else {
                PlayListDetailController(
                    playlist = playlist,
                    getPlayListDetailUseCase = model.getPlayListDetailUseCase,
                    deletePlayListVideosUseCase = model.deletePlayListVideosUseCase,
                    savePlayListAsNewUseCase = model.savePlayListAsNewUseCase,
                    editPlayListUseCase = model.editPlayListUseCase,
                    sharedUiEventFlow = model.sharedUiEventFlow,
                    dialogViewController = model.dialogViewController,
                    toastViewController = model.toastViewController,
                    coroutineScope = model.viewModelScope
                )
            }
        }
    }
}
