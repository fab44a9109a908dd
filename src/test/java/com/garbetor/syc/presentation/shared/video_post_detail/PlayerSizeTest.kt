/*
 * Opens v01 and reports video sizes straight to the player controller, because the served stream
 * has no picture. The height of the sheet's player is read from VideoPostDetailViewModel's layout
 * state. A portrait size must make the player more than three times taller. A landscape size
 * reported during full screen must leave the stored main-video height unchanged until full screen
 * ends. After that, the height returns to the wide value.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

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
import com.google.android.exoplayer2.video.VideoSize
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The player takes the shape of the video it plays: a portrait video's size, as the player reports it (the stubs
 * server's streams have no picture), makes the sheet's player taller; a size reported in full screen waits until
 * full screen ends.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PlayerSizeTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun thePlayerFollowsTheVideosShape() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("shapes@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use { scenario ->
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                screens.settle(4) // the sheet slides in
                lateinit var sheet: VideoPostDetailViewModel
                scenario.onActivity { sheet = ViewModelProvider(it)[VideoPostDetailViewModel::class.java] }
                // Reads the height again on every call, so each value comes after the preceding
                // settle.
                fun height() = sheet.playerLayoutState.value.height
                val wide = height()

                // 720 by 1280 is taller than it is wide, so this is a portrait size.
                player.onVideoSizeChanged(VideoSize(720, 1280))
                screens.settle(1)
                val tall = height()
                // For example, if the wide player is 200 dp, the portrait player must be over 600
                // dp.
                assertTrue("the player is $wide dp high for a wide video, $tall dp for a portrait one", tall > 3 * wide)

                // Toggles full screen. It taps the picture first only when the Fullscreen control
                // is not showing, so the same helper serves both entering and leaving.
                fun fullscreen() {
                    if (compose.onAllNodes(hasContentDescription("Fullscreen") and hasClickAction()).fetchSemanticsNodes().isEmpty()) {
                        compose.onRoot().performTouchInput { click(Offset(centerX, 120.dp.toPx())) } // the controls show
                        screens.settle(2)
                    }
                    compose.onAllNodes(hasContentDescription("Fullscreen") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
                    screens.settle(2)
                }
                fullscreen()
                player.onVideoSizeChanged(VideoSize(1280, 720))
                screens.settle(1)
                // The landscape size arrived during full screen, so the main video height must
                // still be the portrait one.
                assertEquals(tall, sheet.mainVideoHeightState.value, 0.01f)
                fullscreen() // and back
                // Once full screen ends, the held landscape size applies and the height must come
                // back to the wide value within half a dp.
                assertEquals(wide, height(), 0.5f)
            }
        } finally {
            screens.server.stop()
        }
    }
}
