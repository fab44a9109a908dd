package com.garbetor.syc.presentation

import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.toast.ToastViewController

/**
 * Shows a toast with the given message resource and type through [ToastViewController].
 */
internal class ShowToastEffect(
    private val toastController: ToastViewController,
    private val messageId: Int,
    private val toastType: ToastType,
) {
    /**
     * messageId is forwarded unchecked, so it must be a resource the controller can resolve.
     */
    suspend operator fun invoke() {
        toastController.setToast(messageId, toastType)
    }
}
