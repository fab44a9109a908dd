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
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * On a video's sheet a signed-in user opens the comments, writes a comment and sends it: the list
 * shows it under the new count.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun signedInUserPostsAComment() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("commenter@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                assertTrue(screens.waitFor("Add a comment"))
                screens.tap("Add a comment") // the sheet's comments box opens the comments section
                assertTrue(screens.waitFor("0 Comments"))
                screens.tap("Add a comment") // the section's own row opens the keyboard field
                compose.mainClock.autoAdvance = true
                compose.onAllNodes(hasSetTextAction())[0].performTextInput("Lovely soup")
                compose.mainClock.autoAdvance = false
                screens.settle()
                // the send button (an icon) shows inside the field once it holds text
                compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true)[0]
                    .performSemanticsAction(SemanticsActions.OnClick)
                assertTrue((1..40).any { screens.texts().contains("Lovely soup") || run { screens.settle(1); false } })
                assertTrue(screens.waitFor("1 Comment"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
