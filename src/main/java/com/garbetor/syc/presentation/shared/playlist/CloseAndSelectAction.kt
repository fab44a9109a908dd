/*
 * Closes the open modal, then asks the detail controller to move the entry at index to position 0
 * and save the new order.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.shared.ModalViewController

internal class CloseAndSelectAction(
    private val modalController: ModalViewController,
    private val detailController: PlayListDetailController,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        modalController.discardNonSuspend()
        detailController.handleReordering(
            currentIndex = index,
            destinationIndex = 0,
            save = true,
        )
    }
}
