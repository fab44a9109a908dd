/*
 * Launches the app for a new account, opens developer options through AppScreens and chooses Debug
 * from the Log level list. It then reads the choice back twice: from the preference store and from
 * AppLogger.
 */
package com.garbetor.syc.presentation.obdatix

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.format.AppLogger
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.utils.LogLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The hidden developer options, opened by a tap on the Me page's title: a log level chosen there
 * is stored (loglvl) and applied to the app's logger.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class DeveloperOptionsTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aLogLevelChosenThereIsStored() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("developer@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.openDeveloperOptions()
                assertTrue(screens.waitFor("Developer Options"))
                screens.tap("Log level")
                // Verbose is one of the list's options, so seeing it shows the list is open before
                // Debug is tapped.
                assertTrue(screens.waitFor("Verbose"))
                screens.tap("Debug")
                screens.settle()
                assertTrue(screens.waitFor("Debug"))
                // The store holds the level as the lower-case string "debug", read under
                // runBlocking. The logger's enum is checked too, so both saving and applying the
                // choice are covered.
                val stored = runBlocking { screens.graph.getPrefValueUseCaseProvider.get().store.get("loglvl") }
                assertEquals("debug", stored)
                assertEquals(LogLevel.Debug, AppLogger.minLevel)
            }
        } finally {
            // In finally, so the stub server stops even when an assertion fails.
            screens.server.stop()
        }
    }
}
