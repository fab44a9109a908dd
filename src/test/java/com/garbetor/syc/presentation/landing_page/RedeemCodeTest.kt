/*
 * Walks a signed-up user from the home page's special offer to the landing page's redeem box. It
 * enters a code the server refuses, then the seeded one, and confirms on the Me tab's membership
 * page that the user is now a member. There is one text field: the first code goes in through
 * screens.type, and the second replaces it through the compose rule, so the two codes are never
 * joined.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The landing page's redeem box, opened from the home page's offer: a wrong code shows the app's
 * error; the seed's code makes the user a member, which the membership page then shows.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RedeemCodeTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneMakesAMember() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("redeemer@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use {
                assertTrue(screens.waitFor("Recommended videos"))
                screens.tap("Special offer")
                assertTrue(screens.waitFor("Unlock premium access"))
                // Scrolls the redeem box into view so its field and button can be used.
                screens.scrollTo("Redeem a code")
                screens.type("NOT-A-CODE")
                screens.settle(2)
                screens.tap("Redeem")
                screens.shows("Wrong redeem code")

                // The clock advances on its own only while the text is replaced, then it is paused
                // again as before.
                compose.mainClock.autoAdvance = true
                // performTextReplacement overwrites "NOT-A-CODE" rather than adding to it.
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("SYC-GIFT-2026")
                compose.mainClock.autoAdvance = false
                screens.settle(2)
                screens.tap("Redeem")
                // The screen settles for four steps after the right code is sent, before the test
                // moves to another tab.
                screens.settle(4)
                screens.tap("Me")
                screens.tap("Membership")
                assertTrue("member: ${screens.texts()}", screens.waitFor("Manage your subscription"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
