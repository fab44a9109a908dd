package com.garbetor.syc.data.repositories

import app.api.dto.GetUserIdResponse
import app.api.dto.UserIdDto
import app.model.Salt
import auth.AuthService
import auth2.ForgetPasswordRequest
import auth3.GetSaltRequestBody
import auth3.LoginWithCredentialRequestBody
import auth3.LoginWithThirdPartyRequestBody
import login.LoginResponse

// AuthService and the auth request bodies are Java; these give AuthRepository the named
// arguments and the calls it uses.

/** The salt a sign-in sends: the one-time server salt. */
val Salt.loginValue: String get() = serverSalt

/** The salt a sign-up sends: the client salt the password hash was made with. */
val Salt.signUpValue: String get() = clientSalt

/** Salt for the password sign-in; signinpw-r1 takes the same salt step as signin-r1. */
suspend fun AuthService.getSaltPW(body: GetSaltRequestBody): LoginResponse = getSalt(body)

fun GetSaltRequestBody(loginType: Int, userId: String) = GetSaltRequestBody(loginType, userId)

/** A sign-in body; a device-key sign-in leaves the password hashes empty. */
fun LoginWithCredentialRequestBody(
    loginType: Int,
    userId: String,
    passwordHash: String = "",
    legacyPasswordHash: String = "",
    newPasswordHash: String = "",
    salt: String,
    signaturePublicKey: String,
    signature: String,
    language: String,
) = LoginWithCredentialRequestBody(
    loginType, userId, passwordHash, legacyPasswordHash, newPasswordHash, salt, signaturePublicKey, signature, language
)

fun LoginWithThirdPartyRequestBody(
    loginType: Int,
    verifyMessage: String,
    userId: String,
    signaturePublicKey: String,
    signature: String,
) = LoginWithThirdPartyRequestBody(loginType, verifyMessage, userId, signaturePublicKey, signature)

fun ForgetPasswordRequest(
    userId: String,
    code: String,
    signaturePublicKey: String,
    newPasswordHash: String,
    language: String,
) = ForgetPasswordRequest(userId, code, signaturePublicKey, newPasswordHash, language)

fun UserIdDto(verifyMessage: String, userId: String, exist: String?, email: String?) =
    UserIdDto(verifyMessage, userId, exist, email)

/** The response with its data replaced; every other field is kept. */
fun GetUserIdResponse.copy(data: UserIdDto?): GetUserIdResponse =
    GetUserIdResponse.`copy$default`(this, null, null, null, data, null, null, null, null, 0xFF and 0x8.inv())
