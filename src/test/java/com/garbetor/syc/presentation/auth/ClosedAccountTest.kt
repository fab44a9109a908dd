/*
 * Checks that a deleted account cannot sign in. The account is registered on the stubs server and
 * then marked closed there, before the app launches. The app then tries the right password through
 * the login screen. It must show the deleted-account message and store no session token.
 */
package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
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

/** An account deleted on the server (205074): signing in to it shows the app's message and stays signed out. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ClosedAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun deletedAccountIsRefused() {
        val screens = AppScreens(compose)
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            // With keep = false the app starts at the intro, so the login screen is reached
            // through "Enter SYC".
            screens.signUp("gone@example.com", "Secret-pass1", keep = false)
            // The account is closed before launch, so the first sign-in attempt already meets the
            // closed state.
            screens.server.closeAccount("gone@example.com", true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.shows("Enter SYC")
                screens.tap("Enter SYC")
                screens.shows("Reset password")
                screens.type("gone@example.com", "Secret-pass1")
                screens.settle(2)
                screens.tap("Sign in")
                screens.shows("This account has been deleted")
                // Accepts either no token or an empty one; both mean signed out.
                assertTrue(runBlocking { store.readValue("jwt_token") }.isNullOrEmpty())
            }
        } finally {
            // Stops the server even when an assertion fails.
            screens.server.stop()
        }
    }
}
