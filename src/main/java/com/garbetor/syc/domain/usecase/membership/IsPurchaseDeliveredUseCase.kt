/*
 * Asks the current-user use case for the profile and reports whether its subscription's type id is
 * one of the purchase's products. A non-Success result, or a missing subscription or type id,
 * gives false.
 */
package com.garbetor.syc.domain.usecase.membership

import com.android.billingclient.api.Purchase
import com.garbetor.syc.domain.usecase.me.ProfileGetCurrentUserUseCase
import app.format.AppLogger
import api.result.ApiResult

/***
 * ## Delivered?
 * Checks if a given Google Play purchase is registered as the current user's subscription.
 */
class IsPurchaseDeliveredUseCase(
  private val getCurrentUserUseCase: ProfileGetCurrentUserUseCase
) {
  suspend operator fun invoke(purchase: Purchase): Boolean {
    AppLogger.logDebug("IsPurchaseDeliveredUseCase", "invoke(): ${purchase.originalJson}")
    val deliveredSub = getCurrentUserUseCase(false).let {
      if (it is ApiResult.Success) {
        AppLogger.logDebug("IsPurchaseDeliveredUseCase", "invoke(): sub=${it.data.subscription}")
        // The early return exits invoke itself with false, not just the let block.
        val deliveredSku = it.data.subscription?.type?.id ?: return false
        purchase.products.contains(deliveredSku)
      } else false
    }
    return deliveredSub
  }
}
