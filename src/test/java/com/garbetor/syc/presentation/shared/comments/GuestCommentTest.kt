/*
 * Drives the app as a guest: no sign-up, just a flag written to the app's data store, then a
 * video's page is opened, a comment is typed into its comments sheet and sent, and the sheet's
 * texts are read back. The stubs server held by AppScreens answers the requests and is stopped at
 * the end whatever the outcome.
 */
package com.garbetor.syc.presentation.shared.comments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import com.garbetor.syc.presentation.AppScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A guest (no session) who writes a comment on a video's sheet and sends it: it is not posted. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class GuestCommentTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aGuestsCommentIsNotPosted() {
        val screens = AppScreens(compose)
        try {
            // The data store write suspends, so it runs blocking before any activity starts; no
            // sign-up comes before it, which keeps the session a guest's.
            runBlocking { screens.graph.appDataStoreManagerProvider.get().setValue("app_ever_launched", "1") }
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Add a comment"))
                // The label is tapped twice: once to open the comments, whose header then reads 0
                // Comments, and once more on the sheet's own field before typing.
                screens.tap("Add a comment")
                assertTrue(screens.waitFor("0 Comments"))
                screens.tap("Add a comment")
                // The clock advances on its own only while the text goes in, then is handed back
                // to manual control for the settles that follow.
                compose.mainClock.autoAdvance = true
                compose.onAllNodes(hasSetTextAction())[0].performTextInput("Guest words")
                compose.mainClock.autoAdvance = false
                screens.settle()
                // The send button is taken as the first clickable node inside the text field's
                // subtree, found in the unmerged tree where such inner nodes stay separate.
                compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true)[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                screens.settle(10)
                // the server refuses a guest's comment; the list doesn't take it
                assertFalse(screens.texts().contains("Guest words"))
                assertTrue(screens.texts().contains("0 Comments"))
            }
        } finally {
            // Stopped in finally so a failed assertion still shuts the server down.
            screens.server.stop()
        }
    }
}
