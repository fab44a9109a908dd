/*
 * Loads one playlist's detail for the saved-state "id" and keeps it in a PlayListDetailController
 * that Compose observes. The first successful load either builds a new controller or adopts the
 * one offered by controllerHolder when its playlist id matches. Later loads only refresh that
 * controller's detail. Shared UI events are collected for the ViewModel's lifetime and passed by
 * PlaylistEventCollector to the controller on the main thread, except when it is the same instance
 * the holder returns. Failed loads show through errorResState, not the controller.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garbetor.syc.domain.usecase.video.playlists.DeletePlayListVideosUseCase
import com.garbetor.syc.domain.usecase.video.playlists.EditPlayListUseCase
import com.garbetor.syc.domain.usecase.video.playlists.GetPlayListDetailUseCase
import com.garbetor.syc.domain.usecase.video.playlists.SavePlayListAsNewUseCase
import com.garbetor.syc.presentation.shared.toast.ToastViewController
import dialog.DialogController
import app.playlist.PlaylistDetailDto
import app.intents.Sourced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.format.AppLogger
import playlist.NoOpPlayListsCallback
import api.result.ApiResult
import util.intOrZero

class PlaylistDetailViewModel(
    private val getPlayListDetailUseCase: GetPlayListDetailUseCase,
    savedStateHandle: SavedStateHandle,
    private val deletePlayListVideosUseCase: DeletePlayListVideosUseCase,
    private val savePlayListAsNewUseCase: SavePlayListAsNewUseCase,
    private val editPlayListUseCase: EditPlayListUseCase,
    private val sharedUiEventFlow: MutableSharedFlow<Sourced>,
    private val dialogViewController: DialogController,
    private val toastViewController: ToastViewController
) : ViewModel() {

    /**
     * Set from outside. Its controller can be adopted in loadPlaylist, and while it is the same
     * instance as ours the event collector forwards nothing.
     */
    var controllerHolder: (() -> PlayListDetailController?)? = null

    private val playlistId = savedStateHandle.get<String>("id") ?: ""

    /**
     * Compose state, so the screen recomposes when a controller is created or adopted.
     */
    var controllerState by mutableStateOf<PlayListDetailController?>(null)

    fun getController(): PlayListDetailController? {
        return controllerState
    }

    /**
     * Holds the failure's error code. Zero means no error and is restored at the start of each
     * load.
     */
    var errorResState by mutableStateOf(0)

    init {
        loadPlaylist(forceFetch = true)
        // Runs in viewModelScope, so collection ends when the ViewModel is cleared; the collector
        // launches its main-thread work into this same coroutine's scope.
        viewModelScope.launch(Dispatchers.Default) {
           sharedUiEventFlow.collect(PlaylistEventCollector(this@PlaylistDetailViewModel, this))
        }
    }

    /**
     * The controller is reset rather than discarded: its original order is dropped and it is left
     * flagged as loading.
     */
    override fun onCleared() {
        getController()?.apply {
            originalVideoOrder = null
            updateState(getPlaylistDetailState().copy(isLoadingPlaylistDetail = true))
        }
        controllerHolder = null
    }

    @Composable
    fun attachToView(){
        // Keyed on this ViewModel, so the non-forced reload runs when the effect enters
        // composition and does nothing if detail is already loaded.
        DisposableEffect(this) {
            loadPlaylist(forceFetch = false)
            onDispose(NoOpPlayListsCallback())
        }
    }

    fun loadPlaylist(forceFetch : Boolean) {
        viewModelScope.launch {
            val playlistDetail = getController()?.getPlaylistDetailState()?.playlistDetail

            // A non-forced call with detail already present returns before touching the loading
            // flag or the error state.
            if (playlistDetail != null && !forceFetch){
                return@launch // Nothing to refetch
            }

            getController()?.apply{
                updateState(getPlaylistDetailState().copy(isLoadingPlaylistDetail = true))
            }
            // Clear previous error on new load attempt
            errorResState = 0
            // Ids with the "p_" prefix use the featured lookup, whose result is remapped: success
            // with null data becomes an empty Failure, a failure keeps its fields, and any other
            // result becomes an empty Failure.
            val result : ApiResult<PlaylistDetailDto> = if(playlistId.startsWith("p_")){
                getPlayListDetailUseCase.getFeaturedPlaylist(playlistId, "").run {
                    when(this){
                        is ApiResult.Success -> data?.let { ApiResult.Success(it.toPlaylistDetailDto()) } ?: ApiResult.Failure()
                        is ApiResult.Failure -> ApiResult.Failure(errCode, errMessage, errMsgResId, exception, data)
                        else -> ApiResult.Failure()
                    }
                }
            } else { getPlayListDetailUseCase(playlistId) }

            when (result) {
                is ApiResult.Success -> {
                    AppLogger.d("PlaylistDetailVM", "controller=${getController()?.hashCode()}")
                    // Example: with id "abc", a held controller whose playlist id is "abc" is
                    // adopted and given the new detail. No holder, or another id, builds a fresh
                    // controller that shares viewModelScope.
                    if(getController() == null){
                        val heldController = controllerHolder?.invoke()
                        val dto = heldController?.getPlaylistDetailState()?.playlist
                        if (dto?.getPlaylistId() != playlistId) {
                            controllerState = PlayListDetailController(playlist = result.data.toPlaylistDto(),
                                playlistDetail = result.data,
                                getPlayListDetailUseCase = getPlayListDetailUseCase,
                                deletePlayListVideosUseCase = deletePlayListVideosUseCase,
                                savePlayListAsNewUseCase = savePlayListAsNewUseCase,
                                editPlayListUseCase = editPlayListUseCase,
                                sharedUiEventFlow = sharedUiEventFlow,
                                dialogViewController = dialogViewController,
                                toastViewController = toastViewController,
                                coroutineScope = viewModelScope)
                        } else {
                            controllerState = heldController
                                getController()?.setPlaylistDetail(result.data)
                        }
                    } else
                        getController()?.setPlaylistDetail(result.data)
                }

                else -> {
                    // Only this branch sets the error; any existing controller keeps its previous
                    // detail.
                    errorResState = (result as? ApiResult.Failure)?.errCode.intOrZero()
                }
            }
            // Runs after both success and failure. If no controller exists yet, only errorResState
            // reflects the outcome.
            getController()?.apply{
                updateState(getPlaylistDetailState().copy(isLoadingPlaylistDetail = false))
            }
        }
    }
}
