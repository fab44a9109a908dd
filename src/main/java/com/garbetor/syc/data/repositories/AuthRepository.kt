/*
 * Wraps each authentication and sign-up call of AuthService in a suspend function that builds the
 * request body, awaits the response and returns it as ApiResult.Success, or turns any thrown
 * exception into ApiResult.Failure so nothing escapes to the caller. Several request bodies carry
 * the current language tag, which is read from AppDataStoreManager at the moment of each call, so
 * a language change applies from the next request on. The credential and salt calls send a fixed
 * loginType of 1 or 3, while the third-party calls pass the caller's value through. HTTP errors
 * keep their status code, and every other exception is reported with GENERAL_ERROR_CODE.
 */
package com.garbetor.syc.data.repositories

import app.api.dto.GetUserIdResponse
import app.api.dto.SignUpVerifyCodeResponse
import app.api.dto.SignupCheckNameResponse
import app.api.dto.SignupResponse
import app.api.dto.UserIdDto
import app.api.response.ForgetPasswordResponse
import login.CredentialLoginResponse
import login.ThirdPartyLoginResponse
import login.LoginResponse as GetSaltResponse
import app.model.Credential
import ph.SignUpInfo
import api.result.ApiResult
import auth.AuthService
import auth2.ForgetPasswordRequest
import auth3.AutoLoginWithCredentialRequestBody
import auth3.GetSaltRequestBody
import auth3.LoginWithCredentialRequestBody
import auth3.LoginWithThirdPartyRequestBody
import signuprequest.CheckSignupNameRequestBody
import signuprequest.GetUserIdRequestBody
import signuprequest.SignUpRequestBody
import signuprequest.VerifyCodeRequestBody
import com.garbetor.syc.data.datastore.AppDataStoreManager
import com.garbetor.syc.data.network.auth.utils.sha256Base64
import errors.ErrorMessages
import util.concatMessage
import retrofit2.HttpException

// Code reported for failures that are not HTTP errors
private const val GENERAL_ERROR_CODE = 199929991

class AuthRepository (
    private val authApi: AuthService,
    private val dataStoreManager: AppDataStoreManager,
) {
    /**
     * Signs in with a stored credential using loginType 1 and the credential's salt loginValue.
     * Unlike loginWithCredential, it does not send the public key itself but the result of
     * sha256Base64 on it, or an empty string when that result is null.
     */
    suspend fun autoLoginWithCredential(credential: Credential): ApiResult<CredentialLoginResponse> {
        return try {
            val response = authApi.autoLoginWithCredential(
                LoginWithCredentialRequestBody(
                    loginType = 1,
                    userId = credential.userId,
                    salt = credential.salt.loginValue,
                    signaturePublicKey = credential.publicKey.sha256Base64() ?: "",
                    signature = credential.signature,
                    language = dataStoreManager.getLanguage().tag
                )
            )
            // The response is wrapped without looking at its contents, so any error the server
            // reports inside the body is left for the caller to check.
            ApiResult.Success(response)
        } catch (e: HttpException) {
            // Retrofit raises HttpException for non-2xx responses, and Failure.fromHttpException
            // turns it into the failure value.
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                // Any other exception, such as a network or parsing error, gets GENERAL_ERROR_CODE
                // and a message that ErrorMessages.describe builds from the exception and the text
                // e.concatMessage(": ") produces.
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }
    /**
     * Resets a password with the verification code. The public key and newPasswordHash are sent
     * exactly as the caller passes them, with no hashing here, together with the current language
     * tag.
     */
    suspend fun forgetPassword(userId: String, code: String, publicKey: String, newPasswordHash: String): ApiResult<ForgetPasswordResponse> {
        return try {
            val response = authApi.forgetPassword(
                ForgetPasswordRequest(
                    userId = userId,
                    code = code,
                    signaturePublicKey = publicKey,
                    newPasswordHash = newPasswordHash,
                    language = dataStoreManager.getLanguage().tag
                )
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Fetches the salt for userId with loginType 1, the same type autoLoginWithCredential sends.
     * This method has no separate HttpException catch, so HTTP errors are mapped in the branch
     * below.
     */
    suspend fun getSalt(userId: String): ApiResult<GetSaltResponse> {
        return try {
            val response = authApi.getSalt(GetSaltRequestBody(loginType = 1, userId = userId))
            ApiResult.Success(response)
        } catch (e: Exception) {
            // For HTTP errors the failure carries Retrofit's status code and status message
            // directly, for example errCode 404 for a 404 response, rather than going through
            // Failure.fromHttpException as most other methods here do.
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }
    /**
     * Same as getSalt, but it calls the service's getSaltPW endpoint with loginType 3, the value
     * loginWithCredential sends.
     */
    suspend fun getSaltPW(userId: String): ApiResult<GetSaltResponse> {
        return try {
            val response = authApi.getSaltPW(GetSaltRequestBody(loginType = 3, userId = userId))
            ApiResult.Success(response)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Looks up the user id that belongs to a third-party sign-in and returns it with the provider
     * data the server sends back.
     */
    suspend fun getUserId(verifyMessage: String, loginType: Int, credential: String): ApiResult<GetUserIdResponse> {
        // The sign-in screens pass the provider's verify message, its type and its credential.
        return try {
            // Only loginType 4 sends a package name; every other type sends null for that field.
            val response = authApi.getUserIdByThirdParty(
                GetUserIdRequestBody(
                    type = loginType,
                    verifyMessage = verifyMessage,
                    credential = credential,
                    packageName = if (loginType == 4) "com.example.webapp" else null
                )
            )

            // When data is null, a UserIdDto is built from the top-level fields of the response,
            // so data is never null in a success. A null verifyMessage or userId becomes "", while
            // exist and email are copied as they are. Example: a top-level userId "u1" with
            // verifyMessage null gives data.userId "u1" and data.verifyMessage "".
            val refinedResponse = if (response.data == null) {
                response.copy(
                    data = UserIdDto(
                        verifyMessage = response.verifyMessage ?: "",
                        userId = response.userId ?: "",
                        exist = response.exist,
                        email = response.email
                    )
                )
            } else {
                response
            }
            ApiResult.Success(refinedResponse)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Password sign-in with loginType 3. A missing passwordHash, legacyPwdHash or newPwdHash is
     * sent as an empty string rather than null, and the public key goes unhashed, unlike in
     * autoLoginWithCredential.
     */
    suspend fun loginWithCredential(credential: Credential): ApiResult<CredentialLoginResponse> {
        return try {
            val response = authApi.signInWithPassword(
                LoginWithCredentialRequestBody(
                    loginType = 3,
                    userId = credential.userId,
                    passwordHash = credential.passwordHash ?: "",
                    legacyPasswordHash = credential.legacyPwdHash ?: "",
                    newPasswordHash = credential.newPwdHash ?: "",
                    salt = credential.salt.loginValue,
                    signaturePublicKey = credential.publicKey,
                    signature = credential.signature,
                    language = dataStoreManager.getLanguage().tag
                )
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Third-party login with the caller's loginType and verify message. No language tag is sent.
     */
    suspend fun loginWithThirdPartyCredential(loginType: Int, verifyMessage: String, credential: Credential): ApiResult<ThirdPartyLoginResponse> {
        return try {
            val response = authApi.loginWithThirdParty(
                LoginWithThirdPartyRequestBody(
                    loginType = loginType,
                    verifyMessage = verifyMessage,
                    userId = credential.userId,
                    signaturePublicKey = credential.publicKey,
                    signature = credential.signature,
                )
            )
            // A call that throws nothing can still fail. A null result turns the server's error
            // code and message into ApiResult.Failure, and no exception is attached because none
            // was thrown.
            if (response.result == null) {
                ApiResult.Failure(errCode = response.error.code, errMessage = response.error.message)
            } else {
                ApiResult.Success(response)
            }
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Registers a new account: info.userId is sent as the name and info.uuid as the registerToken.
     * The salt uses the credential's signUpValue rather than the loginValue the login calls use,
     * and a null passwordHash is sent as "".
     */
    suspend fun signUp(info: SignUpInfo): ApiResult<SignupResponse> {
        return try {
            val credential = info.credential
            val response = authApi.signUp(
                SignUpRequestBody(
                    email = info.email,
                    name = info.userId,
                    passwordHash = credential.passwordHash ?: "",
                    salt = credential.salt.signUpValue,
                    signaturePublicKey = credential.publicKey,
                    signature = credential.signature,
                    registerToken = info.uuid,
                    language = dataStoreManager.getLanguage().tag
                )
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    suspend fun signUpCheckUserId(userId: String, email: String): ApiResult<SignupCheckNameResponse> {
        return try {
            // The userId goes into the userName field and the email into the phone field of the
            // name check.
            val response = authApi.checkSignupName(
                CheckSignupNameRequestBody(userName = userId, phone = email)
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

    /**
     * Confirms a sign-up verification code for userId and sends the current language tag with it.
     */
    suspend fun verifyCode(userId: String, code: String): ApiResult<SignUpVerifyCodeResponse> {
        return try {
            val response = authApi.signUpVerifyCode(
                VerifyCodeRequestBody(
                    userId = userId,
                    code = code,
                    language = dataStoreManager.getLanguage().tag
                )
            )
            ApiResult.Success(response)
        } catch (e: HttpException) {
            ApiResult.Failure.fromHttpException(e)
        } catch (e: Exception) {
            if (e is HttpException) {
                ApiResult.Failure(errCode = e.code(), errMessage = e.message(), exception = e)
            } else {
                ApiResult.Failure(errCode = GENERAL_ERROR_CODE, errMessage = ErrorMessages.describe(e, e.concatMessage(": ")), exception = e)
            }
        }
    }

}
