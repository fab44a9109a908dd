/*
 * Keeps the arguments of HeaderTablet so that calling invoke() composes the tablet header again.
 * The controller, context, shared content slot and modal controller are passed through unchanged.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.garbetor.syc.presentation.shared.ModalViewController

internal class HeaderTabletRestart(
    private val controller: PlayListDetailController,
    private val context: Context,
    private val content: MutableState<(@Composable () -> Unit)?>,
    private val modalController: ModalViewController,
) {
    @Composable
    operator fun invoke() {
        HeaderTablet(controller, context, content, modalController)
    }
}
