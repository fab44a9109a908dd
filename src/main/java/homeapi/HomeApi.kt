/*
 * Declares one Retrofit suspend call that posts a HomeCategoriesRequest as JSON and returns the
 * parsed HomeCategories.
 */
package homeapi

import homemodel.HomeCategories
import homerequest.HomeCategoriesRequest
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/** The home page's categories; sent without Authorization. */
interface HomeApi {

    /**
     * A non-2xx reply makes Retrofit throw instead of returning.
     */
    @Headers("Content-Type: application/json")
    @POST("get-home-categories")
    suspend fun fetchHomeCategories(@Body request: HomeCategoriesRequest): HomeCategories
}
