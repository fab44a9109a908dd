package com.garbetor.syc.presentation.cart

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import com.garbetor.syc.presentation.AppScreens
import com.garbetor.syc.presentation.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A paid video bought on the Stripe checkout page. No screen of this version offers the cart's
 * checkout (see the README), so the test calls the cart view model's checkout as its buy button
 * would; the app opens the payment route on the server's checkout page. The test loads that page
 * as the browser would (the server records the purchase and redirects to its confirmation) and
 * hands the page's web view client the confirmation URL: the app leaves the page, refreshes the
 * purchases (the video is unlocked) and the library's purchased list shows the video.
 */
@OptIn(ExperimentalTestApi::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class StripeCheckoutTest {
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = Dispatchers.Main)

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun aPaidVideoBoughtOnTheCheckoutPageIsUnlockedAndListed() {
        val screens = AppScreens(compose)
        try {
            screens.signUp("shopper@example.com", "Secret-pass1", keep = true)
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                assertTrue(screens.waitFor("Recommended videos", seconds = 60))
                var cart = emptyList<String>()
                scenario.onActivity { it.cartViewModel.addItem("v03") }
                repeat(40) { if (cart.isEmpty()) { screens.settle(1); scenario.onActivity { cart = it.cartViewModel.container.stateFlow.value.cartItems.map { v -> v.id } } } }
                assertTrue(cart.toString(), cart == listOf("v03"))
                scenario.onActivity { it.cartViewModel.checkout() }
                var page: WebView? = null
                repeat(40) { if (page == null) { screens.settle(1); scenario.onActivity { page = webView(it.window.decorView) } } }
                val url = shadowOf(page!!).lastLoadedUrl
                assertTrue(url, url.startsWith("http://127.0.0.1:${screens.server.port()}/") && url.contains("/checkout?order_id="))

                val browser = URL(url).openConnection() as HttpURLConnection // as the page's browser loads it
                browser.inputStream.use { it.readBytes() }
                val confirmation = browser.url.toString()
                assertTrue(confirmation, confirmation.contains("order-confirmation?"))
                scenario.onActivity { page!!.webViewClient.onPageStarted(page, confirmation, null) }
                screens.settle(6)
                assertTrue(screens.texts().toString(), screens.texts().contains("Purchase successful")) // the app's toast
                scenario.onActivity { assertTrue(it.purchasedProductsViewModel.container.stateFlow.value.videosIds.contains("v03")) }

                screens.tap("Library")
                screens.tap("Purchased")
                assertTrue("purchased: ${screens.texts()}", screens.waitFor("Three Sauces from One Base"))
            }
        } finally {
            screens.server.stop()
        }
    }
}
