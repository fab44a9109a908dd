package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.TextAdvancesShadow
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A timestamp inside a video's description is a link: a tap on it moves the player there. A web link to another video
 * opens that video in the app (InAppUriHandler → MainActivity.handleDeepLink). The taps find the links by their place
 * in the text (TextAdvancesShadow gives Robolectric's text its character widths). The test runs the composition's
 * coroutines on the rule's own dispatcher: with Dispatchers.Main as the effect context, a flow collected under
 * withContext(IO) in a coroutine of the composition's scope fails the flow's context check (two interceptors).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [TextAdvancesShadow::class])
@RunWith(RobolectricTestRunner::class)
class DescriptionLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun timestampMovesThePlayerAndAVideoLinkOpensTheVideo() {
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
                screens.tapInText("creations.example/video/v20")
                assertTrue("opens v20", screens.until { player.state.value.videoItem.id == "v20" })
                screens.shows("Why Ice Floats")
            }
        } finally {
            screens.server.stop()
        }
    }
}
