/*
 * Switches the auth screen between sign-up and login. Moving to login sends an authenticated user
 * on to the authenticated route, or clears the form when the user is not authenticated.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.text.input.TextFieldValue
import ph.AuthEvent
import ph.AuthState
import app.navigation3.AuthenticatedRoute
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

/** Toggle between Login and Sign Up */
internal suspend fun SimpleSyntax<AuthState, AuthEvent>.toggleRegisterProcess(register: Boolean, isAuthenticated: Boolean, model: AuthViewModel){
    if (register) {
        reduce { state.copy(isRegister = register) }
    } else {
        if(isAuthenticated){
            /* navigate to the home screen if the user is authenticated */
            reduce { state.copy(code = 0, isRegister = register) }
            // The state is reduced before this event is sent, so the event is handled against the
            // updated state.
            model.sideEffectChannel.send(AuthEvent.SignIn(AuthenticatedRoute.INSTANCE.route))
        }else{
            // Resets the message, code, password visibility and every text field, so no sign-up
            // input carries over to login.
            reduce { state.copy(msg = null, code = 0, isSignIn = "", isRegister = register, passwordVisible = false, email = TextFieldValue(""), password = TextFieldValue(""), isPasswordMatches = "", username = TextFieldValue(""),) }
        }
    }
}
