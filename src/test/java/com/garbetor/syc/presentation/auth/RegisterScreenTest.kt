/*
 * Checks a first launch with no session, from the intro to home. On the login screen, "Sign up"
 * runs the register steps in order: the e-mail, then a code requested from the stubs server and
 * typed back. Then come two passwords, checked to block Next while they differ, and a nickname.
 * Each step waits for the next screen's text before acting. The test ends on home with a session
 * token stored.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A first launch: the logo and the intro lead to the login screen; "Sign up" walks the four
 * register steps (e-mail, the code the stubs server mails, password, nickname) and ends signed in
 * on home. Next stays off while the two passwords differ.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RegisterScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun firstLaunchSignsUpThroughTheRegisterSteps() {
        val screens = AppScreens(compose)
        val email = "newcomer@example.com"
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.shows("Enter SYC")
                screens.tap("Enter SYC")
                screens.shows("Reset password")
                screens.tap("Sign up")
                screens.shows("Enter your email address")
                screens.type(email)
                // No settle is needed here, since this step's Next is not checked for state first.
                screens.tap("Next")
                screens.shows("Enter verification code")
                // The code is only sent on request. "DONE" showing means the code field is ready.
                screens.tap("SEND CODE")
                screens.shows("DONE")
                // The code the server recorded for this e-mail.
                screens.type(screens.server.lastCode(email))
                screens.settle(2)
                screens.tap("DONE")
                screens.shows("Set password")
                // The second password lacks the final "1", so the fields differ.
                screens.type("Secret-pass1", "Secret-pass")
                screens.shows("Passwords don't match")
                // Matched by text and click action, so only the button is picked, not another node
                // that shows "Next".
                compose.onNode(hasText("Next") and hasClickAction()).assertIsNotEnabled()
                // Adds nothing to the first field and "1" to the second, so both read
                // "Secret-pass1" and the form is valid.
                screens.type("", "1")
                screens.settle(2)
                screens.tap("Set password") // the form's background: the fields lose focus
                // Next enables only once the passwords match and the fields have lost focus.
                compose.onNode(hasText("Next") and hasClickAction()).assertIsEnabled()
                screens.tap("Next")
                screens.shows("Nickname")
                // The nickname is the last step; its Next signs the account in.
                screens.type("Newcomer")
                screens.settle(2)
                screens.tap("Next")
                screens.shows("Recommended videos")
                // A stored token shows that registration ended signed in.
                runBlocking { assertNotNull(screens.graph.appDataStoreManagerProvider.get().readValue("jwt_token")) }
            }
        } finally {
            // Stops the server even when a step fails.
            screens.server.stop()
        }
    }
}
