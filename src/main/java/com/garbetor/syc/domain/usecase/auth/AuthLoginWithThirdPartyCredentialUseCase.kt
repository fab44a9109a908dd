/*
 * Logs in with a third-party identity by sending the social id, external JWT and credential to the
 * repository, passing Failure and Loading through unchanged. A Success is checked against the
 * optional result block in its payload. Only an explicit isSuccess of false counts as a rejection
 * and becomes a Failure with the server's code and message; a missing result or a null isSuccess
 * is treated as accepted.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.format.AppLogger
import app.model.Credential
import app.model.copy
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.AuthRepository
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope

class AuthLoginWithThirdPartyCredentialUseCase(
    private val repository: AuthRepository,
    private val dataStoreManager: AppDataStoreManager
) {
    suspend operator fun invoke(
        socialId: Int,
        jwtToken: String,
        credential: Credential
    ): ApiResult<Credential> {
        return coroutineScope {
            when (
                val response = repository.loginWithThirdPartyCredential(
                    socialId,
                    jwtToken,
                    credential
                )
            ) {
                is ApiResult.Failure -> response

                is ApiResult.Loading -> response

                is ApiResult.Success -> if (response.data.result?.isSuccess == false) {
                    // Reaching this branch means result is non-null, because a null result makes
                    // the comparison with false fail.
                    ApiResult.Failure(errCode = response.data.result.code, errMessage = response.data.result.message)
                } else {
                    // Only an accepted result stores and returns the tokens.
                    AppLogger.logDebug("AUTH", "login with third party response: ${GsonPrettyPrinter.toPrettyJson(response.data)}")
                    dataStoreManager.setValue("user_id", credential.userId)
                    dataStoreManager.setValue("jwt_token", response.data.token.jwtToken)
                    ApiResult.Success(
                        credential.copy(
                            jwtToken = response.data.token.jwtToken,
                            jwtTokenPrevious = response.data.token.jwtTokenPrevious.orEmpty()
                        )
                    )
                }
            }
        }
    }
}
