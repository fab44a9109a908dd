/*
 * Builds a sign-up credential on the device from the user id and password without calling the
 * repository. It salts and hashes the password, turns the user id into a hex string used as the
 * key handle for KeyPairHelper, fetches the public key and signs the base64 user id joined with
 * the hash. Each step that yields null or is rejected returns a Failure with errCode -1, its own
 * message and the same generic resource. On success the hash, salt, base64 public key and base64
 * signature are packed into a Credential, with the signature carried in the jwtToken field.
 */
package com.garbetor.syc.domain.usecase.auth

import android.util.Base64
import api.result.ApiResult
import app.format.AppLogger
import app.model.Credential
import app.model.Salt
import auth.util.AuthCredentials
import com.garbetor.syc.R
import com.garbetor.syc.data.network.auth.utils.CredentialGenerator
import com.garbetor.syc.data.network.auth.utils.KeyPairHelper
import com.garbetor.syc.data.repositories.AuthRepository
import ph.SignUpInfo
import json.pretty.GsonPrettyPrinter.INSTANCE as GsonPrettyPrinter
import kotlinx.coroutines.coroutineScope

class AuthSignUpCredentialUseCase(
    repository: AuthRepository,
) {
    suspend operator fun invoke(signUpInfo: SignUpInfo): ApiResult<Credential> = coroutineScope {
        val userId = signUpInfo.userId
        val rawPassword = signUpInfo.password
        val clientSalt = AuthCredentials.generateEncodedToken()
        val passwordHash: String? = AuthCredentials.hashCredentials(rawPassword, clientSalt)
        if (passwordHash.isNullOrEmpty()) {
            ApiResult.Failure(
                errCode = -1,
                errMessage ="PASSWORD_HASH_EMPTY",
                errMsgResId = R.string.err_generate_credential_failed
            )
        } else {
            // The hex-encoded user id names the key pair, which the keystore generates and keeps
            val userIdBytes = userId.toByteArray()
            // Each byte becomes two hex characters, high nibble first; for byte 0x4A the indexes
            // into HEX_CHARS are 4 and 10. Masking after toInt keeps negative bytes in range, so
            // byte -1 gives indexes 15 and 15.
            val hexChars = CharArray(userIdBytes.size * 2)
            var hexIndex = 0
            for (byte in userIdBytes) {
                hexChars[hexIndex++] = CredentialGenerator.HEX_CHARS[(byte.toInt() and 0xF0) ushr 4]
                hexChars[hexIndex++] = CredentialGenerator.HEX_CHARS[byte.toInt() and 0x0F]
            }
            val privateKeyHexString = String(hexChars)
            // The flow continues if KeyPairHelper accepts the hex string as either a private or a
            // public key; otherwise it fails with GENERATE_KEYPAIR_FAILED.
            if (KeyPairHelper.isValidPrivateKey(privateKeyHexString) || KeyPairHelper.isValidPublicKey(
                    privateKeyHexString
                )
            ) {
                val publicKeyRaw = KeyPairHelper.getPublicKey(privateKeyHexString)
                if (publicKeyRaw == null) {
                    ApiResult.Failure(
                        errCode = -1,
                        errMessage = "GET_PUBLIC_KEY_FAILED",
                        errMsgResId = R.string.err_generate_credential_failed
                    )
                } else {
                    val publicKeyBase64 =
                        Base64.encodeToString(publicKeyRaw.encoded, Base64.NO_WRAP)
                    // The signed payload is the NO_WRAP base64 of the user id bytes followed
                    // directly by the hash string, with no separator, so a verifier must rebuild
                    // exactly this concatenation.
                    val originalDataPayload =
                        Base64.encodeToString(userId.toByteArray(), Base64.NO_WRAP) +
                                passwordHash
                    val signature = KeyPairHelper.sign(
                        privateKeyHexString,
                        originalDataPayload.toByteArray()
                    )?.let { Base64.encodeToString(it, Base64.NO_WRAP) }
                    if (signature == null) {
                        ApiResult.Failure(
                            errCode = -1,
                            errMessage = "GET_SIGNATURE_SIGN_FAILED",
                            errMsgResId = R.string.err_generate_credential_failed
                        )
                    } else {
                        val credential = Credential(
                            userId = userId,
                            passwordHash = passwordHash,
                            salt  = Salt(clientSalt = clientSalt),
                            publicKey = publicKeyBase64,
                            jwtToken = signature
                        )
                        // Only the user id is logged, not the hash, salt or signature.
                        AppLogger.logDebug("AUTH", "AuthSignUpCredentialUseCase invoke: userId=$userId")
                        ApiResult.Success(data = credential)
                    }
                }
            } else {
                ApiResult.Failure(
                    errCode = -1,
                    errMessage = "GENERATE_KEYPAIR_FAILED",
                        errMsgResId = R.string.err_generate_credential_failed)
            }
        }
    }
}
