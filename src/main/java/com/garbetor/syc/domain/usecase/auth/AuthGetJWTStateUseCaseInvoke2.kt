package com.garbetor.syc.domain.usecase.auth

import app.format.AppLogger
import com.amazonaws.mobileconnectors.cognitoidentityprovider.exceptions.CognitoParameterInvalidException
import com.amazonaws.mobileconnectors.cognitoidentityprovider.util.CognitoJWTParser
import kotlinx.coroutines.coroutineScope
import org.json.JSONException
import java.text.DateFormat
import java.util.Date

/**
 * Buckets the remaining lifetime of the stored JWT by its `exp` claim.
 * Parse failures are treated as [JWTState.EXPIRED].
 */
suspend fun AuthGetJWTStateUseCase.invoke2(): JWTState = coroutineScope {
    try {
        val jwtToken = dataStoreManager.readNonNullValue("jwt_token")
        // Only JSON and Cognito parameter errors are caught; any other exception reaches the
        // caller.
        val exp = CognitoJWTParser.getPayload(jwtToken).getLong("exp")
        // exp is in seconds
        val remaining = exp - System.currentTimeMillis() / 1000
        AppLogger.logDebug("AUTH", "exp:" + DateFormat.getInstance().format(Date(exp * 1000)))
        // With exp=1000 and now=900, remaining is 100 seconds, which gives EXPIRING_SOON. A value
        // of exactly 86400 also gives EXPIRING_SOON.
        if (remaining <= 0L) {
            JWTState.EXPIRED
        } else if (remaining > 86400L) {
            // more than a day left
            JWTState.VALID
        } else {
            JWTState.EXPIRING_SOON
        }
    } catch (e: JSONException) {
        e.printStackTrace()
        JWTState.EXPIRED
    } catch (e: CognitoParameterInvalidException) {
        e.printStackTrace()
        JWTState.EXPIRED
    }
}
