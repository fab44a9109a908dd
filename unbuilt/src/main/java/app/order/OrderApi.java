package app.order;

import app.coroutine.Continuation;

import cart.CartCheckoutUrlResponse;
import cart.CartGetResponse;
import cart.CartUpdateResponse;

import markers.Body;
import markers.Header;
import markers.Headers;
import markers.Post;

import orderrequest.OrderIntentRequest;
import orderrequest.ShoppingCartRequest;

/**
 * Endpoints for the cart and the order intent. Every call is a JSON POST, and the caller supplies
 * the Authorization header each time.
 */
public interface OrderApi {

    @Headers("Content-Type: application/json")
    @Post("post-order-intent")
    Object postOrderIntent(
        @Header("Authorization") String authorization,
        @Body OrderIntentRequest orderIntentRequest,
        Continuation<? super CartCheckoutUrlResponse> continuation
    );

    @Headers("Content-Type: application/json")
    @Post("put-shopping-cart")
    Object putShoppingCart(
        @Header("Authorization") String authorization,
        @Body ShoppingCartRequest shoppingCartRequest,
        Continuation<? super CartUpdateResponse> continuation);

    /**
     * Reading the cart is also a POST, with the request sent in the body. The typed result arrives
     * through the continuation.
     */
    @Headers("Content-Type: application/json")
    @Post("get-shopping-cart")
    Object getShoppingCart(
        @Header("Authorization") String authorization,
        @Body ShoppingCartRequest shoppingCartRequest,
        Continuation<? super CartGetResponse> continuation
    );
}
