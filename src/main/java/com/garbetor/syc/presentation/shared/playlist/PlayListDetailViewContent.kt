/*
 * Chooses which playlist detail header to compose from the current panel width, and logs that
 * width each time it composes. Both headers receive the same controller, context, shared content
 * slot and modal controller.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp

import app.format.AppLogger
import app.format.ScreenLayout

import com.garbetor.syc.presentation.shared.ModalViewController

internal class PlayListDetailViewContent(
    private val controller: PlayListDetailController,
    private val context: Context,
    private val content: MutableState<(@Composable () -> Unit)?>,
    private val modalController: ModalViewController,
) {
    @Composable
    operator fun invoke() {
        AppLogger.logInfo("PlaylistDetailView", "screenWidth = ${ScreenLayout.panelWidthState}")
        // Narrow screens get the phone header, wider ones the tablet header.
        if (ScreenLayout.panelWidthState.value < 700.dp) {
            // The comparison is strict, so a width of 699.dp takes this branch, while exactly
            // 700.dp goes to the tablet header.
            HeaderPhone(controller, context, content, modalController)
        } else {
            HeaderTablet(controller, context, content, modalController)
        }
    }
}
