package api

import api.dto.GetVodTokenResponse
import com.google.gson.JsonObject
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * File uploads: first a one-time upload token and upload URL for the file, then the multipart
 * upload to that URL with "Bearer <token>", which answers {"body":{"image_url":[low, medium, original]}}.
 */
interface FileApi {

    @Headers("Content-Type: application/json")
    @GET("get-vod-token")
    suspend fun getVodToken(
        @Header("Authorization") jwtToken: String,
        @Query("file_name") originalFileName: String,
        @Query("mime_type") mimeType: String
    ): GetVodTokenResponse

    @Multipart
    @POST
    suspend fun upload(
        @Url uploadUrl: String,
        @Header("Authorization") bearer: String,
        @Query("file_type") fileType: String,
        @Part file: MultipartBody.Part
    ): JsonObject
}
