package com.garbetor.syc.presentation.appupdate

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app-version check on coming back to the app: with the server asking for a minimum version
 * above this build's, the update dialog shows with only the update button (a forced update).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ForcedUpdateTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aHigherRequiredVersionShowsTheForcedUpdateDialog() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("updater@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Recommended videos"))
                screens.server.setAppVersion("2.0.0", "2.0.0")
                scenario.moveToState(Lifecycle.State.STARTED) // the app goes to the background
                scenario.moveToState(Lifecycle.State.RESUMED) // and comes back: the version is checked
                assertTrue(screens.waitFor("Update available"))
                assertTrue(screens.waitFor("A new version of"))
                assertTrue(compose.onAllNodes(hasText("Update")).fetchSemanticsNodes().isNotEmpty())
                assertTrue(compose.onAllNodes(hasText("Later")).fetchSemanticsNodes().isEmpty())
            }
        } finally {
            screens.server.stop()
        }
    }
}
