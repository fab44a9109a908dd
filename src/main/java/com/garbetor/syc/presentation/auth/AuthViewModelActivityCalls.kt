package com.garbetor.syc.presentation.auth

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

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
