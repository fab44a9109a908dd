package com.garbetor.syc.presentation

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.di.DaggerAppComponent
import api.result.ApiResult
import app.model.UserProfile
import backend.BackendServer
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.domain.usecase.auth.AuthGetSaltUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithCredentialUseCase
import com.garbetor.syc.domain.usecase.auth.AuthLoginWithPasswordUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCheckEmailUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpCredentialUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpUseCase
import com.garbetor.syc.domain.usecase.auth.AuthSignUpVerifyCodeUseCase
import com.garbetor.syc.domain.usecase.video.playlists.editPlaylist
import com.garbetor.syc.presentation.audio.audio_player.AudioPlayerService
import com.garbetor.syc.presentation.shared.video_post_detail.video_player.VideoPlayerService
import com.facebook.internal.FacebookInitProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import network.init.StartupGuard
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ph.SignUpInfo

/**
 * Test-side driving of the running app: MainApplication's own graph pointed at the stubs server by
 * the custom endpoint setting, the players' services bound and the libraries' init providers started as the system would do, a settle
 * loop for the screen's clocks, and the texts the screen shows.
 */
class AppScreens(private val compose: ComposeTestRule) {
    val server: BackendServer = BackendServer.start(0)
    val base = "http://127.0.0.1:${server.port()}/"
    val app = ApplicationProvider.getApplicationContext<MainApplication>()
    val graph = app.generatedComponent() as DaggerAppComponent

    init {
        StartupGuard.initialized = false // the settings are applied again for this test's app
        compose.mainClock.autoAdvance = false // some screens animate without end: the clock is stepped by hand
        runBlocking { graph.appDataStoreManagerProvider.get().setValue("caurl", base) }
        Robolectric.setupContentProvider(FacebookInitProvider::class.java) // as the system starts the manifest's providers
        bind(VideoPlayerService::class.java)
        bind(AudioPlayerService::class.java)
    }

    private fun bind(type: Class<out Service>) {
        val intent = Intent(app, type)
        val binder = Robolectric.buildService(type, intent).create().get().onBind(intent)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, type), binder)
    }

    /**
     * Signs [email] up as the register steps do. With [keep], the app starts as for a returning user
     * with this session stored; else the session is dropped, as before a sign-in.
     */
    fun signUp(email: String, password: String, keep: Boolean) = runBlocking {
        val store = graph.appDataStoreManagerProvider.get()
        val repository = graph.authRepositoryBoundProvider.get()
        val ids = (AuthSignUpCheckEmailUseCase(repository, store)(email) as ApiResult.Success).data
        val info = SignUpInfo(email, ids.userId, ids.uuid, null, password, null, null, null, 360)
        val keys = (AuthSignUpCredentialUseCase(repository)(info) as ApiResult.Success).data
        AuthSignUpUseCase(repository)(SignUpInfo(email, ids.userId, ids.uuid, "", password, "", "", keys))
        AuthSignUpVerifyCodeUseCase(repository, store).verifyCode(ids.userId, server.lastCode(email))
        if (keep) {
            val login = AuthLoginWithPasswordUseCase(repository, AuthGetSaltUseCase(repository), AuthLoginWithCredentialUseCase(repository, store))
            check(login.loginWithPassword(email.toUserKey().orEmpty(), password) is ApiResult.Success)
            store.setValue("app_ever_launched", "1")
        } else {
            store.removeValue("user_id")
            store.removeValue("jwt_token")
        }
    }

    /** Makes the playlist [name] holding [videoIds] on the server, as the app's own use cases make one. */
    fun addPlaylist(name: String, videoIds: List<String>) = runBlocking {
        val id = (graph.addPlayListUseCaseProvider.get()(name) as ApiResult.Success).data
        graph.editPlayListUseCaseProvider.get().editPlaylist(id, videoIds)
    }

    /**
     * From home, Library → Playlists → [name]: the playlist's page, once it shows its [count] videos and lists the
     * video titled [first] (the count comes before the videos, which load on their own call).
     */
    fun openPlaylist(name: String, count: Int, first: String) {
        waitFor("Recommended videos")
        tap("Library")
        tap("Playlists")
        shows(name)
        tap(name)
        shows("$count videos")
        shows(first)
    }

    /** From home, Me → Edit → the avatar (it shows the name's [initial]): the picture choices show. */
    fun openAvatarChoices(initial: String) {
        assertTrue(waitFor("Recommended videos", 90)) // the first start is slow on a busy machine
        tap("Me")
        shows("Edit")
        tap("Edit")
        shows("Save changes")
        tap(initial)
        shows("Take a photo")
    }

    /** The signed-in user's avatar URL as the server's profile has it. */
    fun profileAvatar(): String = runBlocking {
        val userId = graph.appDataStoreManagerProvider.get().readNonNullValue("user_id")
        (graph.profileGetUserUseCaseProvider.get()(userId) as ApiResult.Success<UserProfile>).data.userAvatar
    }

    /** From the intro, Enter SYC and then the sign-in page's "Continue with [provider]" button. */
    fun continueWith(provider: String) {
        shows("Enter SYC")
        tap("Enter SYC")
        shows("Continue with $provider")
        tap("Continue with $provider")
    }

    /** An id token as Google's and Apple's sign-in hand it over, naming the account by [sub] and [email] (unsigned). */
    fun idToken(sub: String, email: String): String {
        val part = { json: String -> Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) }
        return part("""{"alg":"RS256"}""") + "." + part("""{"sub":"$sub","email":"$email"}""") + ".c2ln"
    }

    /** Launches MainActivity on a video's web link, as a tap on the link does. */
    fun launchVideo(id: String): ActivityScenario<MainActivity> = ActivityScenario.launch(
        Intent(Intent.ACTION_VIEW, Uri.parse("https://www.creations.example/video/$id")).setClass(app, MainActivity::class.java)
    )

    /** Steps the screen's clock by hand, so that screens with endless animations also settle. */
    fun settle(rounds: Int = 6) = repeat(rounds) {
        Thread.sleep(20) // the app's IO work runs on real threads
        compose.mainClock.advanceTimeBy(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        compose.waitForIdle()
    }

    /** Settles until a node shows [text]; false if none does within [seconds] of real time (the app's IO and timers run on real threads). */
    fun waitFor(text: String, seconds: Int = 60): Boolean =
        until(seconds) { compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

    /** Settles until [done] holds; false if it doesn't within [seconds] of real time. */
    fun until(seconds: Int = 60, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            if (done()) return true
            settle(1)
        }
        return false
    }

    /** From home, opens the developer options: a tap of the Me page's title (the bottom tab of that name is a button). */
    fun openDeveloperOptions() {
        assertTrue(waitFor("Recommended videos"))
        tap("Me")
        assertTrue(waitFor("Membership"))
        compose.onAllNodes(hasText("Me") and hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Role))[0]
            .performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Taps the control that shows [text], as a tap's click does (the bottom tabs are laid out with no height here). */
    fun tap(text: String) {
        compose.onAllNodes(hasText(text) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)
        settle()
    }

    /**
     * Taps a text just inside [part], as a finger on a link in the text does; the test runs with TextAdvancesShadow,
     * without which Robolectric's text gives its characters no width. Then settles past the double-tap time.
     */
    fun tapInText(part: String) {
        val node = compose.onAllNodes(hasText(part, substring = true), useUnmergedTree = true)[0]
        val layouts = mutableListOf<TextLayoutResult>()
        node.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val layout = layouts.single()
        val box = layout.getBoundingBox(layout.layoutInput.text.indexOf(part) + 1)
        node.performTouchInput { click(box.center) }
        settle(2)
    }

    /** Waits until [text] shows (failing if it doesn't), then settles: a button's action reads its form as last drawn. */
    fun shows(text: String) {
        assertTrue(text, waitFor(text)) // texts() would not do here: a dialog is a second window
        settle(2)
    }

    /**
     * Waits until a closing sheet's [text] is gone, then for the 300 ms (real time) after which the modal controller
     * clears the sheet it closes: a sheet shown before then would be cleared with it.
     */
    fun closes(text: String) {
        for (round in 0 until 40) {
            if (compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()) break
            settle(1)
        }
        Thread.sleep(400)
    }

    /** Types [texts] into the screen's text fields, in order, on running frames. */
    fun type(vararg texts: String) {
        compose.mainClock.autoAdvance = true
        val fields = compose.onAllNodes(hasSetTextAction())
        texts.forEachIndexed { i, text -> fields[i].performTextInput(text) }
        compose.mainClock.autoAdvance = false
    }

    fun texts(): List<String> = compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
        generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }
            .flatten()
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .toList()
    }

    /** Scrolls the screen's lazy lists item by item (no animation) until a node shows [text]: a lazy list composes only the items in view. */
    fun scrollTo(text: String) {
        for (index in 0..15) {
            if (compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()) return settle(2)
            val lists = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.ScrollToIndex) and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
            repeat(lists.fetchSemanticsNodes().size) { i -> runCatching { lists[i].performSemanticsAction(SemanticsActions.ScrollToIndex) { it(index) } } }
            settle(2)
        }
        assertTrue("no list shows $text: ${texts()}", false)
    }
}
