package com.garbetor.syc.presentation.discover.search

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.platform.app.InstrumentationRegistry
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
 * Search from the Discover tab: the search key shows the videos the server finds for the typed
 * text; a term that matches nothing shows the no-result message; either stays. (This version's title
 * suggestions load nothing: SearchTitlesViewModel's wait ends in an empty block.)
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun search(term: String, shown: String) {
        val screens = AppScreens(compose)
        try {
            screens.signUp("seeker@example.com", "Secret-pass1", keep = true)
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true) // as a phone's window is (see the README)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Discover")
                assertTrue(screens.waitFor("See all"))
                screens.tap("Search")
                compose.mainClock.autoAdvance = true // typing runs on the screen's frames
                val field = compose.onAllNodes(hasSetTextAction())[0]
                field.performTextInput(term)
                field.performImeAction()
                compose.mainClock.autoAdvance = false
                assertTrue("$term: ${screens.texts()}", screens.waitFor(shown))
                screens.settle(6) // and it stays
                assertTrue("$term: ${screens.texts()}", screens.texts().any { shown in it })
            }
        } finally {
            screens.server.stop()
        }
    }

    @Test
    fun searchShowsTheMatchingVideos() = search("Knife", "Knife Skills for Beginners")

    @Test
    fun aTermThatMatchesNothingShowsTheNoResultMessage() = search("zzzz-nothing", "No results found")
}
