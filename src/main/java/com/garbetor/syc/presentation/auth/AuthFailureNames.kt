package com.garbetor.syc.presentation.auth

import api.result.ApiResult

/** The names the auth view model reads on a failed call, for the fields ApiResult.Failure has. */
internal val ApiResult.Failure.errorCode: Int?
    get() = errCode

internal val ApiResult.Failure.messageResId: Int?
    get() = errMsgResId

/** The error body the server sent with the failure, if any. */
internal val ApiResult.Failure.errorBody: Any?
    get() = data

internal val ApiResult.Failure.errorDetail: String
    get() = data?.toString() ?: exception?.toString() ?: ""

internal val ApiResult.Failure.description: String
    get() = "code=$errCode, message=$errorMessage"
