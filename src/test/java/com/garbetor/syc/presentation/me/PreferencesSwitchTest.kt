package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Me → Preferences: background video switched on and autoplay switched off are stored, and the
 * screen, opened again, reads them back from the store (a tap then flips the stored value).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PreferencesSwitchTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    /** Taps both switches' rows; each flips the value the screen holds. */
    private fun flipBoth(screens: AppScreens): Pair<String?, String?> {
        screens.tap("Play videos in the background")
        screens.tap("Autoplay related videos")
        screens.settle(4)
        val store = screens.graph.appDataStoreManagerProvider.get()
        return runBlocking { store.readValue("isBackgroundVideosEnabled") to store.readValue("autoplayRelatedVideos") }
    }

    @Test
    fun switchesAreStoredAndReadBack() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("chooser@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos", 90))
                screens.tap("Me")
                screens.shows("Preferences")
                screens.tap("Preferences")
                screens.shows("Autoplay related videos")
                assertEquals("true" to "false", flipBoth(screens)) // from background off, autoplay on
                screens.tap("Home")
                screens.tap("Me") // the tab comes back on the Me page or on Preferences
                if (!screens.waitFor("Autoplay related videos", 5)) screens.tap("Preferences")
                screens.shows("Autoplay related videos")
                screens.settle(4)
                // the screen opens on the stored values, so the taps flip them back (off drops the key)
                assertEquals(null to "true", flipBoth(screens))
            }
        } finally {
            screens.server.stop()
        }
    }
}
