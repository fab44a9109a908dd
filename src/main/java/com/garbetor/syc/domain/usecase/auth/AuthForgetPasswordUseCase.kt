package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.api.response.ForgetPasswordResponse
import auth.util.AuthCredentials
import com.garbetor.syc.R
import com.garbetor.syc.data.repositories.AuthRepository

/**
 * Domain use case for resetting a user's password.
 */

class AuthForgetPasswordUseCase(private val authRepository: AuthRepository) {
    /**
     * Executes the reset request.
     *
     * @param appType      Segment for the `{type}` path slot
     * @param username     Plaintext username — hashed locally with a fresh salt when both args are non-blank
     * @param passwordCode The verification code
     * @return [ApiResult.Success] on code 201000; otherwise [ApiResult.Failure] with
     *         the resolved error code, message, and [R.string.err_sign_up_failed].
     */
    suspend operator fun invoke(
        appType       : String,
        username      : String?,
        passwordCode  : String?
    ): ApiResult<ForgetPasswordResponse> {
        val salt: String?
        val secret: String?
        if (!username.isNullOrBlank() && !passwordCode.isNullOrBlank()) {
            // A new salt is made on every call, so the secret differs between requests for the
            // same username.
            salt = AuthCredentials.generateEncodedToken()
            secret = AuthCredentials.hashCredentials(username, salt)
        } else {
            // pass-through for missing inputs
            salt = null
            secret = null
        }

        // passwordCode is forwarded even when it is null or blank.
        val result = authRepository.forgetPassword(appType, passwordCode.orEmpty(), salt.orEmpty(), secret.orEmpty())
        return when(result) {
            is ApiResult.Success -> {
                val dto = result.data
                val error = dto.getError()
                // The success code is checked first, so 201000 returns Success even if the body
                // also carries a nested error.
                if (dto.code == 201000) {
                    ApiResult.Success(dto)
                } else if (error != null) {
                    // error with nested payload
                    ApiResult.Failure(error.code, error.message, errMsgResId = R.string.err_sign_up_failed, data = dto)
                } else {
                    // Normalize flat-format errors into Failure.
                    ApiResult.Failure(dto.code, dto.message, errMsgResId = R.string.err_sign_up_failed, data = dto)
                }
            }
            // Pass through API and transport failures unchanged.
            is ApiResult.Failure -> result
            is ApiResult.Loading -> result
        }
    }
}
