/*
 * Completes a login from an existing Credential. The autoLogin flag picks the repository's
 * auto-login call or its regular call, and Failure and Loading results pass through unchanged. A
 * Success is judged by the status inside its payload. Only a successful status writes the user id
 * and JWT under "user_id" and "jwt_token" and returns a copy of the credential holding both
 * tokens; any other status becomes a Failure.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.model.Credential
import app.model.copy
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.AuthRepository
import kotlinx.coroutines.coroutineScope

class AuthLoginWithCredentialUseCase(
    private val repository: AuthRepository,
    private val dataStoreManager: AppDataStoreManager
) {
    suspend operator fun invoke(
        autoLogin: Boolean,
        credentials: Credential
    ): ApiResult<Credential> {
        return coroutineScope {
            when (
                val response = if (autoLogin) {
                    repository.autoLoginWithCredential(credentials)
                } else {
                    repository.loginWithCredential(credentials)
                }
            ) {
                is ApiResult.Failure -> {
                    response
                }

                is ApiResult.Loading -> {
                    response
                }

                is ApiResult.Success -> {
                    when {
                        response.data.status.success -> {
                            // The user id comes from the input credential, while the token comes
                            // from the response.
                            dataStoreManager.setValue("user_id", credentials.userId)
                            dataStoreManager.setValue("jwt_token", response.data.token.jwtToken)
                            // A null previous token is stored as an empty string in the returned
                            // copy.
                            ApiResult.Success(
                                credentials.copy(
                                    jwtToken = response.data.token.jwtToken,
                                    jwtTokenPrevious = response.data.token.jwtTokenPrevious.orEmpty()
                                )
                            )
                        }
                        else -> {
                            ApiResult.Failure(errCode = response.data.status.code, errMessage = response.data.status.message)
                        }
                    }
                }
            }
        }
    }
}
