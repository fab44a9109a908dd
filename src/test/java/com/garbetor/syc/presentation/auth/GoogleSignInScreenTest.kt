package com.garbetor.syc.presentation.auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.data.network.auth.utils.toUserKey
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * "Continue with Google" starts the Play services sign-in; the test hands the activity the result
 * that service would give (an account with an id token naming the e-mail and no display name), and the app signs in
 * through the stubs server's third-party login and opens home.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class GoogleSignInScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun googleAccountSignsInAndOpensHome() {
        val screens = AppScreens(compose)
        val store = screens.graph.appDataStoreManagerProvider.get()
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.continueWith("Google")
                val idToken = screens.idToken("1077", "gina@example.com")
                val account = GoogleSignInAccount.zab(
                    """{"id":"1077","tokenId":"$idToken","email":"gina@example.com","expirationTime":"${Long.MAX_VALUE / 1000}","obfuscatedIdentifier":"1077","grantedScopes":[]}"""
                )
                val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
                scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, result) }
                screens.shows("Recommended videos")
                runBlocking { assertEquals("gina@example.com".toUserKey(), store.readValue("user_id")) }
            }
        } finally {
            screens.server.stop()
        }
    }
}
