/*
 * Shows a success toast with the cart purchase success string, suspending until setToast returns.
 */
package com.garbetor.syc.presentation

import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.toast.ToastType
import com.garbetor.syc.presentation.shared.toast.ToastViewController

suspend fun MainScreenView20_2(toastController: ToastViewController) {
    toastController.setToast(R.string.cart_purchase_success, ToastType.SUCCESS)
}
