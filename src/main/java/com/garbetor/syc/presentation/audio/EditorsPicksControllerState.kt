package com.garbetor.syc.presentation.audio

import app.state.EditorsPicksState
import com.garbetor.syc.presentation.audio.editors_picks.EditorsPicksController

/** The editors' picks as shown now. */
internal val EditorsPicksController.uiState: EditorsPicksState get() = state.value

/** Replaces the editors' picks (the audio page's reset puts back an empty state). */
internal fun EditorsPicksController.setUiState(value: EditorsPicksState) {
    state.value = value
}
