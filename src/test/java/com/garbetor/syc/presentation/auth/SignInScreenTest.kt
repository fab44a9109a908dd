package com.garbetor.syc.presentation.auth

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.ExperimentalTestApi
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
 * Sign-in with e-mail and password through the screens: from the intro to the login screen, the
 * fields filled and "Sign in" pressed; the stubs server signs the account in and the home tabs show.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    // The app's composition runs its effects on the main thread; so does the rule's, here.
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun signInWithPasswordOpensHome() {
        val screens = AppScreens(compose)
        try {
            val email = "viewer@example.com"
            screens.signUp(email, "Secret-pass1", keep = false)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.settle(16)
                screens.tap("Enter SYC")
                compose.mainClock.autoAdvance = true // typing runs on the screen's frames
                val fields = compose.onAllNodes(hasSetTextAction())
                fields[0].performTextInput(email)
                fields[1].performTextInput("Secret-pass1")
                compose.mainClock.autoAdvance = false
                screens.tap("Sign in")
                assertTrue("home: ${screens.texts()}", screens.waitFor("Recommended videos"))
                println("Screen texts: ${screens.texts()}")
                runBlocking { assertNotNull(screens.graph.appDataStoreManagerProvider.get().readValue("user_id")) }
            }
        } finally {
            screens.server.stop()
        }
    }
}
