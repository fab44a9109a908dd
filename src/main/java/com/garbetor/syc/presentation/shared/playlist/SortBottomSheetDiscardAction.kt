/*
 * Dismisses the sort bottom sheet by calling the modal controller's non-suspending discard.
 */
package com.garbetor.syc.presentation.shared.playlist

import com.garbetor.syc.presentation.shared.ModalViewController

internal class SortBottomSheetDiscardAction(private val modalController: ModalViewController) :
    () -> Unit {

    override fun invoke() {
        modalController.discardNonSuspend()
    }

}
