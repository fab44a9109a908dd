/*
 * Builds a home categories request from the caller's language id and portal flag plus the language
 * tag read from AppDataStoreManager, logs it, sends it through HomeApi and wraps the response in a
 * Resource. Only IOException and HttpException become Error, with the exception attached; other
 * exceptions reach the caller.
 */
package com.garbetor.syc.data.repositories

import resource.Resource
import com.garbetor.syc.data.datastore.AppDataStoreManager
import homeapi.HomeApi
import homerequest.HomeCategoriesRequest
import homemodel.HomeCategories
import app.format.AppLogger
import java.io.IOException
import retrofit2.HttpException

class HomeRepository(private val api: HomeApi, private val dataStoreManager: AppDataStoreManager) {

    suspend fun fetchHomeCategories(languageId: Int, activePortal: Boolean) : Resource<HomeCategories> {
        return try {
            val langCode = dataStoreManager.getLanguage().tag   // fallback

            val request = HomeCategoriesRequest(
                language_id = languageId,
                active_portal = activePortal,
                language_code = langCode
            )

            AppLogger.d("HomeRepository", "fetchHomeCategories() $request")

            val response = api.fetchHomeCategories(request)
            Resource.Success(response)

        } catch (e: IOException) {
            // Network and I/O failures land here, while HttpException below covers Retrofit's
            // non-2xx responses.
            Resource.Error(exception = e)
        } catch (e: HttpException) {
            Resource.Error(exception = e)
        }
    }

}
