/*
 * Signs a user up, opens v01 and checks a like twice, once on screen and once on the server. The
 * count label moves from 311 to 312 and back. After each tap the test fetches the video's details
 * again and reads the server's isLiked flag.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import api.result.ApiResult
import com.garbetor.syc.presentation.AppScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user's like on the video sheet: the count goes up at once, the server keeps it, and a second tap takes it back. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class LikeVideoTest {
    /**
     * An empty rule launches no activity; screens.launchVideo starts it. Dispatchers.Main runs the
     * composition's effects.
     */
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun likeIsKeptAndTakenBack() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            val details = screens.graph.videoFetchDetailsUseCaseProvider.get()
            // Each call fetches the details afresh and blocks. If the fetch is not a Success, the
            // cast throws and the test fails instead of reading false.
            fun likedOnServer() = runBlocking { (details("v01") as ApiResult.Success).data.isLiked.value }
            screens.launchVideo("v01").use {
                screens.shows("311")
                screens.tap("311")
                screens.shows("312")
                // The on-screen count changes at once, so the server's flag is checked through
                // screens.until instead of straight after the tap.
                assertTrue(screens.until { likedOnServer() })
                // The like control is found by the count it shows, so the second tap targets the
                // new label 312.
                screens.tap("312")
                screens.shows("311")
                assertTrue(screens.until { !likedOnServer() })
            }
        } finally {
            screens.server.stop()
        }
    }
}
