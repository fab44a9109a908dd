/*
 * Sends the given cart ids to the repository as an update, then returns a freshly fetched cart
 * from CartFetchUseCase only if the update succeeds at both the transport and the response-result
 * level. A Failure or Loading from the update is returned unchanged, so the fetch never runs after
 * an unsuccessful update.
 */
package com.garbetor.syc.domain.usecase.cart

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.model.VideoItem
import response.UpdateCartResponse

/**
 * Use Case for Updating a users Cart, then Fetching it again on success
 *
 */
class CartUpdateAndFetchUseCase(
    private val cartRepository: CartRepository,
    private val cartFetchUseCase: CartFetchUseCase
) {
    suspend fun updateCartAndFetch(
        cartIds: List<String>,
        locale: String = "en-US"
    ): ApiResult<List<VideoItem>> = coroutineScope {
        // The update and the fetch that follows it both run on the IO dispatcher, one after the
        // other.
        withContext(Dispatchers.IO) {
            return@withContext when (val updateCartRequest: ApiResult<UpdateCartResponse> = cartRepository.updateCart(cartIds = cartIds)) {
                is ApiResult.Failure -> updateCartRequest
                is ApiResult.Loading -> updateCartRequest
                is ApiResult.Success -> {
                    if (updateCartRequest.data.result.isSuccess()) {
                        cartFetchUseCase.invoke()
                    } else {
                        ApiResult.Failure(
                            errCode = updateCartRequest.data.result.errorCode,
                            errMessage = updateCartRequest.data.result.errorMessage
                        )
                    }
                }
            }
        }
    }
}
