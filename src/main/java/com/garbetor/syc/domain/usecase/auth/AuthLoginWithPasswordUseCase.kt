/*
 * Performs a full password login as three chained steps: fetch the salt for the username, derive a
 * Credential from username, salt and password, then hand that credential to
 * AuthLoginWithCredentialUseCase with autoLogin false. Each step stops the chain by returning its
 * own Failure or Loading result, so only a Success at every step reaches the caller. Any exception
 * thrown along the way is caught and returned as a Failure instead of propagating.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.format.AppLogger
import app.model.Credential
import credential.CredentialGenerator
import com.garbetor.syc.data.repositories.AuthRepository
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope

class AuthLoginWithPasswordUseCase(
    repository: AuthRepository,
    private val getSaltUseCase: AuthGetSaltUseCase,
    private val loginWithCredentialUseCase: AuthLoginWithCredentialUseCase
) {
    suspend fun loginWithPassword(
        username: String,
        password: String
    ): ApiResult<Credential> {
        return coroutineScope {
            try {
                when(
                    val response = getSaltUseCase.invoke(autoLogin = false, userName = username)
                ) {
                    is ApiResult.Failure -> response

                    is ApiResult.Loading -> response

                    is ApiResult.Success -> {
                        // The salt returned by the first step feeds the generator; a non-Success
                        // here ends the login before any credential request is sent.
                        when(val cred = CredentialGenerator.generate(username, response.data, password)) {
                            is ApiResult.Failure -> cred

                            is ApiResult.Loading -> cred

                            is ApiResult.Success<Credential> -> {
                                AppLogger.logDebug("AUTH", "generate credential success ${GsonPrettyPrinter.toPrettyJson(cred.data)}")
                                when(
                                    val loginResponse = loginWithCredentialUseCase(
                                        autoLogin = false,
                                        credentials = cred.data
                                    )
                                ) {
                                    is ApiResult.Failure -> loginResponse

                                    is ApiResult.Loading -> loginResponse

                                    is ApiResult.Success<Credential> -> {
                                        // The result is passed on as is, since the credential use
                                        // case has already stored the user id and token.
                                        loginResponse
                                    }
                                }
                            }

                        }
                    }
                }
            } catch (e: Exception) {
                ApiResult.Failure(exception = e)
            }
        }
    }
}
