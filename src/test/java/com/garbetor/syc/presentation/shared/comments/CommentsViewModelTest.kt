/*
 * Runs CommentsViewModel against a BackendServer started on a free port. viewModels builds one
 * DaggerAppComponent whose CommentApi targets that server, signs an account up with raw HTTP
 * posts, stores its JWT, and returns a factory whose view models all share that graph and settings
 * store. Each test makes several view models from one factory: a writer that posts, and fresh
 * readers that load from the server. Every view model is driven through awaitState, and blanking
 * the stored token turns later calls into a guest's.
 */
package com.garbetor.syc.presentation.shared.comments

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.comment.CommentApi
import app.comments.state.CommentsEvent
import app.di.DaggerAppComponent
import app.model.UserProfile
import com.garbetor.syc.data.datastore.AppDataStoreManager
import backend.BackendServer
import com.garbetor.syc.R
import com.garbetor.syc.domain.usecase.comments.CommentsAddVideoCommentUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsDeleteVideoCommentUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsFetchByParentIdUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsFetchVideoCommentsUseCase
import com.garbetor.syc.domain.usecase.comments.CommentsLikeVideoCommentUseCase
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * The comments of a video through CommentsViewModel, built as the view-model graph builds it, on
 * the stubs/ server: a signed-in user's comment is posted and listed; a guest's is refused with a
 * toast and not listed; a long list comes in pages of fifty.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsViewModelTest {

    /**
     * Runs up to 400 rounds of the main Looper's queued work, each followed by a 25 ms sleep, for
     * about ten seconds of sleep at most. The idle runs main-thread work, the sleep leaves time
     * for work on other threads, and a failure reports the last state.
     */
    private fun CommentsViewModel.awaitState(what: String, done: (app.comments.state.CommentsViewModelState) -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done(container.stateFlow.value)) return
            Thread.sleep(25)
        }
        error("$what did not happen: ${container.stateFlow.value}")
    }

    @Test
    fun signedInCommentIsListedAndAGuestsIsRefused() {
        val server = BackendServer.start(0)
        try {
            // Set through the onStore callback, since viewModels returns only the factory.
            lateinit var store: AppDataStoreManager
            val newViewModel = viewModels(server, "commenter@example.com") { store = it }
            val me = UserProfile("commenter", "u-commenter", "", 0, 0, "", "", "", "", "commenter@example.com", null, "en-US")

            val writer = newViewModel()
            writer.setVideoId("v01")
            // The server is new for this test, so the first load of v01 finds no comments.
            writer.awaitState("the first load") { !it.isLoading }
            assertEquals(0, writer.container.stateFlow.value.commentsResult.list.size)
            writer.submitComment(null, me, "Lovely soup", null)
            writer.awaitState("the comment") { !it.isLoadingSubmitComment && it.commentsResult.list.isNotEmpty() }
            assertEquals(listOf("Lovely soup"), writer.container.stateFlow.value.commentsResult.list.map { it.content })

            // A second view model loads from the server, so its list shows the comment was stored
            // there and not only added to the writer's state.
            val reader = newViewModel()
            reader.setVideoId("v01")
            reader.awaitState("the listing") { !it.isLoading && it.commentsResult.list.isNotEmpty() }
            val listed = reader.container.stateFlow.value.commentsResult
            assertEquals(listOf("Lovely soup"), listed.list.map { it.content })
            assertEquals(1, listed.total.value)

            // Every view model from this factory shares this store, so the blank token applies to
            // all calls made after it, including the guest's.
            runBlocking { store.setValue("jwt_token", "") }
            val guest = newViewModel()
            val events = mutableListOf<CommentsEvent>()
            // The collector starts before the guest submits so that the toast event is captured;
            // its scope is cancelled once the refusal has been seen.
            val collecting = CoroutineScope(Dispatchers.Main).apply { launch { guest.sideEffectChannel.collect { events += it } } }
            guest.setVideoId("v01")
            guest.awaitState("the guest's load") { !it.isLoading && it.commentsResult.list.isNotEmpty() }
            guest.submitComment(null, me, "Me too", null)
            // Waits for both the event and the end of submitting, so the list check below sees the
            // state after the refusal.
            guest.awaitState("the refusal") { events.isNotEmpty() && !it.isLoadingSubmitComment }
            collecting.cancel()
            assertEquals(listOf(CommentsEvent.ToastEvent(R.string.comment_add_comment_fail, com.garbetor.syc.presentation.shared.toast.ToastType.DANGER)), events)
            assertEquals(listOf("Lovely soup"), guest.container.stateFlow.value.commentsResult.list.map { it.content })
            // A fresh load confirms the server's total is still 1, not just that the guest's own
            // list was unchanged.
            val again = newViewModel()
            again.setVideoId("v01")
            again.awaitState("the second listing") { !it.isLoading && it.commentsResult.list.isNotEmpty() }
            assertEquals(1, again.container.stateFlow.value.commentsResult.total.value)
        } finally {
            server.stop()
        }
    }

    /**
     * A CommentsViewModel factory as ViewModelFactoryComponent builds it, on the stubs server, for [email] signed
     * up there (its token stored); [onStore] receives the app's settings store.
     */
    private fun viewModels(server: BackendServer, email: String, onStore: (AppDataStoreManager) -> Unit = {}): () -> CommentsViewModel {
        // Ends in a slash because Retrofit requires one on a base URL, and post appends paths to
        // it directly.
        val base = "http://127.0.0.1:${server.port()}/"
        val graph = DaggerAppComponent.builder()
            .applicationContextModule(ApplicationContextModule(ApplicationProvider.getApplicationContext<Application>()))
            .build()
        // The graph's API client still goes to the production host: its CommentApi is made on the
        // stubs server instead, and the repository is built on it by the graph.
        val api = Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create()).build()
            .create(CommentApi::class.java)
        // Must be set before commentsRepositoryProvider.get(), which the factory below calls only
        // when a view model is made.
        graph.commentApiProvider = javax.inject.Provider { api }
        val store = graph.appDataStoreManagerProvider.get()
        // The token goes in under jwt_token before any view model exists, so every one starts
        // signed in.
        runBlocking { store.setValue("jwt_token", signUp(server, base, email)) }
        onStore(store)
        // As ViewModelFactoryComponent builds it.
        return {
            CommentsViewModel(
                CommentsFetchVideoCommentsUseCase(graph.commentsRepositoryProvider.get(), graph.newPrefsRepository()),
                CommentsFetchByParentIdUseCase(graph.commentsRepositoryProvider.get()),
                CommentsLikeVideoCommentUseCase(graph.commentsRepositoryProvider.get(), store, graph.newPrefsRepository()),
                CommentsDeleteVideoCommentUseCase(graph.commentsRepositoryProvider.get()),
                CommentsAddVideoCommentUseCase(graph.commentsRepositoryProvider.get()),
                store,
            )
        }
    }

    @Test
    fun commentsComeInPagesOfFiftyUntilTheLast() {
        val server = BackendServer.start(0)
        try {
            val newViewModel = viewModels(server, "chatty@example.com")
            val me = UserProfile("chatty", "u-chatty", "", 0, 0, "", "", "", "", "chatty@example.com", null, "en-US")
            val writer = newViewModel()
            writer.setVideoId("v02")
            writer.awaitState("the first load") { !it.isLoading }
            // Each submit is awaited until the list holds i + 1 comments, so the 55 are posted one
            // after another: for i = 54 the wait ends at 55.
            repeat(55) { i ->
                writer.submitComment(null, me, "Comment $i", null)
                writer.awaitState("comment $i") { !it.isLoadingSubmitComment && it.commentsResult.list.size == i + 1 }
            }

            val reader = newViewModel()
            reader.setVideoId("v02")
            reader.awaitState("the first page") { !it.isLoading && it.commentsResult.list.isNotEmpty() }
            // Fifty of the 55 arrive on the first page.
            assertEquals(50, reader.container.stateFlow.value.commentsResult.list.size)
            reader.loadMoreComments()
            reader.awaitState("the last page") { !it.isLoadingMore && it.commentsResult.list.size > 50 }
            val all = reader.container.stateFlow.value.commentsResult
            // The second page brings Comment 4 down to Comment 0 after the first page's Comment 54
            // down to Comment 5.
            assertEquals((54 downTo 0).map { "Comment $it" }, all.list.map { it.content }) // newest first, none twice
            assertEquals("", all.startKey)
            reader.loadMoreComments() // at the end: no call, nothing added
            // Waits on the loading flag only, since the size stays at 55.
            reader.awaitState("the end") { !it.isLoadingMore }
            assertEquals(55, reader.container.stateFlow.value.commentsResult.list.size)
        } finally {
            server.stop()
        }
    }

    /** Signs up [email] on the stubs server (name check, sign-up, the e-mailed code) and returns its token. */
    private fun signUp(server: BackendServer, base: String, email: String): String {
        // The check's data.uuid goes back as register_token in the next post.
        val uuid = post(base, "signupcheckname", JsonObject().apply { addProperty("email", email) })
            .getAsJsonObject("data").get("uuid").asString
        post(base, "signup-r1", JsonObject().apply {
            addProperty("email", email); addProperty("password_hash", "hash"); addProperty("salt", "salt")
            addProperty("register_token", uuid)
        })
        // The code is read from the server with lastCode, and the verify response's data.jwtToken
        // is the token returned.
        return post(base, "signupverifycode", JsonObject().apply {
            addProperty("email", email); addProperty("code", server.lastCode(email))
        }).getAsJsonObject("data").get("jwtToken").asString
    }

    /**
     * Posts body as JSON and parses the reply without looking at the status; for a status of 400
     * or above, inputStream throws IOException and the test fails there.
     */
    private fun post(base: String, path: String, body: JsonObject): JsonObject {
        val connection = URL(base + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().decodeToString()).asJsonObject }
    }
}
