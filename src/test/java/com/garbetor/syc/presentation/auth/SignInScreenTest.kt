/*
 * Checks a sign-out followed by a password sign-in. The account is registered and kept signed in
 * before launch, and its user id is read from the store. Signing out must clear the session token.
 * Signing back in through the login form must store a token again and give the same user id.
 * Failure messages include the texts on screen to show where the flow stopped.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign-out from the Me tab opens the login screen with the session gone; signing in there with
 * e-mail and password (answered by the stubs server) stores the session again and opens home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun signOutThenSignInWithPasswordOpensHome() {
        val screens = AppScreens(compose)
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            val email = "viewer@example.com"
            // With keep = true, launch opens home signed in.
            screens.signUp(email, "Secret-pass1", keep = true)
            // Read before launch, to compare with the id stored after signing in again.
            val userId = runBlocking { store.readValue("user_id") }
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                screens.tap("Sign out")
                // The wait returns a flag rather than failing, so the next assertion can print the
                // screen's texts.
                val login = screens.waitFor("Reset password")
                assertTrue("login: ${screens.texts()}", login)
                // Sign-out must remove the session token.
                runBlocking { assertNull(store.readValue("jwt_token")) }
                compose.mainClock.autoAdvance = true // typing runs on the screen's frames
                // The login form's editable fields, e-mail first and password second.
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[0].performTextInput(email)
                fields[1].performTextInput("Secret-pass1")
                compose.mainClock.autoAdvance = false
                screens.settle(2) // the button's action reads the form as last drawn
                screens.tap("Sign in")
                val home = screens.waitFor("Recommended videos")
                assertTrue("home: ${screens.texts()}", home)
                // Signing in with the same credentials must restore the same user id.
                runBlocking { assertEquals(userId, store.readValue("user_id")) }
            }
        } finally {
            // Stops the server even when an assertion fails.
            screens.server.stop()
        }
    }
}
