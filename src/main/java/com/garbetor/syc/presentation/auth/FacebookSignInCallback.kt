/*
 * Turns login results into view-model intents. On success, the access token's string goes to
 * loginWithThirdPartyToken as provider type 3. On error, the message is logged and a message-type
 * Dialog2 with the facebook failure string is emitted as a side effect. Cancel does nothing.
 */
package com.garbetor.syc.presentation.auth

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.garbetor.syc.R
import com.garbetor.syc.presentation.shared.dialog.DialogType
import org.orbitmvi.orbit.syntax.simple.intent
import app.format.AppLogger
import ph.AuthEvent

class FacebookSignInCallback(private val model: AuthViewModel) : FacebookCallback<LoginResult> {

    override fun onSuccess(result: LoginResult) {
        model.intent {
            val token = result.accessToken.token
            model.loginWithThirdPartyToken(
                providerToken = token,
                providerTypeNumber = 3,
                null
            )
        }
    }

    override fun onCancel() {
    }

    /**
     * The emit below suspends, so it runs inside intent to get the view model's coroutine rather
     * than blocking the callback thread.
     */
    override fun onError(e: FacebookException) {
        model.intent {
            AppLogger.logError(
                "AuthViewModel",
                "FacebookLogin onError: " + e.localizedMessage
            )
            model.sideEffectChannel.emit(
                AuthEvent.Dialog2(
                    null, R.string.auth_facebook_signIn_failed,
                    DialogType.Message, null, 0
                )
            )
        }
    }
}
