/*
 * Declares Retrofit suspend endpoints for payments, both POSTing JSON with an Authorization header
 * and delivering a MakePaymentResponse through the continuation.
 */
package app.payment;

import kotlin.coroutines.Continuation;

import com.google.gson.JsonObject;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import paymentrequest.PaymentRequest;

import payment.MakePaymentResponse;

public interface PaymentApi {

    @Headers("Content-Type: application/json")
    @POST("makepayment")
    Object makePayment(
        @Header("Authorization") String authorization,
        @Body PaymentRequest request,
        Continuation<? super MakePaymentResponse> continuation
        );

    /**
     * The body is a raw Gson JsonObject, so the caller builds its fields instead of a typed
     * request class.
     */
    @Headers("Content-Type: application/json")
    @POST("verify-google-play-purchase")
    Object verifyGooglePlayPurchase(
        @Header("Authorization") String authorization,
        @Body JsonObject request,
        Continuation<? super MakePaymentResponse> continuation
    );
}
