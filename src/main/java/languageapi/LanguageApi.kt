/*
 * Declares one Retrofit suspend call that posts a LanguageSetPreferredRequest as JSON and returns
 * the parsed reply.
 */
package languageapi

import language.LanguageSetPreferredRequest
import language.LanguageSetPreferredResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

/** Stores the signed-in user's preferred content language on the server. */
interface LanguageApi {

    /**
     * Retrofit sends the jwt as the Authorization value exactly as passed.
     */
    @Headers("Content-Type: application/json")
    @POST("set-preferred-lan")
    suspend fun setPreferredLanguage(
        @Header("Authorization") jwt: String,
        @Body request: LanguageSetPreferredRequest
    ): LanguageSetPreferredResponse
}
