/*
 * Two tests on one signed-up user's playlists. The first renames, reorders and deletes a playlist
 * through its page and the Library list, checking each change against the server through the
 * playlists use case. The second creates 201 empty playlists, scrolls the playlist grid past its
 * first page and back, and counts the copies of the last one shown.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import api.result.ApiResult
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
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
 * A user's playlist managed on the screens: Library → Playlists lists it; on its page the title's
 * edit button renames it and a video's menu moves the video down; back on the list its menu deletes
 * it. The server holds each change. A list longer than a page pages on to its end, and once.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class ManagePlaylistTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun renameReorderAndDelete() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("curator@example.com", "Secret-pass1", keep = true)
            val graph = screens.graph
            // Asks the server for the user's playlists with a null argument; the cast throws if
            // the call fails, which fails the test at that point.
            fun playlists() = runBlocking { (graph.getPlaylistsUseCaseProvider.get()(null) as ApiResult.Success).data }
            screens.addPlaylist("Road trip", listOf("v01", "v02", "v04"))
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.openPlaylist("Road trip", 3, "Ten-Minute Tomato Soup")

                // the title's inline edit button (an icon inside the title's text)
                compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Road trip", substring = true)), useUnmergedTree = true)[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                screens.shows("Playlist name")
                // Auto-advance is on only while the text is replaced, so the input is processed,
                // then off again for the manual settles.
                compose.mainClock.autoAdvance = true
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("Summer trip")
                compose.mainClock.autoAdvance = false
                screens.settle(4)
                screens.tap("OK")
                screens.shows("Summer trip")

                // A long click on the video's row opens its menu, which holds Move down.
                compose.onAllNodes(hasText("Ten-Minute Tomato Soup") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnLongClick)
                screens.shows("Move down")
                screens.tap("Move down")
                screens.settle(6)
                // single() also asserts the user has exactly one playlist.
                val renamed = playlists().single()
                assertEquals("Summer trip", renamed.playlistName)
                // Ten-Minute Tomato Soup (v01) moved down one place: v01, v02, v04 becomes v02,
                // v01, v04.
                assertEquals(listOf("v02", "v01", "v04"), renamed.videoIds)

                // Back from the playlist's page to the Library's list.
                scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
                screens.settle(4)
                compose.onAllNodes(hasText("Summer trip") and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnLongClick)
                screens.shows("Delete playlist")
                screens.tap("Delete playlist")
                screens.shows("Summer trip") // the confirmation names it
                // The confirmation's button carries the same label as the menu item.
                screens.tap("Delete playlist")
                screens.settle(6)
                assertTrue(playlists().isEmpty())
            }
        } finally {
            screens.server.stop()
        }
    }

    @Test
    fun aLongListPagesOnOnce() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("collector@example.com", "Secret-pass1", keep = true)
            // Playlists named List 001 to List 201; %03d pads the number to three digits.
            for (n in 1..201) screens.addPlaylist("List %03d".format(n), emptyList()) // a page holds 200
            fun scrollTo(index: Int) {
                val lists = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex) and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                // Every vertical list that can scroll to an index is sent to the given one;
                // runCatching skips any that throw, such as a list with fewer items.
                repeat(lists.fetchSemanticsNodes().size) { i -> runCatching { lists[i].performSemanticsAction(SemanticsActions.ScrollToIndex) { it(index) } } }
                screens.settle(4)
            }
            ActivityScenario.launch(MainActivity::class.java).use {
                screens.waitFor("Recommended videos")
                screens.tap("Library")
                screens.tap("Playlists")
                // List 201 is shown first, so List 001, the 201st, can only come with the second
                // page.
                screens.shows("List 201")
                scrollTo(201) // the grid's sort button, the first page, then its bottom spacer: the second page loads
                // Scrolling to 202 is repeated until List 001 appears, since the second page
                // arrives only after the scroll reaches the end.
                assertTrue(screens.until { scrollTo(202); screens.texts().contains("List 001") })
                scrollTo(0)
                scrollTo(202) // the end again: no page is left to fetch
                screens.settle(6)
                // Counted in the unmerged tree: a second fetch of the same page would put List 001
                // on screen twice.
                assertEquals(1, compose.onAllNodes(hasText("List 001"), useUnmergedTree = true).fetchSemanticsNodes().size)
            }
        } finally {
            screens.server.stop()
        }
    }
}
