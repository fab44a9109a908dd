package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * "Play all" on a playlist's page loads the player with its first video; when that video ends (as
 * ExoPlayer reports it at the end of the server's ten-minute clip), the next one follows.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PlayAllTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun playAllPlaysTheFirstThenTheNext() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("binge@example.com", "Secret-pass1", keep = true)
            val graph = screens.graph
            screens.addPlaylist("Road trip", listOf("v02", "v01", "v04"))
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.openPlaylist("Road trip", 3, "Bread Without a Mixer")
                screens.tap("Play all")
                val player = graph.videoPlayerControllerProvider.get()
                screens.until { player.state.value.videoItem.id.isNotEmpty() }
                assertEquals("v02", player.state.value.videoItem.id)

                player.onPlaybackStateChanged(Player.STATE_ENDED)
                screens.settle(10) // the next video follows after the auto-play delay
                assertEquals("v01", player.state.value.videoItem.id)
            }
        } finally {
            screens.server.stop()
        }
    }
}
