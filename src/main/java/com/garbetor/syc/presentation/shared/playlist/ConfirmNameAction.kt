/*
 * Hides the soft keyboard, then hands onConfirm the name derived from nameState at the moment of
 * the click, so the latest edits count.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context
import androidx.compose.runtime.MutableState
import com.garbetor.syc.utils.hideKeyboard

internal class ConfirmNameAction(
    private val context: Context,
    private val onConfirm: (String) -> Unit,
    private val nameState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        context.hideKeyboard()
        onConfirm(currentPlaylistName(nameState))
    }
}
