/*
 * Invoking it sets the shared dialog-content state to null, the value meaning no dialog body is
 * held.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

class DismissDialogAction(private val contentState: MutableState<(@Composable () -> Unit)?>) : Function0<Unit> {
   override fun invoke() {
        contentState.value = null
    }
}
