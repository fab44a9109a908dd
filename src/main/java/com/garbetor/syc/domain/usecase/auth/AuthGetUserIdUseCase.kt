package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.api.dto.UserIdDto
import com.garbetor.syc.data.repositories.AuthRepository

/** Resolves the user id of a third-party sign-in; the body is invoke2. */
class AuthGetUserIdUseCase(val authRepository: AuthRepository) {
    suspend operator fun invoke(email: String, appId: Int, authCode: String): ApiResult<UserIdDto> =
        invoke2(email, appId, authCode)
}
