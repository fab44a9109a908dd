/*
 * Holds the preferences screen state as Compose state, fills it from a key-value store through
 * load, and writes changes back to that store. Background videos are stored only when enabled and
 * removed when disabled, so a missing key reads as off. Auto-play defaults to on when its key is
 * missing. Auto-play changes are also published on a shared event flow, and the init collector
 * copies such events from any source into the state.
 */
package com.garbetor.syc.presentation.me.preferences

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.intents.Sourced
import app.intents.ViewIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.storage.ReadStore
import app.storage.StoreWriter
import app.storage.WriteStore
import uistate.PreferencesUiState

class PreferencesViewModel(
    private val getPrefValue: ReadStore,
    private val setPrefValue: StoreWriter,
    private val removePrefValue: WriteStore,
    private val sharedUiEventFlow: MutableSharedFlow<Sourced>
): ViewModel() {

    private val _uiState = mutableStateOf(PreferencesUiState())
    val uiState: State<PreferencesUiState> get() = _uiState

    init {
        // Mirror auto-play changes emitted on the shared event flow.
        viewModelScope.launch {
            sharedUiEventFlow.collect { intent ->
                if (intent is ViewIntent.OnAutoPlayRelatedVideosSettingChanged) {
                    // Skips the update when the value already matches, which is what happens when
                    // this view model receives its own emission from toggleAutoPlayRelatedVideos.
                    if (uiState.value.autoPlayRelatedVideos != intent.isOn) {
                        launch(Dispatchers.Main) {
                            _uiState.value = uiState.value.copy(autoPlayRelatedVideos = intent.isOn)
                        }
                    }
                }
            }
        }
    }

    fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing background key gives false through the == true check, while a missing
            // auto-play key falls back to true through the elvis operator.
            _uiState.value = PreferencesUiState(
                backgroundVideosEnabled = getPrefValue.store.get(
                    key = "isBackgroundVideosEnabled")?.toBoolean() == true,
                autoPlayRelatedVideos = getPrefValue.store.get(
                    key = "autoplayRelatedVideos")?.toBoolean() ?: true
            )
        }
    }

    fun setBackgroundVideosEnabled(enabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Disabling deletes the key rather than storing false, and load reads the missing key
            // as false.
            if (enabled)
                setPrefValue.put(
                    key = "isBackgroundVideosEnabled",
                     value = enabled)
            else
                removePrefValue.store.remove(key = "isBackgroundVideosEnabled")

            launch(Dispatchers.Main) {
                _uiState.value = uiState.value.copy(backgroundVideosEnabled = enabled)
            }
        }
    }

    fun toggleAutoPlayRelatedVideos() {
        // The state flips first, so the stored value and the emitted event below both read the new
        // value.
        _uiState.value = uiState.value.copy(autoPlayRelatedVideos = !uiState.value.autoPlayRelatedVideos)
        viewModelScope.launch(Dispatchers.IO) {
            setPrefValue.put(
                key = "autoplayRelatedVideos",
                value = uiState.value.autoPlayRelatedVideos
            )
            sharedUiEventFlow.emit(ViewIntent.OnAutoPlayRelatedVideosSettingChanged(
                uiState.value.autoPlayRelatedVideos))
        }
    }
}
