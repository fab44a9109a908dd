/*
 * Launches MainActivity for a signed-up user with an ACTION_VIEW intent that carries a video link,
 * then checks the texts on screen. open owns the setup and stops the server in every case. The two
 * tests differ only in the link and the texts they wait for.
 */
package com.garbetor.syc.presentation.deeplink

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A web link to a video, as the manifest's link filter hands it to MainActivity, opens that video's
 * sheet; a link to a video the server doesn't have shows the load error.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun open(link: String, check: (AppScreens) -> Unit) {
        val screens = AppScreens(compose)
        try {
            screens.signUp("linked@example.com", "Secret-pass1", keep = true)
            // setClass sends the link intent to MainActivity by name.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(intent).use {
                // The screen is given 20 settle steps before the check. The texts are then printed
                // to the test output.
                screens.settle(20)
                println("Screen texts: ${screens.texts()}")
                check(screens)
            }
        } finally {
            screens.server.stop()
        }
    }

    @Test
    fun videoLinkOpensTheVideo() = open("https://www.creations.example/video/v06") { screens ->
        assertTrue(screens.waitFor("A Week of Lunch Boxes"))
        // Both the video's title and the "Comments" text must appear.
        assertTrue(screens.waitFor("Comments"))
    }

    @Test
    fun linkToAMissingVideoShowsAnError() = open("https://www.creations.example/video/no-such-video") { screens ->
        assertTrue(screens.waitFor("Error loading data"))
    }
}
