/*
 * Applies a chosen sort option: it closes the sheet first, then sorts the playlist by the option's
 * value.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.shared.ModalViewController

internal class SortBottomSheetSortAction(
    private val modalController: ModalViewController,
    private val detailController: PlayListDetailController,
    private val index: Int,
) : () -> Unit {

    override fun invoke() {
        modalController.discardNonSuspend()
        detailController.sort(index, true, false)
    }

}
