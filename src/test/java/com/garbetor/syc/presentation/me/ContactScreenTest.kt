/*
 * Signs a user up with a kept session, launches the main activity, waits for the home feed, then
 * walks Me → Contact us and checks the page's texts. The finally block stops the stub server even
 * when an assertion throws.
 */
package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.config.EnvironmentConfig
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Me → Contact us: the screen names the environment's contact address and the app's version. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ContactScreenTest {
    /**
     * An empty compose rule launches no activity itself; it finds the content of the one
     * ActivityScenario starts below, and effects run on the main dispatcher.
     */
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun contactShowsTheAddressAndVersion() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("asker@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos", 90)) // the first start is slow on a busy machine
                screens.tap("Me")
                screens.shows("Contact us")
                screens.tap("Contact us")
                // The version is written out literally, so it must match the built app's version.
                screens.shows("Version 1.3.128")
                // The address is read from EnvironmentConfig.current at run time, so the expected
                // sentence follows whichever environment is current.
                val address = EnvironmentConfig.current.contactEmail
                assertTrue(screens.texts().toString(), "Questions? Contact us at $address" in screens.texts())
            }
        } finally {
            screens.server.stop()
        }
    }
}
