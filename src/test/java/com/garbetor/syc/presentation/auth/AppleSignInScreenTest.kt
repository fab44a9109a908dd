/*
 * Checks Apple sign-in without Apple's page. The test opens the Apple dialog and builds an id
 * token for a made-up account. It then calls the dialog's web view client with a redirect URL that
 * carries that token, as if the page had navigated there. The test passes when home shows, the
 * dialog is closed and the stored user id comes from the token's e-mail. The stubs server runs for
 * the whole test and is stopped in the finally block, whatever the outcome.
 */
package com.garbetor.syc.presentation.auth

import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Continue with Apple" opens Apple's sign-in page in a dialog; the test hands its web view the redirect that
 * Apple's page would load (with an id token naming the e-mail), and the app signs in through the stubs server's
 * third-party login, closes the dialog and opens home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class AppleSignInScreenTest {
    /**
     * An empty rule starts no activity, since the test launches MainActivity itself through
     * ActivityScenario. Compose effects run on the main dispatcher.
     */
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun appleRedirectSignsInAndOpensHome() {
        val screens = AppScreens(compose)
        // Taken before launch so the stored user id can be read after sign-in.
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.continueWith("Apple")
                // The token names the subject "001.apple" and the e-mail; only the e-mail is
                // checked at the end.
                val idToken = screens.idToken("001.apple", "ada@example.com")
                // The redirect carries both a code and the id token as query parameters, as
                // Apple's page would send them.
                val redirect = Uri.parse("https://auth.example/apple_redirect?code=c1&id_token=$idToken")
                // Set inside onActivity on the main thread and read after it, so it must live
                // outside the lambda.
                lateinit var dialog: android.app.Dialog
                scenario.onActivity { activity ->
                    dialog = activity.appledialog
                    // Assumes the web view is the first child of the dialog's content view; any
                    // other layout makes this cast throw.
                    val webView = dialog.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
                    // A hand-built main-frame GET redirect with no user gesture. The client sees
                    // the same request shape a real navigation would give.
                    val request = object : WebResourceRequest {
                        override fun getUrl() = redirect
                        override fun isForMainFrame() = true
                        override fun isRedirect() = true
                        override fun hasGesture() = false
                        override fun getMethod() = "GET"
                        override fun getRequestHeaders() = emptyMap<String, String>()
                    }
                    // The shadow returns the client the app installed on the web view. Calling it
                    // directly stands in for the page loading the redirect.
                    shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
                }
                screens.shows("Recommended videos")
                // Signing in must also dismiss the Apple dialog, not only navigate behind it.
                assertFalse(dialog.isShowing)
                // The stored id equals the e-mail's user key, so it came from the token's e-mail
                // and not from the "001.apple" subject.
                runBlocking { assertEquals("ada@example.com".toUserKey(), store.readValue("user_id")) }
            }
        } finally {
            // Runs even when an assertion fails, so the server stops before the next test.
            screens.server.stop()
        }
    }
}
