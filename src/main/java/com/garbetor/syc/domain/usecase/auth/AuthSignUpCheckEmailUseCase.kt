package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.format.AppLogger
import com.garbetor.syc.R
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.data.repositories.AuthRepository
import ph.UserIdUuid
import com.garbetor.syc.utils.isValidEmail
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class AuthSignUpCheckEmailUseCase (
    private val authRepository: AuthRepository,
    private val dataStoreManager: AppDataStoreManager
) {
    private suspend fun getFromCache(email: String): UserIdUuid? {
        return try {
            val cachedJsonString = dataStoreManager.readValue("cached_email_uuids")
            if (cachedJsonString != null) {
                val cachedJson = JSONObject(cachedJsonString)
                AppLogger.logDebug("AuthSignUpCheckEmailUseCase", "getUuidFromCache: ${cachedJson}")
                val userObj = cachedJson.getJSONObject(email)
                val time = userObj.getLong("time")
                val fiveMinutes = 5 * 60 * 1000L

                if (System.currentTimeMillis() - time < fiveMinutes) {
                    val uuid = userObj.getString("uuid")
                    AppLogger.logDebug("AuthCheckEmail", "getUuidFromCache: VALID: $uuid")
                    UserIdUuid(email, uuid)
                } else {
                    null
                }
            } else null
        } catch (e: Exception) {
            null
        }
    }

    suspend operator fun invoke(email: String): ApiResult<UserIdUuid> = coroutineScope {
        try {
            if (!isValidEmail(email)) return@coroutineScope ApiResult.Failure(
                errCode = -1,
                errMsgResId = R.string.err_invalid_email_format
            )
            val userKey = email.toUserKey() ?: ""
            val response = authRepository.signUpCheckUserId(userId = userKey, email = email)
            when (response) {
                is ApiResult.Success -> {
                    val checkResp = response.data
                    AppLogger.logDebug("AuthSignUpCheckEmailUseCase", "signUpCheckUserId success: ${GsonPrettyPrinter.toPrettyJson(checkResp)}")
                    if (checkResp.result.isSuccess) {
                        val uuid = checkResp.data?.uuid

                        // Update cache
                        try {
                            val cachedJsonString = dataStoreManager.readValue("cached_email_uuids")
                            val cachedJson = cachedJsonString?.let { JSONObject(it) } ?: JSONObject()
                            AppLogger.logDebug("AuthCheckEmail", "Success. Saving to ${cachedJson}")
                            val entry = JSONObject()
                            entry.put("uuid", uuid)
                            entry.put("time", System.currentTimeMillis())

                            cachedJson.put(userKey, entry)
                            dataStoreManager.setValue("cached_email_uuids", cachedJson.toString())
                            AppLogger.logDebug("AuthCheckEmail", "Success. Saved: ${cachedJson}")
                        } catch (ignored: Exception) {}
                        ApiResult.Success(data = UserIdUuid(userKey, uuid ?: ""))
                    } else {
                        AppLogger.logDebug("AuthSignUpCheckEmailUseCase", "signUpCheckUserId failure: ${GsonPrettyPrinter.toPrettyJson(checkResp)}")

                        val cached = getFromCache(userKey)
                        if (cached != null) {
                            return@coroutineScope ApiResult.Success(data = cached)
                        }
                        ApiResult.Failure(
                            errCode = checkResp.result.code,
                            errMessage = checkResp.result.message,
                            errMsgResId = R.string.err_email_already_registered,
                            data = checkResp.data
                        )
                    }
                }
                is ApiResult.Failure -> {
                    val cached = getFromCache(userKey)
                    if (cached != null) {
                        return@coroutineScope ApiResult.Success(data = cached)
                    }
                    response
                }
                is ApiResult.Loading -> ApiResult.Loading
            }
        } catch (e: Exception) {
            ApiResult.Failure(
                exception = e,
            )
        }
    }
}
