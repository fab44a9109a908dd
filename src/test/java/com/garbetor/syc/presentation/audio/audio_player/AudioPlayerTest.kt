package com.garbetor.syc.presentation.audio.audio_player

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import app.player2.AudioPlayerBinder
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A track of an album played from its page: the player shows it and the service's player holds the
 * server's URL for it; Next moves to the following track; when the album's last track ends (repeat
 * off, as the player starts) playback stops there, with Next disabled.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AudioPlayerTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun playNextAndEndOfAlbum() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("player@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var model: AudioPlayerViewModel
                scenario.onActivity { model = it.audioPlayerViewModel }
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                assertTrue(screens.waitFor("Low Tide"))
                screens.tap("Low Tide")
                assertTrue(screens.waitFor("Rope and Bell"))
                screens.tap("Rope and Bell")
                assertTrue(screens.waitFor("Low Tide · Harbor Lights")) // the player's album line

                // The server's URL for a track, once the service's player has been handed it.
                fun playerUrl(id: String): String? {
                    val expected = (runBlocking { screens.graph.getTrackMetadataUseCaseProvider.get()(id) } as ApiResult.Success).data.url
                    var tries = 0
                    while (mediaUri(screens) != expected && tries++ < 60) screens.settle(1)
                    return expected
                }
                val url = playerUrl("t02")
                assertEquals("t02", model.uiState.value.currentTrack?.id)
                assertEquals(url, model.playerController.state.trackUrl)
                assertEquals(url, mediaUri(screens))

                compose.onNodeWithContentDescription("Next").performClick()
                screens.settle()
                val last = playerUrl("t03")
                assertEquals("t03", model.uiState.value.currentTrack?.id)
                assertEquals(last, mediaUri(screens))
                assertFalse(model.canGoNextState.value)

                // The last track ends as the player reports an end.
                model.playerController.onPlayerStateChanged(false, Player.STATE_ENDED)
                screens.settle()
                assertEquals("t03", model.uiState.value.currentTrack?.id)
                assertTrue(model.playerController.state.isFinished)
                assertFalse(model.playerController.state.isPlaying)
                assertEquals(last, mediaUri(screens))
            }
        } finally {
            screens.server.stop()
        }
    }

    /** A track plays to its end on its own (the server's HLS stream, sought near its end) and the next one starts. */
    @Test
    fun aTrackPlaysToItsEndAndTheNextStarts() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("ender@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                lateinit var model: AudioPlayerViewModel
                scenario.onActivity { model = it.audioPlayerViewModel }
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                screens.shows("Recommended albums")
                screens.scrollTo("Moss Paths") // the editors' picks come first
                screens.tap("Moss Paths")
                screens.shows("First Step")
                screens.tap("First Step")
                val player = model.playerController
                val plays = { id: String -> model.uiState.value.currentTrack?.id == id && player.state.isPlaying && !player.state.isLoading }
                assertTrue("it plays", screens.until { plays("t04") })
                player.seek(player.state.trackDuration - 1500)
                assertTrue("the next one plays", screens.until { plays("t05") })
            }
        } finally {
            screens.server.stop()
        }
    }

    private var service: AudioPlayerService? = null

    /** The URI of the media item the service's player was handed. */
    private fun mediaUri(screens: AppScreens): String? {
        if (service == null) service = boundService(screens)
        return service?.player?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    /** The audio service, bound as the app binds it. */
    private fun boundService(screens: AppScreens): AudioPlayerService? {
        val intent = android.content.Intent(screens.app, AudioPlayerService::class.java)
        var service: AudioPlayerService? = null
        screens.app.bindService(intent, object : android.content.ServiceConnection {
            override fun onServiceConnected(name: android.content.ComponentName?, binder: android.os.IBinder?) {
                service = (binder as? AudioPlayerBinder)?.audioPlayerService?.get()
            }
            override fun onServiceDisconnected(name: android.content.ComponentName?) {}
        }, android.content.Context.BIND_AUTO_CREATE)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        return service
    }
}
