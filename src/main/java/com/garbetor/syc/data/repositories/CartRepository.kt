/*
 * Wraps three cart calls on OrderApi. Each call reads the stored JWT and a language value from
 * AppDataStoreManager, sends them with a request body, and returns the response as
 * ApiResult.Success. An HttpException becomes ApiResult.Failure.fromHttpException. Any other
 * exception becomes a Failure with a fixed error code. The class keeps no state beyond its two
 * injected dependencies, so the calls may run in any order.
 */
package com.garbetor.syc.data.repositories

import cart.CartCheckoutUrlResponse
import cart.CartGetResponse
import cart.CartUpdateResponse
import com.garbetor.syc.data.datastore.AppDataStoreManager
import errors.ErrorMessages
import app.order.OrderApi
import request.CartItem
import request.CheckoutRequest
import request.ShoppingCartRequest
import api.result.ApiResult
import retrofit2.HttpException
import util.StringUtils

class CartRepository(
    private val api: OrderApi,
    private val dataStoreManager: AppDataStoreManager
) {
    /**
     * Posts an order intent for the given items and returns the checkout URL response. An empty
     * list is sent as it is.
     */
    suspend fun getCheckoutUrl(cartItems: List<CartItem>): ApiResult<CartCheckoutUrlResponse> {
        return try {
            val jwt = dataStoreManager.readNonNullValue("jwt_token")
            // The language is whatever is stored under the key "en-US". Both reads happen inside
            // the try before the request, so any exception they throw ends up as a Failure too.
            val language = dataStoreManager.readNonNullValue("en-US")
            val response = api.postOrderIntent(
                jwt,
                CheckoutRequest(items = cartItems, language = language)
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            // The HttpException catch comes before the general Exception catch, so HTTP errors are
            // mapped here.
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e,
                )
            } else {
                // For non-HTTP exceptions, the message is built by ErrorMessages.describe from the
                // exception and StringUtils.prefix(e, ": ").
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e,
                )
            }
        }
    }

    /**
     * Wraps each cart id in a CartItem, keeping the list order, and sends them with a PUT.
     */
    suspend fun updateCart(cartIds: List<String>): ApiResult<CartUpdateResponse> {
        return try {
            val jwt = dataStoreManager.readNonNullValue("jwt_token")
            val language = dataStoreManager.readNonNullValue("en-US")
            val response = api.putShoppingCart(
                jwt,
                ShoppingCartRequest(items = cartIds.map { CartItem(it) }, language = language)
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e,
                )
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e,
                )
            }
        }
    }

    /**
     * The request carries only the language, so its items are left to ShoppingCartRequest's
     * default.
     */
    suspend fun fetchCartItems(): ApiResult<CartGetResponse> {
        return try {
            val jwt = dataStoreManager.readNonNullValue("jwt_token")
            val language = dataStoreManager.readNonNullValue("en-US")
            val response = api.getShoppingCart(
                jwt,
                ShoppingCartRequest(language = language)
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(
                    errCode = e.code(),
                    errMessage = e.message(),
                    exception = e,
                )
            } else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = ErrorMessages.describe(e, StringUtils.prefix(e, ": ")),
                    exception = e,
                )
            }
        }
    }
}
