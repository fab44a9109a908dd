/*
 * Retrofit declarations for the server's app-version lookup and for reading and updating the
 * user's profile. Each suspend call returns the decoded body or throws, and a non-2xx answer
 * arrives as retrofit2's HttpException.
 */
package api

import api.dto.GetAppVersionResponse
import api.dto.GetProfileResponse
import api.result.ApiResponse
import request.UpdateProfileRequest
import request.UserProfileRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** The user's profile, and the app versions the server asks for (sent without Authorization). */
interface ProfileApi {

    @Headers("Content-Type: application/json")
    @GET("get-app-version")
    suspend fun getAppVersion(): GetAppVersionResponse

    /**
     * The token is sent as the whole Authorization value, so any scheme prefix must already be
     * part of the string.
     */
    @Headers("Content-Type: application/json")
    @POST("get-user-profile")
    suspend fun getUserProfile(
        @Header("Authorization") jwtToken: String,
        @Body request: UserProfileRequest
    ): GetProfileResponse

    @Headers("Content-Type: application/json")
    @POST("update-user-profile")
    suspend fun updateUserProfile(
        @Header("Authorization") jwtToken: String,
        @Body updateProfileRequest: UpdateProfileRequest
    ): ApiResponse
}
