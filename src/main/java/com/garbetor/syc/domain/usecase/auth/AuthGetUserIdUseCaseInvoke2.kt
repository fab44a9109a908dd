/*
 * Requests a user id for an email, app id and auth code, and maps the response envelope to
 * ApiResult<UserIdDto>. A success flag returns the payload, or a default UserIdDto() if it is
 * null; otherwise a Failure carries the server's code and message. Both outcomes are logged as
 * pretty-printed JSON, and a transport Failure or Loading is passed through by a cast.
 */
package com.garbetor.syc.domain.usecase.auth

import api.result.ApiResult
import app.api.dto.UserIdDto
import app.format.AppLogger
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter

suspend fun AuthGetUserIdUseCase.invoke2(
    email: String,
    appId: Int,
    authCode: String
): ApiResult<UserIdDto> {
    val response = authRepository.getUserId(
        verifyMessage = email,
        loginType = appId,
        credential = authCode
    )
    if (response is ApiResult.Success) {
        if (response.data.isSuccess) {
            AppLogger.logDebug("AUTH", "AuthGetUserIdUseCase result success:${GsonPrettyPrinter.toPrettyJson(response)}")
            return ApiResult.Success(response.data.data ?: UserIdDto())
        } else {
            AppLogger.logDebug("AUTH", "AuthGetUserIdUseCase result failure:${GsonPrettyPrinter.toPrettyJson(response)}")
            val errCode = response.data.result.code
            val errMessage = response.data.result.message
            //API error, parse to error id and message
            // Return specific error code as Failure.
            return if (errCode == 205019) {
                // Code 205019 is the only failure that also carries the payload, so the caller can
                // still read the returned user id.
                ApiResult.Failure(
                    errCode = errCode,
                    errMessage = errMessage,
                    data = response.data.data // return user id
                )
            } else {
                ApiResult.Failure(errCode = errCode, errMessage = errMessage)
            }
        }
    }
    // pass through ApiResult.Failure or ApiResult.Loading
    return response as ApiResult<UserIdDto>
}
