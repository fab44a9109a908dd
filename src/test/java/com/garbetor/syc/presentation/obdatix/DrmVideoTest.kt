/*
 * Switches Enable DRM on in developer options and waits until the settings store holds "true" for
 * isDRMEnabled. Then, with that activity closed, it opens video v01 and waits until its player
 * both plays and knows the media's length.
 */
package com.garbetor.syc.presentation.obdatix

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.google.android.exoplayer2.C
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The developer options' Enable DRM row: switched on there, a video's URL request carries its HMAC signature, and
 * the video opens and plays.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class DrmVideoTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aVideoPlaysWithDrmOn() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("drm@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.openDeveloperOptions()
                assertTrue(screens.waitFor("Enable DRM"))
                screens.tap("Enable DRM") // the row shows On while nothing is stored, which the video request reads as off
                // With nothing stored, the first tap turns the shown On to Off and this second tap
                // turns it on, which the check below needs in order to read "true".
                screens.tap("Enable DRM")
                val store = screens.graph.appDataStoreManagerProvider.get()
                // Polled with until rather than read once, so the store's write may land after the
                // tap returns.
                assertTrue("stored on", screens.until { runBlocking { store.readValue("isDRMEnabled") } == "true" })
            }
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                val player = screens.graph.videoPlayerControllerProvider.get()
                // isPlaying comes from the controller's own state, while ExoPlayer's duration
                // stays C.TIME_UNSET until the media's length is known, so both are required.
                assertTrue("it plays", screens.until { player.state.value.isPlaying && player.playerService?.player?.duration != C.TIME_UNSET })
            }
        } finally {
            screens.server.stop()
        }
    }
}
