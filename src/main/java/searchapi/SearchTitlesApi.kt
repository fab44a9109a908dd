package searchapi

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import searchmodel.SearchTitles
import searchrequest.SearchTitlesRequest

/** Every video title for the search suggestions; sent without Authorization. */
interface SearchTitlesApi {

    @Headers("Content-Type: application/json")
    @POST("search-titles")
    suspend fun searchTitles(@Body request: SearchTitlesRequest): SearchTitles
}
