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
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.Player
import com.garbetor.syc.presentation.AppScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/**
 * The settings the player reads as a video opens: auto-play is on unless switched off, so the first related video
 * follows one that ends (after its countdown); the developer options' floating
 * player gives the controls their float-on-top button, which floats the player; with background videos on, the video
 * goes on playing when the app leaves the screen (without it the player pauses there).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PlayerSettingsTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun autoPlayFloatingAndBackgroundVideo() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            val store = screens.graph.appDataStoreManagerProvider.get()
            // as the developer options and the preferences screen store them
            runBlocking { store.setValue("isFloatingVideoPlayerEnabled", "true"); store.setValue("isBackgroundVideosEnabled", "true") }
            screens.launchVideo("v01").use { scenario ->
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                screens.settle(4) // the sheet slides in
                assertTrue("auto-play, on while the preferences have not turned it off", player.state.value.isAutoPlayEnabled)

                compose.onRoot().performTouchInput { click(Offset(centerX, 120.dp.toPx())) }
                screens.settle(2)
                ShadowSettings.setCanDrawOverlays(true)
                compose.onAllNodes(hasContentDescription("Float on top") and hasClickAction())[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                screens.settle(2)
                assertTrue("floating", player.state.value.isFloatingModeEnabled)

                scenario.moveToState(Lifecycle.State.CREATED)
                screens.settle(2)
                assertTrue("still playing", player.playerService!!.player!!.playWhenReady)

                scenario.moveToState(Lifecycle.State.RESUMED)
                lateinit var sheet: VideoPostDetailViewModel
                scenario.onActivity { sheet = ViewModelProvider(it)[VideoPostDetailViewModel::class.java] }
                val next = sheet.uiState.value.relatedVideos.first { it.id != "v01" }.id
                player.onPlaybackStateChanged(Player.STATE_ENDED)
                assertTrue("the related video follows", screens.until { sheet.uiState.value.videoItem.id == next })
            }
        } finally {
            screens.server.stop()
        }
    }
}
