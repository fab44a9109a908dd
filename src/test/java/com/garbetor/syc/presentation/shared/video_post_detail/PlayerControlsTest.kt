/*
 * Opens the free video v01 and drives the player's controls through their content descriptions.
 * The More menu sets English captions, which are checked on the controller's state and on
 * ExoPlayer's media item. It also sets speed 1.5, checked on both. Fullscreen asks the activity
 * for sensor landscape and is then turned off. Slide down leaves the activity's
 * VideoPostDetailViewModel in its minimized layout. The controls fade, so before each control is
 * used the picture is tapped again if that control is not in the tree.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import android.content.pm.ActivityInfo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.garbetor.syc.presentation.AppScreens
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player's controls on a free video that plays (the stubs server serves a silent clip): a tap on the picture
 * shows them; More offers the server's captions (English puts its track on the player) and the speed, and 1.5 sets
 * the player's speed;
 * Fullscreen turns the screen to landscape; the minimize button shrinks the player to the mini player.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun controlsSetSpeedFullscreenAndMiniPlayer() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use { scenario ->
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                screens.settle(4) // the sheet slides in
                // Finds every clickable node with this description. The calls below take the first
                // match and invoke its OnClick action directly instead of sending a touch.
                fun control(name: String) = compose.onAllNodes(hasContentDescription(name) and hasClickAction())
                fun tapPicture() {
                    // Clicks at the horizontal middle, 120 dp from the top, which is the point the
                    // test uses for the picture.
                    compose.onRoot().performTouchInput { click(Offset(centerX, 120.dp.toPx())) }
                    screens.settle(2) // the controls fade in
                }

                tapPicture()
                control("More")[0].performSemanticsAction(SemanticsActions.OnClick)
                screens.shows("Closed captions")
                screens.tap("Closed captions") // the server's captions for this video, off to begin with
                screens.shows("正體中文")
                screens.tap("English")
                screens.closes("English")
                // Choosing the English row must set a subtitle whose language code is en-US.
                assertEquals("en-US", player.state.value.currentSubtitle?.languageCode)
                // single() throws unless the media item carries exactly one subtitle
                // configuration, so only the chosen track may be loaded.
                val subtitles = player.playerService!!.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations
                assertTrue(subtitles.single().uri.toString().endsWith("/captions/v01.en-US.vtt"))

                // The caption menus may leave the controls hidden, so the picture is tapped only
                // when More is missing.
                if (control("More").fetchSemanticsNodes().isEmpty()) tapPicture()
                control("More")[0].performSemanticsAction(SemanticsActions.OnClick)
                screens.shows("Playback speed")
                screens.tap("Playback speed")
                screens.tap("1.5")
                // The speed must reach both ExoPlayer's playback parameters and the controller's
                // state.
                assertEquals(1.5f, player.playerService!!.player!!.playbackParameters.speed)
                assertEquals(1.5f, player.state.value.currentPlaybackSpeed)

                if (control("Fullscreen").fetchSemanticsNodes().isEmpty()) tapPicture()
                control("Fullscreen")[0].performSemanticsAction(SemanticsActions.OnClick)
                screens.settle(2)
                // Full screen is seen through the orientation that the activity requests.
                scenario.onActivity { assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, it.requestedOrientation) }
                if (control("Fullscreen").fetchSemanticsNodes().isEmpty()) tapPicture()
                // The second tap leaves full screen before the mini-player step.
                control("Fullscreen")[0].performSemanticsAction(SemanticsActions.OnClick) // and back
                screens.settle(2)

                if (control("Slide down").fetchSemanticsNodes().isEmpty()) tapPicture()
                control("Slide down")[0].performSemanticsAction(SemanticsActions.OnClick)
                screens.settle(3)
                scenario.onActivity {
                    // The minimized state is read from the activity's own view model, the same
                    // instance the screen uses.
                    assertTrue("the mini player", ViewModelProvider(it)[VideoPostDetailViewModel::class.java].playerLayoutState.value.isMinimized())
                }
            }
        } finally {
            screens.server.stop()
        }
    }
}
