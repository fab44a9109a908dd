/*
 * Logs in with a third-party provider token by first resolving the user id, then building a signed
 * credential and passing it on. The user id and a temporary token come from the id lookup use
 * case. A key pair under an alias derived from the user id is reused or generated, its public key
 * is encoded, and the encoded user id is signed with its key. The public key and signature form
 * the Credential that is sent with the provider id and temporary token to the credential login use
 * case, and that use case's result is returned. A key, public key or signing failure returns a
 * Failure with code -1 and a shared error string.
 */
package com.garbetor.syc.domain.usecase.auth

import codec.CredentialGenerator
import com.garbetor.syc.R
import com.garbetor.syc.data.repositories.AuthRepository
import crypto.KeyPairHelper
import json.pretty.GsonPrettyPrinter.INSTANCE as PrettyJsonPrinter
import kotlinx.coroutines.coroutineScope
import app.format.AppLogger
import app.model.Credential
import api.result.ApiResult

class AuthThirdPartyLoginUseCase(
    repository: AuthRepository,
    private val getUserIdUseCase: AuthGetUserIdUseCase,
    private val loginWithCredentialUseCase: AuthLoginWithThirdPartyCredentialUseCase
){
    suspend fun loginWithThirdParty(
        username: String,
        providerId: Int,
        thirdPartyToken: String
    ): ApiResult<Credential> = coroutineScope {
        val getUserIdResponse = getUserIdUseCase.invoke(username, providerId, thirdPartyToken)
        when(getUserIdResponse) {
            is ApiResult.Success -> {
                val authDto = getUserIdResponse.data
                val userId = authDto.userId
                val tempToken = authDto.verifyMessage
                AppLogger.logDebug("AUTH", "loginWithThirdPartyCredentialUseCase/getUserId success result:${PrettyJsonPrinter.toPrettyJson(getUserIdResponse)}")

                // 生成密钥對
                val keyAlias = CredentialGenerator.toKeyAlias(userId)
                // An existing key pair is reused, and generation is tried only when none exists,
                // so only a failed generation stops the login.
                if (!KeyPairHelper.hasKeyPair(keyAlias) && !KeyPairHelper.generateKeyPair(keyAlias)) {
                    return@coroutineScope ApiResult.Failure(errCode = -1, errMessage = "GENERATE_KEYPAIR_FAILED", errMsgResId = R.string.err_generate_credential_failed)
                }
                val publicKey = KeyPairHelper.getPublicKey(keyAlias)
                if (publicKey == null) {
                    return@coroutineScope ApiResult.Failure(errCode = -1, errMessage = "GET_PUBLIC_KEY_FAILED", errMsgResId = R.string.err_generate_credential_failed)
                }
                // The raw public key bytes go through the same CredentialGenerator encoding as the
                // signature, so both fit the string fields of Credential.
                val publicKeyStr = publicKey.encoded.let { CredentialGenerator.encode(it) }

                // 對證書內容簽名
                val signatureByte = KeyPairHelper.sign(keyAlias, userId.toByteArray().let { CredentialGenerator.encode(it).toByteArray() })
                // The signed payload is the user id after CredentialGenerator encoding, turned
                // back into bytes, not the raw user id bytes.
                if (signatureByte == null) {
                    return@coroutineScope ApiResult.Failure(errCode = -1, errMessage = "GET_SIGNATURE_SIGN_FAILED", errMsgResId = R.string.err_generate_credential_failed)
                }
                val signature = signatureByte.let { CredentialGenerator.encode(it) }

                // 產生證書
                val credential = Credential(
                    userId = userId,
                    publicKey = publicKeyStr,
                    jwtToken = signature
                )
                AppLogger.logDebug("AUTH", "generate credential success ${PrettyJsonPrinter.toPrettyJson(credential)}")
                // The login use case's result, whatever its kind, becomes the result of this
                // method.
                loginWithCredentialUseCase.invoke(
                    providerId,
                    tempToken,
                    credential
                )
            }
            is ApiResult.Failure -> {
                AppLogger.logDebug("AUTH", "loginWithThirdPartyCredentialUseCase/getUserId failure result:${PrettyJsonPrinter.toPrettyJson(getUserIdResponse)}")
                getUserIdResponse
            }

            is ApiResult.Loading -> {
                getUserIdResponse
            }
        }
    }
}
