/*
 * Turns the repository's cart response into a list of VideoItem values. It checks two levels of
 * status: the ApiResult from the transport, and the result flag inside a successful response body.
 */
package com.garbetor.syc.domain.usecase.cart

import api.result.ApiResult
import com.garbetor.syc.data.repositories.CartRepository
import kotlinx.coroutines.coroutineScope
import app.model.VideoItem
import response.CartItemListResponse

/**
 * Use Case for Fetching a users Cart
 *
 */
class CartFetchUseCase(
    private val repository: CartRepository
) {
    suspend operator fun invoke(): ApiResult<List<VideoItem>> = coroutineScope {
        return@coroutineScope when (val apiResponse: ApiResult<CartItemListResponse> = repository.fetchCartItems()) {
            is ApiResult.Success -> {
                // A Success from the repository can still carry a failed result, so that case
                // becomes a Failure with the body's error code and message.
                if (apiResponse.data.result.isSuccess()) {
                    val videos: MutableList<VideoItem> = emptyList<VideoItem>().toMutableList()
                    // Entries are mapped in their original order, and an empty videos list yields
                    // a Success with an empty list.
                    apiResponse.data.data.videos.forEach { videos.add(it.toVideoItem()) }
                    ApiResult.Success(data = videos)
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
