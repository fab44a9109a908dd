/*
 * Declares four authenticated JSON POST endpoints for a Retrofit client: purchased products, saved
 * videos, watch history and followed channels. Each method takes the Authorization header value
 * and a request object that is serialized as the JSON body. Each is a Kotlin suspend function: the
 * trailing Continuation receives the decoded response, and the Object return carries either that
 * result or the coroutine suspension marker.
 */
package api;

import app.request2.GetPurchasedProductsRequest;
import app.request2.GetSavedVideoListRequest;
import app.request2.GetWatchHistoryRequest;

import channels.FollowedChannels;
import channels.FollowedChannelsRequest;

import app.library.GetPurchasedProductsResponse;
import app.library.GetSavedVideoListResponse;
import app.library.GetWatchHistoryResponse;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ContentApi {
    /**
     * The path is relative, so Retrofit resolves it against the base URL the client was built
     * with.
     */
    @Headers("Content-Type: application/json")
    @POST("get-purchased-products")
    Object fetchPurchasedProducts(@Header("Authorization") String authorization, @retrofit2.http.Body GetPurchasedProductsRequest getPurchasedProductsRequest, kotlin.coroutines.Continuation<? super GetPurchasedProductsResponse> continuation);

    @Headers("Content-Type: application/json")
    @POST("get-saved-video-list")
    Object fetchSavedVideoList(@Header("Authorization") String authorization, @retrofit2.http.Body GetSavedVideoListRequest getSavedVideoListRequest, kotlin.coroutines.Continuation<? super GetSavedVideoListResponse> continuation);

    @Headers("Content-Type: application/json")
    @POST("get-watch-history")
    Object fetchWatchHistory(@Header("Authorization") String authorization, @retrofit2.http.Body GetWatchHistoryRequest getWatchHistoryRequest, kotlin.coroutines.Continuation<? super GetWatchHistoryResponse> continuation);

    @Headers("Content-Type: application/json")
    @POST("get-followed-channels")
    Object fetchFollowedChannels(@Header("Authorization") String authorization, @retrofit2.http.Body FollowedChannelsRequest followedChannelsRequest, kotlin.coroutines.Continuation<? super FollowedChannels> continuation);
}
