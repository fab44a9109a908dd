package com.garbetor.syc.presentation.cart

import android.app.Application
import app.order.OrderApi
import backend.BackendServer
import backend.StubsClient
import com.garbetor.syc.domain.usecase.cart.CartFetchUseCase
import com.garbetor.syc.domain.usecase.cart.CartGetStripeCheckoutUrlUseCase
import com.garbetor.syc.domain.usecase.cart.CartUpdateAndFetchUseCase
import com.google.gson.JsonObject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A signed-in user's cart through the real view model and the graph's cart repository: a video added, listed, removed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CartViewModelTest {
    @Test
    fun videoIsAddedListedAndRemoved() = runBlocking {
        val server = BackendServer.start(0)
        try {
            val base = "http://127.0.0.1:${server.port()}/"
            val graph = StubsClient.graph()
            // The graph's API client still goes to the production host: its OrderApi is made on the
            // stubs server instead, and the cart repository is built on it by the graph.
            val api = StubsClient.api(base, OrderApi::class.java)
            graph.orderApiProvider = javax.inject.Provider { api }
            graph.appDataStoreManagerProvider.get().setValue("jwt_token", StubsClient.signUp(server, base, "cart-user@example.com"))
            val videoId = StubsClient.post(base, "get-videos-by-category", JsonObject().apply { addProperty("page_size", 1) })
                .getAsJsonObject("data").getAsJsonArray("list").single().asJsonObject.get("id").asString

            // The view model as the view-model factory builds it.
            val repository = graph.cartRepositoryProvider.get()
            val viewModel = CartViewModel(
                CartUpdateAndFetchUseCase(repository, CartFetchUseCase(repository)),
                CartFetchUseCase(repository),
                CartGetStripeCheckoutUrlUseCase(repository),
            )
            val states = viewModel.container.stateFlow

            viewModel.addItem(videoId)
            val added = withTimeout(10_000) { states.first { !it.loadingCartItems && it.cartItems.isNotEmpty() } }
            assertEquals(listOf(videoId), added.cartItems.map { it.id })

            // The local cart is cleared, then read back from the server.
            viewModel.reset()
            withTimeout(10_000) { states.first { it.cartItems.isEmpty() } }
            viewModel.fetchCart()
            val listed = withTimeout(10_000) { states.first { !it.loadingCartItems && it.cartItems.isNotEmpty() } }
            assertEquals(listOf(videoId), listed.cartItems.map { it.id })

            viewModel.removeItem(videoId)
            val removed = withTimeout(10_000) { states.first { !it.loadingCartItems && it.cartItems.isEmpty() } }
            assertEquals(emptyList<String>(), removed.cartItems.map { it.id })
        } finally {
            server.stop()
        }
    }
}
