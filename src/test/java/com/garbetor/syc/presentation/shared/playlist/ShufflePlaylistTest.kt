/*
 * Signs up a user with a three-video playlist, taps Shuffle on its page and reads the shared
 * player controller and the playlist controller held by the activity's VideoPostDetailViewModel.
 * After the second Shuffle tap the same controller is read again for the flag and the order.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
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
 * "Shuffle" on a playlist's page plays the playlist in a shuffled order, starting with its first video; a second
 * tap turns shuffle off and puts the playlist's own order back.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ShufflePlaylistTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun shufflePlaysAShuffledOrderAndTurnsOff() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("mixer@example.com", "Secret-pass1", keep = true)
            val graph = screens.graph
            val order = listOf("v02", "v01", "v04") // free videos: a paid one (v03) stays locked and the player closed
            screens.addPlaylist("Mixed bag", order)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.openPlaylist("Mixed bag", 3, "Bread Without a Mixer")
                screens.tap("Shuffle")
                val player = graph.videoPlayerControllerProvider.get()
                // An empty id means no video is loaded yet, so this waits for the first one.
                assertTrue("a video plays", screens.until { player.state.value.videoItem.id.isNotEmpty() })
                lateinit var playlist: PlayListDetailController
                // ViewModelProvider on the activity returns its own view model, so this is the
                // controller the page drives; onActivity runs the block before returning.
                scenario.onActivity { playlist = ViewModelProvider(it)[VideoPostDetailViewModel::class.java].getPlayListController()!! }
                val shuffled = playlist.getPlaylistDetailState()
                assertTrue(shuffled.isShuffleOn)
                // A shuffled order can't be predicted, so the ids are compared sorted: the same
                // three videos, none lost or added.
                assertEquals(order.sorted(), shuffled.videos.map { it.id }.sorted())
                // The player starts on whatever video the shuffled list puts first.
                assertEquals(shuffled.videos[0].id, player.state.value.videoItem.id)

                screens.tap("Shuffle")
                assertFalse(playlist.getPlaylistDetailState().isShuffleOn)
                // Back to v02, v01, v04, exactly as the playlist was created.
                assertEquals(order, playlist.getPlaylistDetailState().videos.map { it.id })
            }
        } finally {
            screens.server.stop()
        }
    }
}
