package com.garbetor.syc.data.network.auth.signup.response

import com.google.gson.annotations.SerializedName

/** The sign-up answers under the names the auth screens give them. */
typealias SignupResponse = app.api.dto.SignupResponse
typealias UuidDto = app.api.dto.UuidDto

/** Data of a sign-up answer 205019: the e-mail already has an account, made with loginMethod. */
data class ExistingAccountDto(
    @SerializedName("email") val email: String? = null,
    @SerializedName("exist") val loginMethod: String? = null,
)
