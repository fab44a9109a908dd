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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A first launch: the logo and the intro lead to the login screen; "Sign up" walks the four
 * register steps (e-mail, the code the stubs server mails, password, nickname) and ends signed in
 * on home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RegisterScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun type(vararg texts: String) {
        compose.mainClock.autoAdvance = true // typing runs on the screen's frames
        val fields = compose.onAllNodes(hasSetTextAction())
        texts.forEachIndexed { i, text -> fields[i].performTextInput(text) }
        compose.mainClock.autoAdvance = false
    }

    private fun shows(screens: AppScreens, text: String) {
        val shown = screens.waitFor(text)
        assertTrue("$text: ${screens.texts()}", shown)
        screens.settle(2) // a button's action reads its form as last drawn
    }

    @Test
    fun firstLaunchSignsUpThroughTheRegisterSteps() {
        val screens = AppScreens(compose)
        val email = "newcomer@example.com"
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                shows(screens, "Enter SYC")
                screens.tap("Enter SYC")
                shows(screens, "Reset password")
                screens.tap("Sign up")
                shows(screens, "Enter your email address")
                type(email)
                screens.tap("Next")
                shows(screens, "Enter verification code")
                screens.tap("SEND CODE")
                shows(screens, "DONE")
                type(screens.server.lastCode(email))
                screens.settle(2)
                screens.tap("DONE")
                shows(screens, "Set password")
                type("Secret-pass1", "Secret-pass1")
                screens.settle(2)
                screens.tap("Next")
                shows(screens, "Nickname")
                type("Newcomer")
                screens.settle(2)
                screens.tap("Next")
                shows(screens, "Recommended videos")
                runBlocking { assertNotNull(screens.graph.appDataStoreManagerProvider.get().readValue("jwt_token")) }
            }
        } finally {
            screens.server.stop()
        }
    }
}
