/*
 * Fetches the current user's followed and liked items. A guest's list is rebuilt locally from
 * SetUserActivityUseCase.recentActivityCache, keeping only entries stamped within the last 24
 * hours. Any other user gets the server's answer, fetched with the stored jwt_token.
 * Server-reported errors and exceptions caught during the request are both returned as
 * ApiResult.Failure instead of being thrown.
 */
package com.garbetor.syc.domain.usecase.stats

import app.activity.UserActivities
import app.activity.UserActivityApi
import app.activity.UserActivityType
import api.result.ApiResult
import app.format.AppLogger
import com.garbetor.syc.data.datastore.AppDataStoreManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class GetUserActivitiesUseCase(
    private val api: UserActivityApi,
    private val dataStore: AppDataStoreManager
) {
    suspend operator fun invoke(): ApiResult<UserActivities> = withContext(Dispatchers.IO) {
        val userId = dataStore.getUserId()
        if (userId.equals("guest")) {

            // snapshot() copies the LRU map, so filtering is not affected by concurrent puts. The
            // window is 24*60*60*1000 = 86,400,000 ms. A key such as "42__|__album__|__like"
            // splits into ["42", "album", "like"]: the id comes first, the target type is at [1]
            // and the activity is last.
            val setEntries = SetUserActivityUseCase.recentActivityCache.snapshot()
                .filterValues { timestamp ->
                    timestamp != null && System.currentTimeMillis() - timestamp <= 24 * 60 * 60 * 1000
                }
                .keys
                .map { it.split("__|__") }
            // Entries with any activity other than follow or like are dropped here.
            val followedEntries = setEntries.filter { it.last() == "follow" }
            val likedEntries = setEntries.filter { it.last() == "like" }
            // Map followed entries by target type: album, artist, playlist, track
            val followed = UserActivityType(
                followedEntries.filter { it[1] == "album" }.map { it.first() },
                followedEntries.filter { it[1] == "artist" }.map { it.first() },
                followedEntries.filter { it[1] == "playlist" }.map { it.first() },
                followedEntries.filter { it[1] == "track" }.map { it.first() }
            )
            // Map liked entries by target type: album, artist, playlist, track
            val liked = UserActivityType(
                likedEntries.filter { it[1] == "album" }.map { it.first() },
                likedEntries.filter { it[1] == "artist" }.map { it.first() },
                likedEntries.filter { it[1] == "playlist" }.map { it.first() },
                likedEntries.filter { it[1] == "track" }.map { it.first() }
            )

            // The followed list is passed first and the liked list second.
            val userActivities = UserActivities(followed, liked)
            return@withContext ApiResult.Success(userActivities)
        } else {
            try {
                // A missing token is sent as an empty string.
                val jwtToken = dataStore.readValue("jwt_token") ?: ""
                val response = api.getUserActivities(jwtToken)
                if (response.result.isSuccess()) ApiResult.Success(response.data)
                else ApiResult.Failure(
                    errCode = response.result.resultCode,
                    errMessage = response.result.message
                )
            } catch (e: Exception) {
                AppLogger.logError(
                    "GetUserActivitiesUC",
                    "GetUserActivitiesUseCase",
                    e
                )
                // HTTP errors keep their status code and message. Every other exception gets the
                // fixed code 199929991 and a message built from its class name and text.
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
    }
}
