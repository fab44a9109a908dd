/*
 * Keeps the cart screen's state in an Orbit container and turns user actions into intents that
 * call the cart use cases. Results are reduced into CartState, and one-off toasts and navigation
 * are posted as UiEffects. Adding or removing an item builds the full list of wanted ids from the
 * current cart and sends it through updateCart, so the server's reply replaces the local items.
 * Checkout asks for a Stripe URL and then either opens payment or prunes purchased items. The
 * purchased-id list from setPurchasedItemsIds gates both addItem and that pruning.
 */
package com.garbetor.syc.presentation.cart

import androidx.lifecycle.ViewModel
import com.garbetor.syc.R
import com.garbetor.syc.domain.model.OrderStatus
import com.garbetor.syc.domain.usecase.cart.CartFetchUseCase
import com.garbetor.syc.domain.usecase.cart.CartGetStripeCheckoutUrlUseCase
import com.garbetor.syc.domain.usecase.cart.CartUpdateAndFetchUseCase
import com.garbetor.syc.presentation.shared.toast.ToastType
import app.effect.CartState
import app.effect.UiEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import app.format.AppLogger
import app.model.VideoItem
import app.navigation3.CheckoutRoute
import app.navigation3.Route
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import api.result.ApiResult

class CartViewModel(
    val cartUpdateUseCase: CartUpdateAndFetchUseCase,
    val fetchCartUseCase: CartFetchUseCase,
    val getStripeCheckoutUrlUseCase: CartGetStripeCheckoutUrlUseCase,
): ViewModel(), ContainerHost<CartState, UiEffect> {
    /**
     * Intents run on Dispatchers.IO, so the use case calls inside each intent stay off the main
     * thread.
     */
    override val container = container<CartState, UiEffect>(
        initialState = CartState(),
        settings = Container.Settings(
            sideEffectBufferSize = 0,
            intentDispatcher = Dispatchers.IO
        )
    ) {
    }

    /** The cart state, as the cart screen collects it. */
    val state: StateFlow<CartState> get() = container.stateFlow

    fun removeItem(id: String) {
        // Reads the state outside an intent and sends every other id. For example, cart [a, b, c]
        // with id b gives [a, c]. An id not in the cart resends the same list.
        val updateIds = container.stateFlow.value.cartItems.filterNot { item -> item.id == id }.map { it.id }
        updateCart(updateIds)
    }

    /**
     * Called from removeItem and from inside addItem's intent. On success the server's list
     * replaces the cart and every returned item is marked INCART. On failure only the loading flag
     * is cleared, so the old items stay.
     */
    private fun updateCart(ids: List<String>) {
        intent {
            reduce { state.copy(loadingCartItems = true) }
            when (val result = cartUpdateUseCase.updateCartAndFetch(ids)) {
                is ApiResult.Success -> reduce {
                    state.copy(
                        loadingCartItems = false,
                        cartItems = result.data,
                        orderStatusMap = result.data.associate { it.id to OrderStatus.INCART })
                }
                else -> reduce {
                    state.copy(loadingCartItems = false)
                }
            }
        }
    }


    fun addItem(id: String) {
        intent {
            val cartItems = state.cartItems
            // Checks whether any item already in the cart is in purchasedItemsIds, not the new id.
            // A single purchased cart item therefore blocks every add with a warning toast.
            val purchased = cartItems.any { state.purchasedItemsIds.contains(it.id) }
            if (purchased) {
                postSideEffect(
                    UiEffect.ShowToast(
                        R.string.error_cart_already_purchased_items,
                        ToastType.WARNING
                    )
                )
            } else {
                val updateIds = cartItems.map { it.id }.toMutableList()
                // The id is appended even if it is already in the cart.
                updateIds.add(id) // Add the new ID to the existing list
                updateCart(updateIds)
            }
        }
    }

    fun checkout(buyCartItem: VideoItem? =null){
        intent {
            reduce {
                state.copy(loadingStripeUrl = true)
            }
            // A passed item is bought alone. Otherwise the whole cart is snapshotted.
            val itemsToBuy = buyCartItem?.let {  listOf(it) } ?: state.cartItems.toList()
            when (val result = getStripeCheckoutUrlUseCase.invoke(itemsToBuy)) {
                is ApiResult.Success -> {
                    val checkoutUrl = result.data
                    AppLogger.logDebug("CartViewModel", "CartViewModel.getCheckoutUrl() success, url:$checkoutUrl")
                    // A null or blank URL is treated as the already-purchased case. The cart keeps
                    // only ids absent from purchasedItemsIds, and the status map is rebuilt to
                    // match.
                    if(checkoutUrl.isNullOrBlank()) {
                        val updatedCartItems = state.cartItems.filter { item -> !state.purchasedItemsIds.contains(item.id) }
                        reduce {
                            state.copy(
                                cartItems =  updatedCartItems,
                                orderStatusMap = updatedCartItems.associate { it.id to OrderStatus.INCART })
                        }
                        postSideEffect(
                            UiEffect.ShowToast(
                                R.string.error_cart_already_purchased_items,
                                ToastType.WARNING
                            )
                        )
                    } else {
                        // The URL lives in state because the payment route passes no URL.
                        reduce { state.copy(stripeUrl = checkoutUrl) }
                        postSideEffect(UiEffect.OpenCheckout(Route.PaymentRoutes.PaymentRoute.INSTANCE.route))
                    }
                }

                else -> Unit
            }

            // Runs after every result, including the silent failure branch, so the Stripe spinner
            // is always cleared.
            reduce { state.copy(loadingStripeUrl = false) }
        }
    }

    fun fetchCart() {
        intent {
            reduce { state.copy(loadingCartItems = true) }
            val result = fetchCartUseCase.invoke()
            if (result is ApiResult.Success) {
                reduce {
                    state.copy(
                        loadingCartItems = false,
                        cartItems = result.data,
                        orderStatusMap = result.data.associate { it.id to OrderStatus.INCART })
                }
                // Reads state after the reduce, so it logs the map that was just built.
                AppLogger.logDebug("CartViewModel", "CartViewModel.fetchCart() success, size: ${result.data.size} / ${state.orderStatusMap}")
            } else {
                reduce { state.copy(loadingCartItems = false) }
            }

        }
    }

    fun goToDiscoverPage() {
        intent {
            // Navigates by the plain route string "discover".
            postSideEffect(
                UiEffect.Navigate("discover")
            )
        }
    }

    /** After sign-out: the signed-out user's cart leaves the screen (as [reset]). */
    fun refresh() = reset()

   fun reset() {
       intent {
           // A fresh CartState also drops purchasedItemsIds and stripeUrl, not just the items.
           reduce { CartState() }
       }
   }

    fun setPurchasedItemsIds(purchasedItems: List<String>) {
        intent {
            // Replaces the whole list; it does not merge with earlier ids.
            reduce {
                state.copy(purchasedItemsIds = purchasedItems)
            }
        }
    }

}
