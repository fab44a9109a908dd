package com.garbetor.syc.domain.usecase.auth

import app.format.AppLogger
import api.result.ApiResult
import app.auth2.CredentialGenerator
import com.garbetor.syc.data.datastore.AppDataStoreManager

/**
 * Coordinates the app-startup auto-login.
 *
 * Reads the stored user id and JWT, fetches the user's salt, determines the token state,
 * generates the credential from user id and salt and logs in with it.
 */
class AuthAutoLoginUseCase(
    private val jwtStateUseCase: AuthGetJWTStateUseCase,
    private val getSaltUseCase: AuthGetSaltUseCase,
    private val loginWithCredentialUseCase: AuthLoginWithCredentialUseCase,
    private val dataStoreManager: AppDataStoreManager,
) {
    /**
     * Executes the full auto-login sequence and returns a single [AutoLoginResult].
     * @return [AutoLoginResult.NoSession] without a stored user id or JWT; a thrown exception yields
     *         [AutoLoginResult.Expired] if the token had expired, otherwise [AutoLoginResult.Failed].
     */
    suspend operator fun invoke(): AutoLoginResult {
        // Declared outside the try so the catch can see it. It stays null if the exception happens
        // before the token state is read, which then yields Failed.
        var tokenState: JWTState? = null

        try{
            val userId = dataStoreManager.readValue("user_id") ?: return AutoLoginResult.NoSession
            // Only the presence of the JWT is checked here; its value is not used by this method.
            dataStoreManager.readValue("jwt_token") ?: return AutoLoginResult.NoSession
            //get salt
            val saltResult = getSaltUseCase.invoke2(userId, true)
            // error handling
            if (saltResult !is ApiResult.Success)
                return AutoLoginResult.Failed
            val salt = saltResult.data

            // Read only after the salt succeeded, so a salt failure returns Failed even when the
            // token has expired.
            tokenState = jwtStateUseCase.invoke2()
            val credentialResult = CredentialGenerator.generate(userId, salt, null)
            if (credentialResult !is ApiResult.Success)
                return AutoLoginResult.Failed

            val credential = credentialResult.data

            AppLogger.logDebug(TAG, "START: tokenState=$tokenState")

            val result = loginWithCredentialUseCase(true, credential)
            if (result is ApiResult.Success) {
                return AutoLoginResult.LoggedIn(result.data)
            }
            // A failed login maps to Expired only when the token had already expired; every other
            // failure falls through to Failed below.
            if (tokenState == JWTState.EXPIRED)
                return AutoLoginResult.Expired
        } catch (e: Exception) {
            // If token was already expired and re-auth failed → expired; otherwise failed
            return if (tokenState == JWTState.EXPIRED) AutoLoginResult.Expired else AutoLoginResult.Failed
        }
        return AutoLoginResult.Failed
    }

    companion object {
        private const val TAG = "AuthAutoLoginUseCase"
    }
}
