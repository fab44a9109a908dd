/*
 * Verifies a sign-up email code through the repository and turns the reply into a token result.
 * When the reply succeeds and its result flag is set, the email's entry is dropped from the JSON
 * map of cached email UUIDs, then the JWT token is saved under "jwt_token" and returned. A cleared
 * flag becomes a Failure carrying the server's code and message, while a repository Failure or
 * Loading is passed through unchanged.
 */
package com.garbetor.syc.domain.usecase.auth

import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.repositories.AuthRepository
import json.pretty.GsonPrettyPrinter.INSTANCE as PrettyJsonPrinter
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import org.json.JSONObject
import api.result.ApiResult

class AuthSignUpVerifyCodeUseCase(
    private val authRepository: AuthRepository,
    private val dataStoreManager: AppDataStoreManager
) {

    suspend fun verifyCode(email: String, code: String): ApiResult<String> {
        return coroutineScope {
            when (val signUpResponse = authRepository.verifyCode(email, code)) {
                is ApiResult.Success -> {
                    // only the result part is logged, the response data carries the JWT token
                    AppLogger.logDebug("AUTH", "signUp success: ${PrettyJsonPrinter.toPrettyJson(signUpResponse.data.result)}")
                    // The outer Success only means the call returned a reply; this flag decides
                    // whether the code was accepted.
                    if (signUpResponse.data.result.isSuccess) {
                        // remove the email_uuid cache if verify code success
                        try {
                            // A missing cache value skips the update, and malformed JSON or a
                            // failed write is swallowed so the token is still stored.
                            dataStoreManager.readValue(
                                key = "cached_email_uuids"
                            )?.let { cachedUuids ->
                                val cachedUuidsJson = JSONObject(cachedUuids)
                                cachedUuidsJson.remove(email)
                                val updatedJson = cachedUuidsJson.toString()
                                dataStoreManager.setValue(
                                    "cached_email_uuids",
                                    updatedJson
                                )
                            }
                        } catch (e: Exception) {
                            // ignore
                        }

                        // A null token is stored and returned as an empty string, and the result
                        // is still a Success.
                        val token = signUpResponse.data.data.jwtToken.orEmpty()
                        dataStoreManager.setValue("jwt_token", token)
                        ApiResult.Success(token)
                    } else {
                        ApiResult.Failure(
                            errCode = signUpResponse.data.result.code,
                            errMessage = signUpResponse.data.result.message
                        )
                    }
                }
                is ApiResult.Failure -> signUpResponse
                is ApiResult.Loading -> signUpResponse
            }
        }
    }
}
