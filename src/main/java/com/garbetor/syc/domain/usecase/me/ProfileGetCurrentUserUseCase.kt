/*
 * Loads the profile of the user whose id is stored under "user_id", either from the repository's
 * cached user or from the network. A fetched response is checked at two levels, the transport
 * result and the result code in its body. Ended subscriptions are removed before the profile is
 * cached and returned. Any NullPointerException becomes a network-error failure.
 */
package com.garbetor.syc.domain.usecase.me

import api.result.ApiResult
import app.model.UserProfile
import app.model.copy
import com.garbetor.syc.R
import prefs.PrefsRepository
import com.garbetor.syc.data.repositories.ProfileRepository
import kotlinx.coroutines.coroutineScope

/**
 * UseCase for fetching user account profile details.
 */
class ProfileGetCurrentUserUseCase(
    private val profileRepository: ProfileRepository,
    private val prefStore: PrefsRepository
) {
    suspend operator fun invoke(
        forceRefresh: Boolean
    ): ApiResult<UserProfile> {
        try {
            return coroutineScope {
                val userId = prefStore.getString("user_id")

                if (forceRefresh) {
                    val cachedUser = profileRepository.cachedUser
                    // The cached profile is used only when its id matches the stored id, so a
                    // profile cached for another account is not returned.
                    if (cachedUser != null && cachedUser.userId == userId) {
                        return@coroutineScope ApiResult.Success(cachedUser)
                    }
                }

                when (val res = profileRepository.getUserProfile(userId)) {
                    is ApiResult.Success -> {
                        val apiRes = res.data
                        // A transport success can still carry an error in the body, and that case
                        // becomes a Failure with the server's code and message.
                        return@coroutineScope if (apiRes.result.isSuccess()) {
                            var successUser = apiRes.data.userProfile.toDomain()

                            // Drop a subscription that has already ended
                            val subscription = successUser.subscription
                            // An end time equal to the current time already counts as ended.
                            if (subscription != null && subscription.end <= System.currentTimeMillis()) {
                                successUser = successUser.copy(subscription = null)
                            }

                            // The cache is updated only by successful fetches, and
                            // ProfileGetUserUseCase reads the same field.
                            profileRepository.cachedUser = successUser
                            ApiResult.Success(successUser)
                        } else {
                            ApiResult.Failure(
                                errCode = apiRes.result.code,
                                errMessage = apiRes.result.message
                            )
                        }
                    }

                    is ApiResult.Failure -> {
                        return@coroutineScope res
                    }

                    is ApiResult.Loading -> return@coroutineScope res
                }

            }
        } catch (e: NullPointerException) {
            return ApiResult.Failure(
                errMsgResId = R.string.err_network,
                exception = e
            )
        }
    }
}
