/*
 * Checks a full password reset from a signed-in start. The test signs out to reach the login
 * screen, then enters the e-mail, the new password twice and the code the server mailed. After the
 * activity closes, it calls the password login use case directly to show that the server now takes
 * the new password.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.domain.usecase.auth.AuthGetSaltUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithCredentialUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithPasswordUseCase
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Forgot password from the login screen: the e-mail, the new password, then the code the stubs
 * server mails; back on the login screen, the server takes the new password.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ForgotPasswordScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun resetPasswordWithTheMailedCode() {
        val screens = AppScreens(compose)
        val email = "forgetful@example.com"
        try {
            // With keep = true the app starts signed in at home, so signing out is the way to
            // reach the login screen.
            screens.signUp(email, "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.shows("Recommended videos")
                screens.tap("Me")
                // Signing out opens the login screen, whose "Reset password" link starts the flow.
                screens.tap("Sign out")
                screens.shows("Reset password")
                screens.tap("Reset password")
                screens.shows("Enter your email address")
                screens.type(email)
                screens.settle(2)
                // This flow's button reads "NEXT" in capitals; the text match needs the exact
                // label.
                screens.tap("NEXT")
                screens.shows("Set password")
                // The same value goes into both password fields, so Next is enabled.
                screens.type("New-secret2", "New-secret2")
                screens.settle(2)
                screens.tap("NEXT")
                screens.shows("Enter verification code")
                // The latest code the server sent to this e-mail, here the reset code just issued.
                screens.type(screens.server.lastCode(email))
                screens.settle(2)
                screens.tap("DONE")
                // Ending the reset returns to the login screen, which offers Google sign-in.
                screens.shows("Continue with Google")
            }
            val graph = screens.graph
            val repository = graph.authRepositoryBoundProvider.get()
            // Built by hand from the graph's repository and data store, so the check goes to the
            // server without the UI.
            val login = AuthLoginWithPasswordUseCase(repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, graph.appDataStoreManagerProvider.get()))
            // Login takes the e-mail's user key, not the raw e-mail; success means the new
            // password was saved.
            runBlocking { assertTrue(login.loginWithPassword(email.toUserKey().orEmpty(), "New-secret2") is ApiResult.Success) }
        } finally {
            // Stops the server even when a step fails.
            screens.server.stop()
        }
    }
}
