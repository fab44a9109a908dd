package com.garbetor.syc.presentation.me.subscription

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A membership bought with Play Billing. There is no store here: a guest's subscribe on the landing
 * page first asks for a sign-in; then the test hands the app's billing listener the purchases the
 * store would return. The server refuses a cancelled purchase (the app shows its delivery error, the
 * user stays unpaid) and delivers a purchased one (the membership page shows the subscription).
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class MembershipPurchaseTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun purchase(token: String, state: Int) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.garbetor.syc","productId":"yearly","purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":false}""",
        "signature",
    )

    private fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { d ->
        generateSequence(listOf<View>(d.window!!.decorView)) { views -> views.flatMap { v -> (0 until ((v as? ViewGroup)?.childCount ?: 0)).map { (v as ViewGroup).getChildAt(it) } }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().map { it.text.toString() }.toList()
    }

    @Test
    fun aGuestSignsInFirstAndOnlyAVerifiedPurchaseMakesAMember() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("buyer@example.com", "Secret-pass1", keep = false)
            runBlocking { screens.graph.appDataStoreManagerProvider.get().setValue("app_ever_launched", "1") }
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Recommended videos", seconds = 60))
                screens.tap("Special offer")
                assertTrue(screens.waitFor("Unlock premium access"))
                screens.scrollTo("SUBSCRIBE")
                // The yearly plan's button (the monthly one logs a guest in as a guest instead).
                compose.onAllNodes(hasText("SUBSCRIBE") and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
                assertTrue("sign-in: ${screens.texts()}", screens.waitFor("Reset password"))
                screens.type("buyer@example.com", "Secret-pass1")
                screens.settle(2)
                screens.tap("Sign in")
                screens.settle(6)

                val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
                scenario.onActivity { it.getIapService().onPurchasesUpdated(ok, mutableListOf(purchase("cancelled-token", 1))) }
                screens.shows("Retry")
                assertTrue(dialogTexts().toString(), dialogTexts().contains("The purchase could not be delivered. Please contact support."))
                repeat(3) { if (compose.onAllNodes(hasText("OK") and hasClickAction()).fetchSemanticsNodes().isNotEmpty()) screens.tap("OK") }
                screens.tap("Me")
                screens.tap("Membership")
                assertTrue("unpaid: ${screens.texts()}", screens.waitFor("Choose a plan"))

                scenario.onActivity { it.getIapService().onPurchasesUpdated(ok, mutableListOf(purchase("paid-token", 0))) }
                // The delivered purchase closes the plans page; the Me page's Membership then shows the plan.
                if (!screens.waitFor("Manage your subscription", seconds = 10)) screens.tap("Membership")
                assertTrue("member: ${screens.texts()}", screens.waitFor("Manage your subscription"))
                scenario.onActivity { assertTrue(it.subscriptionViewModel.uiState.value.subscription != null) }
            }
        } finally {
            screens.server.stop()
        }
    }
}
