package com.garbetor.syc.presentation.audio.album_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Audio tab → an album: its page lists the album's tracks, and a like given there is kept by the
 * server (the user's liked albums hold it); a second tap on the heart takes the like back.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AlbumDetailTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun albumOpensWithItsTracksAndKeepsALike() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("listener@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                assertTrue(screens.waitFor("Low Tide"))
                screens.tap("Low Tide")
                assertTrue(screens.waitFor("Harbor at Dusk"))
                assertTrue(screens.texts().containsAll(listOf("Rope and Bell", "Slack Water")))

                compose.onNodeWithContentDescription("Like").performClick()
                val likedAlbums = {
                    val activities = runBlocking { screens.graph.getUserActivitiesUseCaseProvider.get()() }
                    (activities as? ApiResult.Success)?.data?.liked?.album.orEmpty()
                }
                var tries = 0
                while ("al-tide" !in likedAlbums() && tries++ < 40) screens.settle(1) // the like is sent on an IO thread
                assertTrue(likedAlbums().toString(), "al-tide" in likedAlbums())

                // The heart now shows the like, so a second tap takes it back.
                compose.onNodeWithContentDescription("Like").performClick()
                tries = 0
                while ("al-tide" in likedAlbums() && tries++ < 40) screens.settle(1)
                assertFalse(likedAlbums().toString(), "al-tide" in likedAlbums())
            }
        } finally {
            screens.server.stop()
        }
    }
}
