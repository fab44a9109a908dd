/*
 * Runs on each text change: it stores the new text in nameState first, then asks the view model to
 * check it, passing along the saving flag and error state.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.MutableState

internal class NameChangedAction(
    private val viewModel: PlayListsViewModel,
    private val isSaving: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val nameState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        nameState.value = it
        viewModel.checkPlaylistName(it, isSaving, errorState)
    }
}
