package com.garbetor.syc.presentation.auth

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.navigation3.LoginRoute
import ph.AuthEvent

/** The Google sign-in activity's result data, as MainActivity's launcher hands it over. */
fun AuthViewModel.handleGoogleSignInResult(data: Intent?) =
    googleSignIn(ActivityResult(Activity.RESULT_OK, data))

fun AuthViewModel.signInWithFacebook(registryOwner: ActivityResultRegistryOwner) =
    facebookSignIn(registryOwner)

/**
 * Run when the app comes back to the foreground: a signed-in user's session is checked again
 * (and renewed, or sent to sign-in when it can't be); guests and signed-out users are left alone.
 */
fun AuthViewModel.refreshAuthState() {
    viewModelScope.launch {
        if (isUserLoggedIn()) autoLogin()
    }
}

/**
 * Runs [action] now for a signed-in user; otherwise keeps it as the one-shot callback a sign-in
 * runs, and sends the user to the sign-in screen (as an ended session does).
 */
fun AuthViewModel.runWhenSignedIn(action: () -> Unit) {
    viewModelScope.launch {
        if (isUserLoggedIn()) {
            action()
        } else {
            resultCallback = action
            sideEffectChannel.emit(AuthEvent.SignIn(LoginRoute.INSTANCE.route))
        }
    }
}
