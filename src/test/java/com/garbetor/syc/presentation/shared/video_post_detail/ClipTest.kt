package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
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
 * A clip opened by its link plays as a clip of its full video (from the clip's start in it); Watch full video then
 * plays the full video from that point.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ClipTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun clipPlaysThenTheFullVideo() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v32").use {
                val player = screens.graph.videoPlayerControllerProvider.get()
                // the clip opens over its full video, Bread Without a Mixer (v02), from 120 s; the state takes them in steps
                assertTrue("the clip plays", screens.until { player.state.value.clip?.id == "v32" && !player.state.value.isInitializing && player.state.value.videoItem.id == "v02" })
                assertEquals(120_000L, player.originalClipTimeStart)
                screens.shows("Watch full video")
                screens.tap("Watch full video")
                assertTrue("the full video", screens.until { player.state.value.clip == null && player.state.value.videoItem.id == "v02" })
                assertTrue(screens.until { player.seekPosition.value >= 120_000L })
            }
        } finally {
            screens.server.stop()
        }
    }
}
