/*
 * Checks that the Terms of Use link shows the terms fetched from the web app. The stubs server
 * stands in for the web app, so its base URL is set as the web app URL before anything launches.
 * After sign-out, the test clicks the link inside the login screen's terms text. It then polls the
 * view tree for a web view, for up to 20 seconds, until the HTML that view was given contains the
 * terms heading.
 */
package com.garbetor.syc.presentation.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.config.EnvironmentConfig
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The terms of use from the login screen's link: the markdown is fetched from the web app (here
 * the stubs server) and shown as a page.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class TermsScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    /**
     * Depth-first search of the view tree. It returns the first WebView found, or null when there
     * is none.
     */
    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun termsLinkShowsTheWebAppsTerms() {
        val screens = AppScreens(compose)
        try {
            EnvironmentConfig.current.webAppUrl = screens.base // the web app is this machine's stubs server
            // Registered and kept signed in, so the login screen is reached through sign-out.
            screens.signUp("reader@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                screens.tap("Sign out")
                assertTrue(screens.waitFor("Reset password"))
                // The unmerged tree exposes the clickable link node inside the text that contains
                // "Terms of Use"; the first match is used.
                val links = compose.onAllNodes(hasClickAction() and hasAnyAncestor(hasText("Terms of Use", substring = true)), useUnmergedTree = true)
                // Fires the node's click action directly, with no touch coordinates.
                links[0].performSemanticsAction(SemanticsActions.OnClick)
                var page = ""
                // A 20-second deadline, so a page that never loads ends the loop instead of
                // hanging.
                val end = System.currentTimeMillis() + 20_000
                // Polls because the markdown is fetched and turned into a page some time after the
                // click.
                while ("<h1>Terms of Use</h1>" !in page && System.currentTimeMillis() < end) {
                    screens.settle(1)
                    // The view tree is read on the activity's thread. With no web view yet, or no
                    // data loaded, the page reads as empty.
                    it.onActivity { activity ->
                        page = webViewIn(activity.window.decorView)?.let { web: WebView -> shadowOf(web).lastLoadDataWithBaseURL?.data }.orEmpty()
                    }
                }
                // The message carries whatever page was last seen, to show what loaded instead.
                assertTrue("page: $page", "<h1>Terms of Use</h1>" in page)
            }
        } finally {
            // Stops the server even when the page never loads.
            screens.server.stop()
        }
    }
}
