/*
 * Requests a checkout URL for the given cart items and reduces the response to either that URL
 * string or a Failure. Only each item's id is sent, and a successful response is logged as pretty
 * JSON before its inner result flag is checked.
 */
package com.garbetor.syc.domain.usecase.cart

import api.result.ApiResult
import cart.CartItemRequest
import com.garbetor.syc.data.repositories.CartRepository
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import app.model.VideoItem
import response.CheckoutResponse

/**
 * Use Case for Getting Checkout URL from Stripe
 *
 */
class CartGetStripeCheckoutUrlUseCase(
    private val repository: CartRepository
) {
    suspend operator fun invoke(cartItems: List<VideoItem>): ApiResult<String> = coroutineScope {
        // Each VideoItem becomes a CartItemRequest holding just its id, in the same order, so an
        // empty cart sends an empty list.
        val cartItemIds: List<CartItemRequest> = cartItems.map { CartItemRequest(itemId = it.id) }
        return@coroutineScope when (val apiResponse: ApiResult<CheckoutResponse> =
            repository.getCheckoutUrl(cartItems = cartItemIds)) {
            is ApiResult.Success -> {
                AppLogger.logInfo(
                    tag = "CartGetStripeCheckoutUrlUseCase",
                    message = "invoke() ${GsonPrettyPrinter.toPrettyJson(apiResponse.data)}"
                )

                // A Failure here comes from the body's own result, so the error code and message
                // are copied from that body.
                if (apiResponse.data.result.isSuccess()) {
                    ApiResult.Success(data = apiResponse.data.data.url)
                } else {
                    ApiResult.Failure(
                        errCode = apiResponse.data.result.errorCode,
                        errMessage = apiResponse.data.result.errorMessage
                    )
                }
            }

            is ApiResult.Failure -> apiResponse
            is ApiResult.Loading -> apiResponse
        }

    }
}
