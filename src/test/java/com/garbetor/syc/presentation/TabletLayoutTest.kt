/*
 * Signs up a user with keep = true, launches MainActivity in the tablet-sized configuration and,
 * once home shows, reads the app's layout values straight from ScreenLayout. The server is stopped
 * in finally, so a failing assertion does not leave it running.
 */
package com.garbetor.syc.presentation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.format.ScreenLayout
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The screen-size classes on a 960 x 600 dp tablet: the app counts it as a tablet and lays its grids out in three columns. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w960dp-h600dp-land-xhdpi")
@RunWith(RobolectricTestRunner::class)
class TabletLayoutTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aTabletGetsTheTabletClassAndThreeColumns() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("wide@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                // The layout checks come only after home's text shows, so they read the values of
                // a screen that has been drawn.
                assertTrue(screens.waitFor("Recommended videos"))
                assertTrue(ScreenLayout.isTablet())
                // columnCount is read through its value; three is the column count this test
                // expects at a width of 960 dp.
                assertEquals(3, ScreenLayout.columnCount.value)
            }
        } finally {
            screens.server.stop()
        }
    }
}
