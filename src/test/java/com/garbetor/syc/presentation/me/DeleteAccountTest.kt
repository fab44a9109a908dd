/*
 * Drives Me → Delete account, taps the web address inside the message, and checks the intent that
 * tap starts. The Config adds TextAdvancesShadow to the screen qualifiers the other tests use.
 */
package com.garbetor.syc.presentation.me

import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.TextAdvancesShadow
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Me → Delete account: a tap on the web address inside the message opens the web app's delete-account page. */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [TextAdvancesShadow::class])
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun linkInTheMessageOpensTheWebPage() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("leaving@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                screens.waitFor("Recommended videos", 90)
                screens.tap("Me")
                screens.shows("Delete account")
                screens.tap("Delete account")
                screens.shows("www.creations.example")
                // The tap is aimed at the address inside the longer message text, not at the
                // message node as a whole.
                screens.tapInText("www.creations.example")
                scenario.onActivity {
                    // An intent started from an activity is recorded on that activity's shadow,
                    // and one started from an application context on the application's, so the
                    // activity is checked first and the application second.
                    val opened = shadowOf(it).nextStartedActivity ?: shadowOf(it.application).nextStartedActivity
                    assertEquals(Intent.ACTION_VIEW, opened.action)
                    // Only the path's ending is compared, so any scheme and host pass.
                    assertTrue(opened.dataString, opened.dataString!!.endsWith("/app-deleteaccount"))
                }
            }
        } finally {
            // Runs even when an assertion inside the try fails.
            screens.server.stop()
        }
    }
}
