package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A user without a membership opens the premium album: its tracks are listed, but neither a track
 * nor the Play button starts the player, and no track is loaded.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PremiumAlbumGateTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun nonMemberCannotPlayAPremiumAlbum() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("visitor@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                assertTrue(screens.waitFor("Empty Rooms"))
                screens.tap("Empty Rooms")
                assertTrue(screens.waitFor("Hallway"))

                screens.tap("Hallway")
                compose.onNodeWithContentDescription("Play").performClick()
                // Ten settle rounds leave time for any playback the two taps might start, so the
                // checks below would see it.
                screens.settle(10)
                scenario.onActivity {
                    val player = it.audioPlayerViewModel
                    assertFalse(player.uiState.value.isShowing)
                    assertEquals(null, player.uiState.value.currentTrack)
                    // orEmpty turns a null URL into an empty string, so this check passes both
                    // when no URL was set and when it is empty.
                    assertEquals("", player.playerController.state.trackUrl.orEmpty())
                }
                // The tracks stay listed, so the gate stops playback without hiding the album's
                // contents.
                assertTrue(screens.texts().containsAll(listOf("Hallway", "Window Seat", "Attic Light")))
            }
        } finally {
            screens.server.stop()
        }
    }
}
