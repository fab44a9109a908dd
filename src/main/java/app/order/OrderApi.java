/*
 * Declares three Retrofit cart and order endpoints, each a JSON POST carrying an Authorization
 * header and a request body. The Continuation parameter makes each a Kotlin suspend call: the
 * decoded response reaches the caller through the continuation, and the Object return belongs to
 * the coroutine machinery.
 */
package app.order;

import kotlin.coroutines.Continuation;

import cart.CartCheckoutUrlResponse;
import cart.CartGetResponse;
import cart.CartUpdateResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import request.CheckoutRequest;
import request.ShoppingCartRequest;

public interface OrderApi {

    @Headers("Content-Type: application/json")
    @POST("post-order-intent")
    Object postOrderIntent(
        @Header("Authorization") String authorization,
        @Body CheckoutRequest orderIntentRequest,
        Continuation<? super CartCheckoutUrlResponse> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("put-shopping-cart")
    Object putShoppingCart(
        @Header("Authorization") String authorization,
        @Body ShoppingCartRequest shoppingCartRequest,
        Continuation<? super CartUpdateResponse> continuation);

    /**
     * Reading the cart is also a POST, with the ShoppingCartRequest sent as the body.
     */
    @Headers("Content-Type: application/json")
    @POST("get-shopping-cart")
    Object getShoppingCart(
        @Header("Authorization") String authorization,
        @Body ShoppingCartRequest shoppingCartRequest,
        Continuation<? super CartGetResponse> continuation
    );
}
