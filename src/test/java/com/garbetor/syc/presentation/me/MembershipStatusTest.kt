/*
 * Signs up a user who stays unpaid, opens Me → Membership, and checks both the screen and the
 * activity's subscriptionViewModel: the plan texts must appear, the subscription must be null, and
 * the manage view must not show.
 */
package com.garbetor.syc.presentation.me

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Me → Membership for a user who has not paid: the server's profile has no subscription, so the
 * membership route offers the plans to buy, and the subscription in state stays empty.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class MembershipStatusTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun anUnpaidUserIsOfferedThePlans() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("member@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Me")
                assertTrue(screens.waitFor("Membership"))
                screens.tap("Membership")
                assertTrue("plans: ${screens.texts()}", screens.waitFor("Choose a plan"))
                val texts = screens.texts()
                // Both plan names and the button's label must be among the screen's texts at the
                // same time.
                assertTrue(texts.containsAll(listOf("Monthly", "Annual", "SUBSCRIBE")))
                // onActivity runs the block with the live activity, so the view model's current
                // uiState is read directly rather than through the screen.
                scenario.onActivity { assertTrue(it.subscriptionViewModel.uiState.value.subscription == null) }
                // A one-second wait keeps this negative check short; false means the text did not
                // appear within that second.
                assertFalse(screens.waitFor("Manage your subscription", seconds = 1))
            }
        } finally {
            screens.server.stop()
        }
    }
}
