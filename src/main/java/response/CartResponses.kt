package response

/** The cart answers under the names the cart use cases give them. */
typealias CartItemListResponse = cart.CartGetResponse
typealias CheckoutResponse = cart.CartCheckoutUrlResponse
typealias UpdateCartResponse = cart.CartUpdateResponse
