/*
 * Creates a two-video playlist for a new user, starts it with Play all, switches repeat on through
 * its unlabeled icon, and then fakes the player's end-of-video callback twice. The playlist's
 * controller, taken from the activity's VideoPostDetailViewModel, confirms the loop flag, and the
 * player controller's current id is checked after each end.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The playing playlist's panel: its repeat toggle turns looping on, so when the last video ends the first one
 * follows (each end reported as ExoPlayer's listener reports it).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class LoopPlaylistTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun repeatPlaysTheFirstAfterTheLast() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("looper@example.com", "Secret-pass1", keep = true)
            val graph = screens.graph
            screens.addPlaylist("On repeat", listOf("v02", "v01"))
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.openPlaylist("On repeat", 2, "Bread Without a Mixer")
                screens.tap("Play all")
                val player = graph.videoPlayerControllerProvider.get()
                // An empty id means no video is loaded yet, so this waits for the first one.
                screens.until { player.state.value.videoItem.id.isNotEmpty() }
                screens.settle(2)
                // The open panel's repeat and shuffle toggles are icon buttons without labels, side by side.
                val unlabeled = hasClickAction() and SemanticsMatcher("unlabeled") {
                    SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
                }
                // Only square nodes 80 to 100 px wide are kept (about 27 to 33 dp at xxhdpi's 3 px
                // per dp); sorting by top, then left, puts the top-left one first, which is the
                // repeat toggle.
                val icons = compose.onAllNodes(unlabeled).fetchSemanticsNodes()
                    .filter { it.size.width == it.size.height && it.size.width in 80..100 }
                    .sortedWith(compareBy({ it.boundsInRoot.top }, { it.boundsInRoot.left }))
                // The node comes from fetchSemanticsNodes rather than an interaction, so its
                // OnClick lambda is taken from the config and invoked directly.
                icons[0].config[SemanticsActions.OnClick].action!!.invoke()
                screens.settle(2)
                lateinit var playlist: PlayListDetailController
                // ViewModelProvider on the activity returns the activity's own view model, so this
                // is the controller the screen uses; onActivity runs the block before returning,
                // which is why the lateinit is set by the next line.
                scenario.onActivity { playlist = ViewModelProvider(it)[VideoPostDetailViewModel::class.java].getPlayListController()!! }
                assertTrue("looping", playlist.getPlaylistDetailState().isLoopOn)

                assertEquals("v02", player.state.value.videoItem.id)
                // Calls the listener method directly as ExoPlayer would: v02 ends and v01, the
                // second, follows; then v01 ends and, with looping on, v02 comes back.
                player.onPlaybackStateChanged(Player.STATE_ENDED)
                screens.settle(10) // the next video follows after the auto-play delay
                assertEquals("v01", player.state.value.videoItem.id)
                player.onPlaybackStateChanged(Player.STATE_ENDED)
                screens.settle(10)
                assertEquals("the first again", "v02", player.state.value.videoItem.id)
            }
        } finally {
            screens.server.stop()
        }
    }
}
