package com.garbetor.syc.presentation.library.history

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The library's recently watched row and its history list: a video watched in the player (past its first ten
 * seconds, when it counts as watched; recorded again where it stops) shows in both when the app starts again.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class WatchHistoryTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aWatchedVideoShowsInTheHistory() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v02").use {
                assertTrue(screens.waitFor("Bread Without a Mixer"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("watched", screens.until { player.seekPosition.value >= 12_000L }) // it plays on the screen's clock
            }
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Library")
                assertTrue("recent: ${screens.texts()}", screens.waitFor("Bread Without a Mixer"))
                screens.tap("History")
                screens.settle(8)
                println("Screen texts: ${screens.texts()}")
                assertTrue(screens.waitFor("Bread Without a Mixer"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
