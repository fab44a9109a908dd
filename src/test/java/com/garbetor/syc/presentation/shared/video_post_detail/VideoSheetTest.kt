package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.garbetor.syc.presentation.AppScreens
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
 * A free video opened on the screen (by its web link): the sheet shows it with its related videos,
 * and the app's player controller has loaded it into the player.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class VideoSheetTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun freeVideoOpensInThePlayer() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("watcher@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                screens.scrollTo("Related videos") // below the promotion banner, which a user without membership gets
                println("Screen texts: ${screens.texts()}")
                val player = screens.graph.videoPlayerControllerProvider.get().state.value
                assertEquals("v01", player.videoItem.id)
                assertFalse(player.isClosed)
            }
        } finally {
            screens.server.stop()
        }
    }
}
