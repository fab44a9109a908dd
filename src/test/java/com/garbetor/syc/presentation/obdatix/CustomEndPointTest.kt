package com.garbetor.syc.presentation.obdatix

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import backend.BackendServer
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The developer options' Custom EndPoint dialog: a URL typed there and confirmed with OK is stored
 * as the custom endpoint (caurl), which StartupGuard.initOnce applies at the next start. At 320 dp wide
 * (Robolectric's default): wider, a dialog holding a text field never lets Robolectric go idle (see the README).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w320dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CustomEndPointTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aUrlEnteredInTheDialogIsStored() {
        val screens = AppScreens(compose)
        val other = BackendServer.start(0)
        try {
            screens.signUp("endpoint@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.openDeveloperOptions()
                assertTrue(screens.waitFor("Developer Options"))
                screens.tap("Custom EndPoint")
                screens.shows("OK")
                val url = "http://127.0.0.1:${other.port()}"
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(url)
                screens.settle(2)
                screens.tap("OK")
                val store = screens.graph.appDataStoreManagerProvider.get()
                assertTrue(screens.until { runBlocking { store.readValue("caurl") } == "$url/" })
            }
        } finally {
            other.stop()
            screens.server.stop()
        }
    }
}
