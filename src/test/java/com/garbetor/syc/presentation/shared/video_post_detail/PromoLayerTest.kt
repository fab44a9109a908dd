/*
 * Turns auto-play off, opens v01 and reports the end of playback directly to the player
 * controller. The ended video must then show the promotion layer's "Subscribe to watch the full
 * video". Before any tap, the landing page's text must be absent. Clicking the first clickable
 * node containing Subscribe must then bring up the landing page with its plans.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.garbetor.syc.presentation.AppScreens
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The promotion layer over a video that ends, for a user without membership: its Subscribe opens the landing page's plans. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PromoLayerTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun endedVideoOffersTheMembership() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            // auto-play off (as the preferences store it), so no related video follows the end meanwhile
            runBlocking { screens.graph.appDataStoreManagerProvider.get().setValue("autoplayRelatedVideos", "false") }
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                // Reports the end the way ExoPlayer's listener would, so the test does not wait
                // for the clip to play through.
                player.onPlaybackStateChanged(Player.STATE_ENDED)
                screens.shows("Subscribe to watch the full video")
                // This confirms the landing page's text is not already on screen, so the later
                // match can only come from the Subscribe tap.
                assertFalse(screens.waitFor("Watch on all your devices", seconds = 1))
                // A substring match finds the button whatever its full label is. The first
                // clickable match is taken.
                compose.onAllNodes(hasText("Subscribe", substring = true) and hasClickAction())[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                assertTrue("the landing page", screens.waitFor("Watch on all your devices"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
