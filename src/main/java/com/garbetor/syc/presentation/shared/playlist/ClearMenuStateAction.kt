/*
 * Closes whatever menu or dialog is held in the shared content state by setting it to null when
 * invoked, so nothing is shown there.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

internal class ClearMenuStateAction(private val contentState: MutableState<((Composer, Int) -> Unit)?>) :
    () -> Unit {

    override fun invoke() {
        contentState.value = null
    }

}
