/*
 * Fetches the signed-in user's purchased products, saved videos and followed channels from
 * ContentApi, and wraps each response or error in ApiResult or Resource. Each call reads a JWT
 * from AppDataStoreManager and passes it to the API. Every successful purchased-products fetch
 * adds product ids to an in-memory list, and isProductPurchased answers from that list. The list
 * stays null until the first successful fetch, and ids are only ever added. An HttpException is
 * turned into a failure with its status code, and any other exception gets a fixed code plus the
 * exception text.
 */
package com.garbetor.syc.data.repositories

import api.ContentApi
import api.result.ApiResult
import app.library.GetPurchasedProductsResponse
import app.library.GetSavedVideoListResponse
import app.request2.GetPurchasedProductsRequest
import app.request2.GetSavedVideoListRequest
import com.garbetor.syc.data.datastore.AppDataStoreManager
import retrofit2.HttpException
import channels.ChannelStorage
import channels.FollowedChannels
import channels.FollowedChannelsRequest
import resource.Resource

class LibraryRepository(
    private val apiService: ContentApi,
    private val serviceConfig: ChannelStorage,
    private val dataStoreManager: AppDataStoreManager,
) {
    /**
     * Null means no successful fetch has happened yet, which makes isProductPurchased go to the
     * server. Ids are merged without duplicates and are never removed while this instance lives.
     */
    private var purchasedProductIds:MutableList<String>? = null

    suspend fun fetchPurchasedProducts(
        pageSize: Int,
        fields: List<String>) : ApiResult<GetPurchasedProductsResponse> {
        return try {
            // The caller's list is copied so it is not changed. "id" is appended because the cache
            // is built from product.id. For example, ["title"] is sent as ["title","id"], and
            // ["id"] is sent unchanged.
            val fieldsUpdated: MutableList<String> = mutableListOf()
            fieldsUpdated.addAll(fields)
            if(!fieldsUpdated.contains("id")){// make sure id field is requested
                fieldsUpdated.add("id")
            }
            val request = GetPurchasedProductsRequest(
                fieldsUpdated,
                pageSize
            )
            val jwtToken = dataStoreManager.readNonNullValue("jwt_token")
            val response = apiService.fetchPurchasedProducts(jwtToken, request)
            // Only a response flagged as a success updates the cache. Otherwise the server's
            // resultCode and message become the Failure, and the cache is left as it was.
            if(response.result.isSuccess){
                // The list is created even when the response list is empty, so a successful empty
                // fetch still counts as loaded. Later non-forced checks then answer false from
                // memory.
                if(purchasedProductIds == null) purchasedProductIds = mutableListOf()
                // Ids from earlier responses stay in the list even if this response leaves them
                // out.
                response.data.list.forEach { product ->
                    if(purchasedProductIds != null && !purchasedProductIds!!.contains(product.id)){
                        purchasedProductIds!!.add(product.id)
                    }
                }
               return ApiResult.Success(response)
            }else{
               return ApiResult.Failure(errCode = response.result.resultCode, errMessage = response.result.message)
            }
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e) // Failure result built from the HTTP exception
        } catch (e: Exception) {
            if(e is HttpException)
            {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            }else {
                // Any exception that is not an HttpException, such as a network or parsing error,
                // gets this fixed code, and its toString and message are joined into the text.
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "$e: ${e.message}",
                    exception = e
                )
            }
        }
    }

    suspend fun fetchSavedVideos(pageSize: Int,
                                  requestDescendent: Boolean,
                                  requestSaved: Boolean,
                                  startKey: String
    ): ApiResult<GetSavedVideoListResponse> {
        return try {
            // The language and the token are read from the data store on each call and are not
            // kept in this class.
            val language: String = dataStoreManager.readNonNullValue("en-US")
            val request = GetSavedVideoListRequest(
                language,
                requestDescendent,
                requestSaved,
                pageSize,
                startKey
            )
            val jwtToken: String = dataStoreManager.readNonNullValue("jwt_token")
            val response = apiService.fetchSavedVideoList(jwtToken, request)
            // The response's result field is not checked here, so any reply that comes back
            // without throwing is returned as a Success.
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e) // Failure result built from the HTTP exception
        } catch (e: Exception) {
            if(e is HttpException)
            {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            }else {
                ApiResult.Failure(
                    errCode = 199929991,
                    errMessage = "$e: ${e.message}",
                    exception = e
                )
            }
        }
    }

    /**
     * Checks if a product is purchased by its ID.
     * Uses the cached purchased product IDs when allowed and available,
     * otherwise refreshes them from the server.
     *
     * @param productId The ID of the product to check.
     * @param forceRefresh Whether to refresh from the server even when cached IDs are there.
     * @return True if the product is purchased, false otherwise or if the refresh fails.
     */
    suspend fun isProductPurchased(productId: String, forceRefresh: Boolean): Boolean {
        // A cache that is still null forces a fetch even when forceRefresh is false.
        if (!forceRefresh && purchasedProductIds != null) {
            return purchasedProductIds!!.contains(productId)
        }
        // One page of up to 1000 ids is requested. A product outside that page is found only if an
        // earlier fetch already cached it.
        val refreshSuccess = this.fetchPurchasedProducts(1000, listOf("id"))
        return if (refreshSuccess is ApiResult.Success) {
            this.purchasedProductIds?.contains(productId) == true
        } else {
            false
        }
    }

    /**
     * The channels the signed-in user follows (POST get-followed-channels). Nothing is cached, so
     * every call asks the server whatever isRefresh says.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getFollowedChannels(isRefresh: Boolean): Resource<FollowedChannels> = try {
        val language: String = dataStoreManager.readNonNullValue("en-US")
        val jwtToken: String = dataStoreManager.readNonNullValue("jwt_token")
        val response = apiService.fetchFollowedChannels(jwtToken, FollowedChannelsRequest(language))
        val result = response.result
        // A response with no result object is treated as a success.
        if (result == null || result.isSuccess) Resource.Success(response)
        else Resource.Error(code = result.resultCode, message = result.message)
    } catch (e: HttpException) {
        // HTTP errors keep their status code. Other exceptions are reported without a code.
        Resource.Error(code = e.code(), message = e.message(), exception = e)
    } catch (e: Exception) {
        Resource.Error(message = "$e: ${e.message}", exception = e)
    }
}
