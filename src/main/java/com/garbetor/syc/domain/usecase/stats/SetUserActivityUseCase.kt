/*
 * Records an activity on a target through the API. For guests it first applies local checks:
 * "dislike" is refused, and so is a repeat of the same target, type and activity within 24 hours,
 * both with code 400 before any network call. Only a successful guest request stamps the shared
 * recentActivityCache, which GetUserActivitiesUseCase reads to rebuild the guest's list. Failures
 * and exceptions leave the cache untouched, so a retry is allowed.
 */
package com.garbetor.syc.domain.usecase.stats

import android.util.LruCache
import app.activity.SetUserActivityRequest
import app.activity.UserActivityApi
import api.result.ApiResult
import app.format.AppLogger
import com.google.gson.JsonElement
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class SetUserActivityUseCase(
    private val api: UserActivityApi,
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(
        targetType: String,
        targetId: String,
        activityType: String
    ): ApiResult<JsonElement> = withContext(Dispatchers.IO) {
        AppLogger.logDebug(
            "SetUserActUC",
            "targetType=$targetType, activityType=$activityType, targetId=$targetId"
        )

        // Cache key for guest per-target-per-type interactions
        val key = "${targetId}__|__${targetType}__|__$activityType"
        val isGuest = dataStore.getUserId().equals("guest")

        if (isGuest) {
            // Guests are not allowed to "dislike"
            if (activityType == "dislike") {
                return@withContext ApiResult.Failure(
                    errCode = 400,
                    errMessage = "Not allowed"
                )
            }

            // Enforce 24h cooldown for the same (targetId, targetType, activityType)
            val last = recentActivityCache[key]
            // The comparison is inclusive. For a stamp at t=0, a call at 86,400,000 ms is still
            // rejected and one at 86,400,001 ms passes. A key evicted from the 512-entry cache
            // loses its cooldown early.
            if (last != null && System.currentTimeMillis() - last <= 24 * 60 * 60 * 1000) {
                return@withContext ApiResult.Failure(
                    errCode = 400,
                    errMessage = "Already interacted"
                )
            }
        }

        try {
            val jwtToken = dataStore.readValue("jwt_token") ?: ""
            val request = SetUserActivityRequest(
                targetType,
                targetId,
                activityType
            )

            val response = api.setUserActivity(jwtToken, request)
            if (response.result.isSuccess()) {
                if (isGuest) {
                    // The stamp is taken after the request succeeds, so the cooldown runs from
                    // completion. Putting the key again replaces its older stamp.
                    recentActivityCache.put(key, System.currentTimeMillis())
                }
                ApiResult.Success(response.data)
            } else ApiResult.Failure(
                errCode = response.result.resultCode,
                errMessage = response.result.message
            )
        } catch (e: Exception) {
            AppLogger.logError("SetUserActUC", "SetUserActivityUseCase", e)

            // This maps errors the same way as GetUserActivitiesUseCase, with the fixed code
            // 199929991 for exceptions that are not HTTP errors.
            if (e is HttpException) ApiResult.Failure(
                errCode = e.code(),
                errMessage = e.message(),
                exception = e
            ) else ApiResult.Failure(
                errCode = 199929991,
                errMessage = "${e.javaClass.simpleName}: ${e.message}",
                exception = e
            )
        }
    }
    /**
     * The cache is held in memory and shared by every instance in the process. It is lost when the
     * process ends, and it counts one unit per key.
     */
    companion object {
        // Key format: "targetId__|__targetType__|__activityType" -> last epoch millis
        val recentActivityCache = LruCache<String, Long>(512)
    }
}
