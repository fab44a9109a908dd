/*
 * Checks the promotion banner for a user without membership across two launches. The first launch
 * shows the banner for v01, closes it with the first Close action and expects it to stay gone.
 * Between launches, the stored closing time must be a positive number under
 * is_promo_banner_closed. The second launch opens v02, and the banner must not come back within
 * three seconds.
 */
package com.garbetor.syc.presentation.shared.video_post_detail

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import com.garbetor.syc.presentation.AppScreens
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
 * The promotion banner under a video, for a user without membership: it shows, and once closed it
 * stays away from the next video for the closing window (a week unless the developer options set one).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PromoBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aClosedBannerStaysClosedForItsWindow() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("viewer@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Ten-Minute Tomato Soup"))
                assertTrue("the banner shows", screens.waitFor("Unlimited access"))
                // Several nodes may be described as Close; the first is taken as the banner's own.
                compose.onAllNodes(hasContentDescription("Close"))[0].performSemanticsAction(SemanticsActions.OnClick)
                screens.settle()
                // With a short wait, waitFor returning false means the banner stayed hidden.
                assertFalse(screens.waitFor("Unlimited access", seconds = 2))
            }
            // The store is read after the first activity has closed, so the closing time has
            // already been written.
            val closedAt = runBlocking { screens.graph.appDataStoreManagerProvider.get().readValue("is_promo_banner_closed") }
            // The !! fails when nothing is stored, and toLong throws when the value is not a
            // number.
            assertTrue("the closing time is kept: $closedAt", closedAt!!.toLong() > 0)
            screens.launchVideo("v02").use {
                assertTrue(screens.waitFor("Bread Without a Mixer"))
                // Lets the sheet settle first, so a banner that appears late would still be caught
                // by the check below.
                screens.settle(4)
                assertFalse("closed within its window", screens.waitFor("Unlimited access", seconds = 3))
            }
        } finally {
            screens.server.stop()
        }
    }
}
