/*
 * Submits the sign-up info through the repository and maps the reply to an ApiResult. Failures and
 * Loading from the repository pass through unchanged.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.api.dto.SignupResponse
import com.garbetor.syc.R
import com.garbetor.syc.data.repositories.AuthRepository
import ph.SignUpInfo
import kotlinx.coroutines.coroutineScope

class AuthSignUpUseCase(
    private val authRepository: AuthRepository
) {
    suspend operator fun invoke(signUpInfo: SignUpInfo): ApiResult<SignupResponse> =
        coroutineScope {
            when(val response = authRepository.signUp(info = signUpInfo)) {
                is ApiResult.Success -> {
                    val data = response.data
                    // Only result code 201000 counts as success. Any other code inside a
                    // transport-level success becomes a Failure carrying the server code, the
                    // message, the sign-up-failed resource and the full response.
                    if (data.result.code == 201000) { // Signup Success
                        ApiResult.Success(
                            data = data,
                        )
                    } else {
                        ApiResult.Failure(
                            errCode = data.result.code,
                            errMessage = data.result.message,
                            errMsgResId = R.string.err_sign_up_failed,
                            data = data
                        )
                    }
                }
                else -> response
            }
        }
}
