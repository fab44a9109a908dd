/*
 * Requests a page of purchased products for the given ids and unwraps the repository's response. A
 * repository Success is checked again against the server's result status: success returns the
 * inner data, and anything else gives a Failure with the server's code and message. Repository
 * Failure and Loading pass through unchanged.
 */
package com.garbetor.syc.domain.usecase.library

import com.garbetor.syc.data.repositories.LibraryRepository
import kotlinx.coroutines.coroutineScope
import app.library.PurchasedProductsData
import api.result.ApiResult

class LibraryGetPurchasedProductsUseCase(
    private val repository: LibraryRepository
) {

    suspend fun getPurchasedProducts(
        page: Int,
        ids: List<String>
    ): ApiResult<PurchasedProductsData> = coroutineScope{
        when(val response = repository.fetchPurchasedProducts(page,ids)){
            is ApiResult.Success -> {
                // From here the shadowed name holds the response body, not the ApiResult.
                val response = response.data
                if (response.result.isSuccess()){
                    return@coroutineScope ApiResult.Success(response.data)
                }
                return@coroutineScope ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            }
            is ApiResult.Failure -> response
            is ApiResult.Loading -> response
        }
     }
}
