/*
 * Each test runs inside onAudioPage, which signs up a user, launches MainActivity, keeps the
 * activity's audio player view model in a field, opens the Audio tab and waits for Empty Rooms
 * before handing over the scenario. The tests then check the player through that view model and
 * the screen through its texts. Only onAudioPage stops the server, in its finally block. The
 * screens and player fields are lateinit and are set by onAudioPage, so a test body must not touch
 * them before that call runs it.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The audio tab: the editors' picks list their picked tracks under the featured album, and a tap plays one; Back
 * with the featured album's description sheet open closes the sheet and stays on the tab; Back with the full player
 * open over an album's page collapses the player to its bar and leaves the page.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AudioPageTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun editorsPicksShowAndPlay() = onAudioPage {
        screens.shows("Harbor at Dusk")
        assertTrue(screens.texts().containsAll(listOf("Slack Water", "Stile and Gate")))
        screens.tap("Harbor at Dusk")
        // Waits until the player's current track has the id t01, the id this test expects for
        // Harbor at Dusk.
        assertTrue(screens.until { player.uiState.value.currentTrack?.id == "t01" })
    }

    @Test
    fun backClosesTheDescriptionSheet() = onAudioPage { scenario ->
        compose.onNodeWithContentDescription("Description").performClick()
        screens.shows("Piano pieces recorded at home.")
        // Back is sent through the activity's dispatcher, the path a system Back press takes.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // closes waits for the text to leave; the next lines confirm that it is gone and that the
        // tab, not an earlier screen, is still showing.
        screens.closes("Piano pieces recorded at home.")
        assertFalse(screens.texts().contains("Piano pieces recorded at home."))
        assertTrue(screens.texts().contains("Recommended albums"))
    }

    @Test
    fun backCollapsesTheFullPlayer() = onAudioPage { scenario ->
        screens.tap("Low Tide")
        screens.shows("Rope and Bell")
        screens.tap("Rope and Bell")
        // The full player counts as open once uiState reports isShowing; settle then lets it
        // finish before Back, so Back acts on the open player.
        assertTrue(screens.until { player.uiState.value.isShowing })
        screens.settle()
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // minimizedState true means the player folded down to its bar rather than Back leaving the
        // page.
        assertTrue(screens.until { player.minimizedState.value })
        assertFalse(screens.texts().contains("Recommended albums")) // the album's page stays
    }

    private lateinit var screens: AppScreens
    private lateinit var player: AudioPlayerViewModel

    private fun onAudioPage(test: (ActivityScenario<MainActivity>) -> Unit) {
        screens = AppScreens(compose)
        try {
            screens.signUp("listener@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                scenario.onActivity { player = it.audioPlayerViewModel }
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                screens.shows("Empty Rooms")
                test(scenario)
            }
        } finally {
            screens.server.stop()
        }
    }
}
