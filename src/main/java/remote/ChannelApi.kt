/*
 * Retrofit suspend calls, each posting its request body as JSON and parsing the reply into the
 * declared type; a non-2xx reply throws instead of returning. All but fetchSearchResults take an
 * Authorization header. Three video calls share ChannelGetVideosResponse, and the follow pair
 * shares both its request and reply types.
 */
package remote

import app.channel.ChannelFollowResponse
import app.channel.ChannelGetDetailResponse
import app.channel.ChannelGetVideosResponse
import app.channel.dto.NewCategoryListResponse
import app.request.NewCategoriesRequest
import app.request3.ChannelDetailsRequest
import app.request3.ChannelFollowRequest
import app.request3.ChannelGetCategoriesVideosRequest
import app.request3.ChannelGetVideosRequest
import app.search3.GetSearchResultsResponse
import pg.GetSearchResultsRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Channels (details, videos, follow), the videos of several categories, the category groups and
 * the search results. The paths are the cmd values the bodies carry.
 */
interface ChannelApi {

    /**
     * Takes the token as the raw Authorization value, as every authorized call here does.
     */
    @Headers("Content-Type: application/json")
    @POST("get-channel-details")
    suspend fun getChannelDetails(
        @Header("Authorization") token: String,
        @Body request: ChannelDetailsRequest
    ): ChannelGetDetailResponse

    /**
     * Replies in the same type as getCategoryChannelVideos, so both can be read alike.
     */
    @Headers("Content-Type: application/json")
    @POST("get-videos-of-channel")
    suspend fun getChannelVideos(
        @Header("Authorization") token: String,
        @Body request: ChannelGetVideosRequest
    ): ChannelGetVideosResponse

    /**
     * The same body and reply types as unfollowChannel; only the path differs.
     */
    @Headers("Content-Type: application/json")
    @POST("follow-channel")
    suspend fun followChannel(
        @Header("Authorization") token: String,
        @Body request: ChannelFollowRequest
    ): ChannelFollowResponse

    /**
     * Mirrors followChannel with the unfollow path.
     */
    @Headers("Content-Type: application/json")
    @POST("unfollow-channel")
    suspend fun unfollowChannel(
        @Header("Authorization") token: String,
        @Body request: ChannelFollowRequest
    ): ChannelFollowResponse

    /**
     * The categories named in the request come back as one channel videos reply.
     */
    @Headers("Content-Type: application/json")
    @POST("get-videos-of-categories")
    suspend fun getCategoryChannelVideos(
        @Header("Authorization") token: String,
        @Body request: ChannelGetCategoriesVideosRequest
    ): ChannelGetVideosResponse

    /**
     * Retrofit leaves a null jwt out of the request, so this call is then sent without an
     * Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST("get-new-categories")
    suspend fun getNewCategories(
        @Header("Authorization") jwt: String?,
        @Body request: NewCategoriesRequest
    ): NewCategoryListResponse

    /**
     * Sent with no Authorization header; the request type is pg's.
     */
    @Headers("Content-Type: application/json")
    @POST("get-search-results")
    suspend fun fetchSearchResults(@Body request: GetSearchResultsRequest): GetSearchResultsResponse
}
