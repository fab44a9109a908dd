/*
 * Registers an account through AppScreens.signUp, launches MainActivity, opens the All videos tab
 * and lets it load. It then adds a video on the stub server and checks that the video stays absent
 * until a swipe down, after which it must appear.
 */
package com.garbetor.syc.presentation.new_home

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home → All videos: a video the server publishes after the list loaded shows after a pull to refresh. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class HomeRefreshTest {
    /**
     * Created empty: the activity comes from ActivityScenario.launch below, and this rule only
     * finds and drives its composition.
     */
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aPullReloadsTheFeed() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("refresher@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.shows("All videos")
                screens.tap("All videos")
                screens.settle(8)
                screens.server.addVideo("v-new", "Fresh Bread at Dawn", "v01")
                screens.settle(4)
                // Checked before the pull, so the later pass shows that the refresh brought the
                // video in, not a background reload.
                assertFalse(screens.texts().toString(), "Fresh Bread at Dawn" in screens.texts())
                compose.mainClock.autoAdvance = true
                // With a root 891 dp tall, the drag starts at 0.6 of its vertical center, about
                // 267 dp down, and ends at its bottom.
                compose.onRoot().performTouchInput { swipeDown(startY = centerY * 0.6f, endY = bottom) }
                compose.mainClock.autoAdvance = false
                assertTrue("after the pull: ${screens.texts()}", screens.waitFor("Fresh Bread at Dawn"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
