package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.video.playlists.editPlaylist
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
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
            val order = listOf("v02", "v01", "v04", "v03")
            runBlocking {
                val id = (graph.addPlayListUseCaseProvider.get()("Mixed bag") as ApiResult.Success).data
                graph.editPlayListUseCaseProvider.get().editPlaylist(id, order)
            }
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.waitFor("Recommended videos")
                screens.tap("Library")
                screens.tap("Playlists")
                screens.shows("Mixed bag")
                screens.tap("Mixed bag")
                screens.shows("4 videos")
                screens.tap("Shuffle")
                val player = graph.videoPlayerControllerProvider.get()
                assertTrue("a video plays", screens.until { player.state.value.videoItem.id.isNotEmpty() })
                lateinit var playlist: PlayListDetailController
                scenario.onActivity { playlist = ViewModelProvider(it)[VideoPostDetailViewModel::class.java].getPlayListController()!! }
                val shuffled = playlist.getPlaylistDetailState()
                assertTrue(shuffled.isShuffleOn)
                assertEquals(order.sorted(), shuffled.videos.map { it.id }.sorted())
                assertEquals(shuffled.videos[0].id, player.state.value.videoItem.id)

                screens.tap("Shuffle")
                assertFalse(playlist.getPlaylistDetailState().isShuffleOn)
                assertEquals(order, playlist.getPlaylistDetailState().videos.map { it.id })
            }
        } finally {
            screens.server.stop()
        }
    }
}
