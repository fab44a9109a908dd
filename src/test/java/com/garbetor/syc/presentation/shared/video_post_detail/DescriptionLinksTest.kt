package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.TextAdvancesShadow
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A timestamp inside a video's description is a link: a tap on it moves the player there. The tap finds the link by
 * its place in the text (TextAdvancesShadow gives Robolectric's text its character widths).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [TextAdvancesShadow::class])
@RunWith(RobolectricTestRunner::class)
class DescriptionLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun timestampMovesThePlayer() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v19").use {
                assertTrue(screens.waitFor("Finding Saturn with Binoculars"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                assertTrue("the player gets ready", screens.until { !player.state.value.isInitializing && !player.state.value.isLoading })
                screens.shows("1:30")
                screens.tapInText("1:30")
                assertTrue("moved to 1:30", screens.until { player.seekPosition.value in 90_000L..95_000L })
            }
        } finally {
            screens.server.stop()
        }
    }
}
