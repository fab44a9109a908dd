/*
 * Checks Facebook sign-in without the Facebook app. The test reads the login request back out of
 * the intent the app started. It builds an access token for that request and delivers it as the
 * started activity's result. The test passes when home opens with a session token stored, which
 * means the token reached the server's third-party login.
 */
package com.garbetor.syc.presentation.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Continue with Facebook" starts the SDK's login activity through the activity's result registry;
 * the test hands back the result that activity would give (an access token for the request it was
 * started with), and the app signs in through the stubs server's third-party login and opens home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class FacebookSignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun facebookLoginSignsInAndOpensHome() {
        val screens = AppScreens(compose)
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.continueWith("Facebook")
                scenario.onActivity {
                    // The shadow records the intent the app started. It is reused below so the
                    // result goes back to the same request.
                    val started = shadowOf(it).nextStartedActivityForResult.intent
                    // The SDK packs its request in a bundle inside the intent. The result must be
                    // made from that same request object.
                    val request = started.getBundleExtra(LoginFragment.REQUEST_KEY)!!.getParcelable<LoginClient.Request>(LoginFragment.EXTRA_REQUEST)!!
                    // The token's permissions are copied from the request. Its application id
                    // comes from the SDK, and the user id is "5150"; the other arguments are left
                    // null.
                    val token = AccessToken("fb-token-5150", FacebookSdk.getApplicationId(), "5150", request.permissions, null, null,
                        AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null)
                    // Wrapped under the key LoginFragment reads its result from.
                    val result = Intent().putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token))
                    // Delivered with RESULT_OK as the answer to the started intent, so the
                    // activity's result registry passes it to the waiting launcher.
                    shadowOf(it).receiveResult(started, Activity.RESULT_OK, result)
                }
                screens.shows("Recommended videos")
                // A stored session token shows that the server's third-party login accepted the
                // Facebook token.
                runBlocking { assertNotNull(store.readValue("jwt_token")) }
            }
        } finally {
            // Stops the server even when an assertion fails.
            screens.server.stop()
        }
    }
}
