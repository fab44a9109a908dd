/*
 * Drives four error paths in a single launch, each answered by the stubs server. The e-mail is
 * registered first so that the server knows it. A wrong password leaves no session and keeps the
 * login screen. The taken e-mail is then swapped for a fresh one on the same register form, and a
 * code is requested. An immediate resend hits the rate limit, and a typed code is refused. Each
 * step waits for the previous screen's text, so the order of steps is fixed.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start-up and account screens' error paths, answered by the stubs server: a wrong password
 * shows the sign-in failure and stays on the login screen; registering a taken e-mail offers
 * sign-in instead; a second code within the server's resend window gets its rate limit (205056)
 * and the app's wait message; a wrong code shows the app's incorrect-code message.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AuthErrorsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun wrongPasswordTakenEmailRateLimitAndWrongCodeShowTheAppsMessages() {
        val screens = AppScreens(compose)
        val taken = "taken@example.com"
        try {
            // With keep = false the app starts at the intro, which the next lines expect, not at
            // home.
            screens.signUp(taken, "Secret-pass1", keep = false)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.shows("Enter SYC")
                screens.tap("Enter SYC")
                screens.shows("Reset password")
                screens.type(taken, "Wrong-pass9")
                // Lets the frames run after typing, so the button's action reads both fields as
                // entered.
                screens.settle(2)
                screens.tap("Sign in")
                screens.shows("Sign-in failed. Please check your email and password.")
                screens.tap("OK")
                screens.shows("Reset password")
                // The failed sign-in must not have stored a session token.
                runBlocking { assertNull(screens.graph.appDataStoreManagerProvider.get().readValue("jwt_token")) }

                screens.tap("Sign up")
                screens.shows("Enter your email address")
                screens.type(taken)
                screens.tap("Next")
                screens.shows("Please sign in instead")
                val fresh = "fresh@example.com"
                // Text replacement needs the screen's frames to run, so the clock advances by
                // itself only for this one call. It then goes back to manual control.
                compose.mainClock.autoAdvance = true
                // The first editable field is the e-mail field. Replacing its text swaps the taken
                // e-mail for the fresh one.
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(fresh)
                compose.mainClock.autoAdvance = false
                screens.settle(2)
                screens.tap("Next")
                screens.shows("Enter verification code")
                // Requests the first code. The "DONE" button showing means the code step is ready.
                screens.tap("SEND CODE")
                screens.shows("DONE")
                // Asked straight after the first code, inside the server's resend window, so the
                // server answers with its rate limit.
                screens.tap("Resend code")
                screens.shows("before requesting a new verification code")
                screens.tap("OK")
                // Six zeros go in as the code; the test expects the server to refuse them as
                // wrong.
                screens.type("000000")
                screens.settle(2)
                screens.tap("DONE")
                screens.shows("Incorrect verification code")
            }
        } finally {
            // Stops the server even when a step above fails.
            screens.server.stop()
        }
    }
}
