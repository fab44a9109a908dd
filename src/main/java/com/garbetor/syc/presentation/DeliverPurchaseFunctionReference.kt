/*
 * Wraps the delivery use case as a suspend callable that forwards a purchase and passes its result
 * back unchanged.
 */
package com.garbetor.syc.presentation

import com.android.billingclient.api.Purchase
import com.garbetor.syc.domain.usecase.membership.DeliverPurchaseUseCase

/** Function reference to [DeliverPurchaseUseCase.invoke]. */
internal class DeliverPurchaseFunctionReference(
    private val useCase: DeliverPurchaseUseCase
) {
    suspend operator fun invoke(purchase: Purchase): Any? = useCase(purchase)
}
