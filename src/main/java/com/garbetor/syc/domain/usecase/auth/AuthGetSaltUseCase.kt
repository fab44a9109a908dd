package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import com.garbetor.syc.data.repositories.AuthRepository

/** Fetches a user's salts; the body is invoke2. */
class AuthGetSaltUseCase(val authRepository: AuthRepository) {
    /** [autoLogin] asks the auto-login endpoint, otherwise the password-login one. */
    suspend operator fun invoke(autoLogin: Boolean, userName: String): ApiResult<SaltData> =
        invoke2(userName, autoLogin)
}
