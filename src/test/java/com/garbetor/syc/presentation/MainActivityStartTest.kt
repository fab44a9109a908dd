package com.garbetor.syc.presentation

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's start, as the README's start command runs it: MainApplication and MainActivity (from
 * the manifest) on the stubs/ server, named by the custom endpoint setting; prints the texts the
 * screen shows and its semantics tree (MainActivityStartPngTest saves its picture).
 * Then a returning user's start: home, the bottom tabs, and back from a tab to home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun startsAndShowsItsFirstScreen() {
        val screens = AppScreens(compose)
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.settle(System.getProperty("start.settle", "16").toInt())
                val texts = screens.texts()
                println("Screen texts: $texts")
                println(compose.onRoot(useUnmergedTree = true).printToString())
                assertTrue(MainApplication.instance.isMainVisible)
                assertTrue("the first screen shows no text", texts.isNotEmpty())
            }
        } finally {
            screens.server.stop()
        }
    }

    @Test
    fun returningUserSwitchesTabsAndBackReturnsHome() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("walker@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue("home", screens.waitFor("Recommended videos"))
                screens.tap("Discover")
                assertTrue("discover", screens.waitFor("See all"))
                screens.tap("Audio")
                assertTrue("audio", screens.waitFor("Recommended albums"))
                screens.tap("Library")
                assertTrue("library", screens.waitFor("History"))
                screens.tap("Me")
                assertTrue("me: the signed-in user", screens.waitFor("walker@example.com"))
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                assertTrue("back to home", screens.waitFor("Recommended videos"))
                println("Screen texts: ${screens.texts()}")
            }
        } finally {
            screens.server.stop()
        }
    }
}
