package com.garbetor.syc.presentation.auth

import androidx.activity.result.ActivityResultRegistryOwner
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Starts Facebook Login for the read permissions public_profile and email through the SDK's
 * LoginManager, on the owner's activity-result registry. The outcome reaches
 * FacebookSignInCallback, which hands the access token to the view model as provider type 3.
 */
suspend fun SimpleSyntax<*, *>.facebookSignInFlow(activityResultRegistryOwner: ActivityResultRegistryOwner, model: AuthViewModel) {
    val callbackManager = CallbackManager.Factory.create()
    val loginManager = LoginManager.getInstance()
    val permissions = listOf("public_profile", "email")
    withContext(Dispatchers.Main) {
        loginManager.registerCallback(callbackManager, FacebookSignInCallback(model))
        loginManager.logIn(activityResultRegistryOwner, callbackManager, permissions)
    }
}
