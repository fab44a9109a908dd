/*
 * Declares one Retrofit suspend call that posts a GetVideosByCategoryRequest as JSON and returns
 * the parsed reply.
 */
package newapi

import app.channel.ChannelGetVideosResponse
import app.request3.GetVideosByCategoryRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** The videos of one category. */
interface NewVideoApi {

    /**
     * The reply has the same type as the channel video calls in ChannelApi.
     */
    @Headers("Content-Type: application/json")
    @POST("get-videos-by-category")
    suspend fun getVideosByCategory(
        @Header("Authorization") authorization: String,
        @Body request: GetVideosByCategoryRequest
    ): ChannelGetVideosResponse
}
