package com.garbetor.syc.presentation.cart

import app.effect.CartState
import app.model.VideoItem
import com.garbetor.syc.domain.model.OrderStatus

/** The copy the cart view model calls on its state (a Java class): every field not named keeps its value. */
internal fun CartState.copy(
    loadingStripeUrl: Boolean = this.loadingStripeUrl,
    loadingCartItems: Boolean = this.loadingCartItems,
    cartItems: List<VideoItem> = this.cartItems,
    purchasedItemsIds: List<String> = this.purchasedItemsIds,
    orderStatusMap: Map<String, OrderStatus> = this.orderStatusMap,
    stripeUrl: String = this.stripeUrl,
): CartState = CartState(loadingStripeUrl, loadingCartItems, cartItems, purchasedItemsIds, orderStatusMap, stripeUrl)
