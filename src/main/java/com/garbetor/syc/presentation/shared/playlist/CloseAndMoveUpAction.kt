/*
 * Closes the open modal, then asks the detail controller to move the entry at index one place
 * earlier and save the new order.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.shared.ModalViewController

internal class CloseAndMoveUpAction(
    private val modalController: ModalViewController,
    private val detailController: PlayListDetailController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        modalController.discardNonSuspend()
        detailController.handleReordering(
            currentIndex = index,
            destinationIndex = index - 1,
            save = true,
        )
    }
}
