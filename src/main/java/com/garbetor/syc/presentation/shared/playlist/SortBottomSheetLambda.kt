/*
 * Wraps the sort bottom sheet as a composable content object built from the modal controller and
 * the playlist detail controller.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.shared.ModalViewController

internal class SortBottomSheetLambda(
    private val modalController: ModalViewController,
    private val detailController: PlayListDetailController,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SortBottomSheet(modalController, detailController)
    }

}
