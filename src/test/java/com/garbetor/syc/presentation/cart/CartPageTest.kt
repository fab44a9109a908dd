package com.garbetor.syc.presentation.cart

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performScrollToIndex
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ActivityScenario
import backend.StubsClient
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import com.garbetor.syc.presentation.cart.views.CartScreen
import com.garbetor.syc.presentation.landing_page.LandingPageViewModel
import com.garbetor.syc.presentation.shared.video_post_detail.VideoPostDetailViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart page with a cart longer than the screen: its bar names it, and scrolled to its end the last video stands
 * clear of the checkout bar that is drawn over the list. No screen of this version leads to the cart (see the
 * README), so the activity shows the cart page as its tab does, on the activity's own cart view model, which loads
 * the account's cart from the server.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class CartPageTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    @Test
    fun theLastItemScrollsClearOfTheCheckoutBar() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("cart-page@example.com", "Secret-pass1", keep = true)
            val token = runBlocking { screens.graph.appDataStoreManagerProvider.get().readValue("jwt_token") }
            val items = JsonArray().apply { (1..12).forEach { add("v%02d".format(it)) } }
            StubsClient.post(screens.base, "put-shopping-cart", JsonObject().apply { add("items", items) }, token)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Recommended videos"))
                scenario.onActivity { activity ->
                    activity.setContent {
                        CartScreen(
                            activity.cartViewModel, rememberNavController(),
                            ViewModelProvider(activity)[VideoPostDetailViewModel::class.java], remember { mutableStateOf(0f) },
                            ViewModelProvider(activity)[LandingPageViewModel::class.java],
                        )
                    }
                }
                assertTrue(screens.waitFor("Estimated total (12 items)"))
                assertTrue(screens.texts().toString(), screens.texts().contains("Shopping cart"))

                compose.onNode(hasScrollToIndexAction()).performScrollToIndex(12) // the list's end
                screens.settle(2)
                val last = compose.onNode(hasText("Night Train to the Coast") and hasClickAction()).getBoundsInRoot()
                val bar = compose.onNode(hasText("Estimated total (12 items)")).getBoundsInRoot()
                assertTrue("the last item ends at ${last.bottom}, the checkout bar starts at ${bar.top}", last.bottom < bar.top)
            }
        } finally {
            screens.server.stop()
        }
    }
}
