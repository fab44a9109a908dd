/*
 * Turns the repository's salt response into ApiResult<SaltData>. The useUserId flag picks getSalt
 * or getSaltPW, a successful DTO result yields its salt, and a failed one becomes a Failure with
 * the server's code and message. Transport Failure or Loading passes through unchanged.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import com.garbetor.syc.R
import kotlinx.coroutines.coroutineScope

/**
 * Fetches the salt for [userId], from the user-id endpoint when [useUserId] is set.
 */
suspend fun AuthGetSaltUseCase.invoke2(userId: String, useUserId: Boolean): ApiResult<SaltData> = coroutineScope {
    val response = if (useUserId) authRepository.getSalt(userId) else authRepository.getSaltPW(userId)
    when (response) {
        is ApiResult.Success -> {
            val dto = response.data
            if (dto.result.isSuccess) {
                // A successful result with no salt still succeeds, carrying a default SaltData().
                ApiResult.Success(dto.salt ?: SaltData())
            } else {
                ApiResult.Failure(
                    errCode = dto.result.code,
                    errMessage = dto.result.message,
                    errMsgResId = R.string.err_incorrect_email_password
                )
            }
        }
        // pass through ApiResult.Failure or ApiResult.Loading
        is ApiResult.Failure -> response
        is ApiResult.Loading -> response
    }
}
