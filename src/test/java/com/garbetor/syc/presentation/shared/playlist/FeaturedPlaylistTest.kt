/*
 * Signs up a user, opens the app from a playlist web link, checks the playlist's title and one of
 * its videos on the page, taps Play all and reads the player controller's current video.
 */
package com.garbetor.syc.presentation.shared.playlist

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A featured playlist opened by its web link ("p_" ids are the featured ones): its page lists its
 * videos, and Play all loads the player with the first.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class FeaturedPlaylistTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aFeaturedPlaylistOpensAndPlays() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("browser@example.com", "Secret-pass1", keep = true)
            // setClass makes the view intent explicit, so MainActivity itself receives the link
            // rather than whatever would resolve the URL.
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/playlist/p_weekend"))
                .setClass(screens.app, MainActivity::class.java)
            ActivityScenario.launch<MainActivity>(link).use {
                screens.shows("Weekend Projects")
                screens.shows("A Simple Wall Shelf")
                screens.tap("Play all")
                screens.settle(6)
                // The controller comes from the same graph the app uses, so its state is the one
                // the screen drives; v14 is expected as the playlist's first video.
                assertEquals("v14", screens.graph.videoPlayerControllerProvider.get().state.value.videoItem.id)
            }
        } finally {
            screens.server.stop()
        }
    }
}
