package com.garbetor.syc.presentation.shared.comments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import api.result.ApiResult
import com.garbetor.syc.domain.usecase.comments.CommentsFetchByParentIdUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsFetchVideoCommentsUseCase
import com.garbetor.syc.presentation.AppScreens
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
 * On a video's sheet a signed-in user opens the comments, writes a comment and sends it: the list
 * shows it under the new count. In its thread a reply goes under it, and the comment just posted
 * can be deleted, on the screen and on the server, also from its own thread.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CommentsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun signedInUserPostsRepliesAndDeletes() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("commenter@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                openFirstCommentThread(screens, "Lovely soup")
                screens.tap("Add a reply")
                send(screens, "Add some salt")
                assertTrue(screens.waitFor("Add some salt"))
                assertTrue(screens.waitFor("1 replies"))
                assertEquals(mapOf("Lovely soup" to listOf("Add some salt")), serverComments(screens, "v01"))
                tapLast("Delete") // the reply's, below its parent's
                screens.shows("Are you sure you want to delete this comment?")
                screens.tap("Delete") // the dialog's button (its window's nodes come first)
                assertTrue(screens.waitFor("0 replies"))
                screens.tap("0 replies") // back to the list
                assertTrue(screens.waitFor("1 Comment"))
                screens.tap("Delete")
                screens.shows("Are you sure you want to delete this comment?")
                screens.tap("Delete")
                assertTrue(screens.waitFor("0 Comments"))
                assertEquals(emptyMap<String, List<String>>(), serverComments(screens, "v01"))
            }
        } finally {
            screens.server.stop()
        }
    }

    @Test
    fun aCommentIsDeletedInItsOwnThread() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("thread@example.com", "Secret-pass1", keep = true)
            screens.launchVideo("v01").use {
                openFirstCommentThread(screens, "Lovely soup")
                screens.tap("Delete") // the thread's own comment
                screens.shows("Are you sure you want to delete this comment?")
                screens.tap("Delete")
                assertTrue(screens.until { serverComments(screens, "v01").isEmpty() })
                Thread.sleep(2000) // the list's remove animation runs in real time, then the thread lets go of its comment
                screens.settle() // and draws on without it
            }
        } finally {
            screens.server.stop()
        }
    }

    /** Opens the video sheet's comments, which hold none yet, posts [text] as the first and opens its thread. */
    private fun openFirstCommentThread(screens: AppScreens, text: String) {
        assertTrue(screens.waitFor("Add a comment"))
        screens.tap("Add a comment") // the sheet's comments box opens the comments section
        assertTrue(screens.waitFor("0 Comments"))
        screens.tap("Add a comment") // the section's own row opens the keyboard field
        send(screens, text)
        assertTrue((1..40).any { screens.texts().contains(text) || run { screens.settle(1); false } })
        assertTrue(screens.waitFor("1 Comment"))
        tapLast(text) // the comment in the list (the sheet's comments box shows it first) opens its thread
        assertTrue(screens.waitFor("0 replies"))
    }

    /** Types [text] into the keyboard field and taps its send button, an icon that shows inside the field once it holds text. */
    private fun send(screens: AppScreens, text: String) {
        compose.mainClock.autoAdvance = true
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(text)
        compose.mainClock.autoAdvance = false
        screens.settle()
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasSetTextAction()), useUnmergedTree = true)[0]
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun tapLast(text: String) = compose.onAllNodes(hasText(text) and hasClickAction())
        .let { it[it.fetchSemanticsNodes().size - 1] }.performSemanticsAction(SemanticsActions.OnClick)

    /** The video's comments as the server now holds them: each top-level comment's text with its replies' texts. */
    private fun serverComments(screens: AppScreens, videoId: String): Map<String, List<String>> = runBlocking {
        val repository = screens.graph.commentsRepositoryProvider.get()
        val comments = CommentsFetchVideoCommentsUseCase(repository, screens.graph.newPrefsRepository())
            .fetchVideoComments(videoId, "", 50, "date") as ApiResult.Success
        comments.data.list.associate { comment ->
            val replies = CommentsFetchByParentIdUseCase(repository).fetchByParentId(comment.commentId, "", 50, "date") as ApiResult.Success
            comment.content to replies.data.list.map { it.content }
        }
    }
}
