/*
 * Fetches a given user's profile on the IO dispatcher and checks the repository's cached user
 * first unless a refresh is forced. Guest or blank ids get an empty UserProfile without a network
 * call. Other ids follow the fetch, check, trim, cache and return path, and a NullPointerException
 * becomes a network-error failure.
 */
package com.garbetor.syc.domain.usecase.me

import api.result.ApiResult
import app.model.UserProfile
import app.model.copy
import com.garbetor.syc.R
import com.garbetor.syc.data.repositories.ProfileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * UseCase for fetching user account profile details.
 */
class ProfileGetUserUseCase(
    private val profileRepository: ProfileRepository
) {
    suspend operator fun invoke(
        userId: String,
        forceRefresh: Boolean = true
    ): ApiResult<UserProfile> = withContext(Dispatchers.IO) {
        // forceRefresh defaults to true, so callers must pass false to read the cache, and a
        // cached profile for a different id is ignored.
        if (!forceRefresh) {
            val cachedUser = profileRepository.cachedUser
            if (cachedUser != null && cachedUser.userId == userId) {
                return@withContext ApiResult.Success(cachedUser)
            }
        }

        try {
            // This check runs before any network call, so a guest lookup never changes the cache.
            if (userId == "guest" || userId.isBlank()) {
                return@withContext ApiResult.Success(UserProfile())
            }
            when (val res = profileRepository.getUserProfile(userId)) {
                is ApiResult.Success -> {
                    val apiRes = res.data
                    if (apiRes.result.isSuccess()) {
                        var successUser = apiRes.data.userProfile.toDomain()

                        // Drop a subscription that has already ended
                        val subscription = successUser.subscription
                        if (subscription != null && subscription.end <= System.currentTimeMillis()) {
                            successUser = successUser.copy(subscription = null)
                        }

                        // The cache holds a single profile, so fetching a different user replaces
                        // the previously cached one.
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
                    res
                }

                is ApiResult.Loading -> res
            }
        } catch (e: NullPointerException) {
            ApiResult.Failure(
                errMsgResId = R.string.err_network,
                exception = e
            )
        }

    }
}
