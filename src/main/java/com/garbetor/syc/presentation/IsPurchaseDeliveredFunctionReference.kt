/*
 * Wraps the delivered-check use case as a suspend callable; the result comes back typed as Any?,
 * so callers must cast it.
 */
package com.garbetor.syc.presentation

import com.android.billingclient.api.Purchase
import com.garbetor.syc.domain.usecase.membership.IsPurchaseDeliveredUseCase

/** Function reference to [IsPurchaseDeliveredUseCase.invoke]. */
internal class IsPurchaseDeliveredFunctionReference(
    private val useCase: IsPurchaseDeliveredUseCase
) {
    suspend operator fun invoke(purchase: Purchase): Any? = useCase(purchase)
}
