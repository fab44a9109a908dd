/*
 * Lets cart-package code use request.CartItem under the name CartItemRequest.
 */
package cart

typealias CartItemRequest = request.CartItem
