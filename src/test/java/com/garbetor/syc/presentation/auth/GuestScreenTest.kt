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

/**
 * A returning user with no session is a guest: home opens, the Me page offers sign-in instead of a
 * name, and its prompt stores the guest login (user id "guest", a default language).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class GuestScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aGuestBrowsesHomeAndIsLoggedInAsGuest() {
        val screens = AppScreens(compose)
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            runBlocking { store.setValue("app_ever_launched", "1") }
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                assertTrue(screens.waitFor("Sign in or create an account"))
                screens.tap("Sign in or create an account")
                assertTrue(screens.until { runBlocking { store.readValue("user_id") } == "guest" })
            }
        } finally {
            screens.server.stop()
        }
    }
}
