/*
 * Walks a signed-in user from the Audio tab into the Moss Paths album and back, then counts the
 * text nodes that read Moss Paths. The only assertion is that this count is exactly one after the
 * return. The server is stopped in finally whatever the outcome.
 */
package com.garbetor.syc.presentation.audio

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Audio tab → an album → back: the grid shows its albums once (the last page's empty start key ends the paging). */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AlbumGridTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun backFromAnAlbumShowsTheGridOnce() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("grid@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Audio"))
                screens.tap("Audio")
                screens.shows("Recommended albums")
                screens.scrollTo("Moss Paths") // the editors' picks come first
                screens.tap("Moss Paths")
                // Waiting on Stile and Gate marks the album's page as open before Back is sent.
                screens.shows("Stile and Gate")
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                screens.shows("Recommended albums")
                screens.scrollTo("Moss Paths")
                // Six more settle rounds give any further page load time to add items before the
                // count, so a repeated album would be seen.
                screens.settle(6)
                // texts() is matched exactly, so a title inside a longer text does not count.
                assertEquals(1, screens.texts().count { it == "Moss Paths" })
            }
        } finally {
            screens.server.stop()
        }
    }
}
