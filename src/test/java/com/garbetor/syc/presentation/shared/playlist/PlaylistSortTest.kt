/*
 * Signs up a user with a four-video playlist, opens its page and switches the Sort option three
 * times, reading the order of the four titles on screen after each change and comparing their ids
 * with the expected orders.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A playlist's page sorted through Sort: "Custom" lists its videos in the playlist's own order, "Most popular" by views,
 * and "Custom" again puts the order it left back.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class PlaylistSortTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun mostPopularThenCustomOrder() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("sorter@example.com", "Secret-pass1", keep = true)
            screens.addPlaylist("Kitchen", listOf("v02", "v01", "v04", "v03"))
            // Maps each title on the page back to its video id.
            val titles = mapOf(
                "Ten-Minute Tomato Soup" to "v01", "Bread Without a Mixer" to "v02",
                "Three Sauces from One Base" to "v03", "Rice Cooker Breakfasts" to "v04",
            )
            // The page's order: its videos' titles from the top down.
            fun listed() = titles.keys.sortedBy { title ->
                compose.onAllNodes(hasText(title), useUnmergedTree = true).fetchSemanticsNodes()[0].boundsInRoot.top
            }.map { titles.getValue(it) }
            fun sortBy(option: String) {
                screens.tap("Sort")
                screens.shows(option)
                screens.tap(option)
                // The menu is waited out on the option's label before listed() reads the page, so
                // the order read is the one the choice produced.
                screens.closes(option)
            }
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.openPlaylist("Kitchen", 4, "Bread Without a Mixer")
                sortBy("Custom") // from the server's default, date added
                assertEquals(listOf("v02", "v01", "v04", "v03"), listed())

                sortBy("Most popular")
                assertEquals(listOf("v01", "v02", "v03", "v04"), listed()) // 5210, 3120, 1870 and 940 views

                sortBy("Custom")
                // Custom after Most popular gives v02, v01, v04, v03 again, the order the playlist
                // was created with.
                assertEquals(listOf("v02", "v01", "v04", "v03"), listed())
            }
        } finally {
            screens.server.stop()
        }
    }
}
