package app.payment;

import app.coroutine.Continuation;

import com.google.gson.JsonObject;

import markers.Body;
import markers.Header;
import markers.Headers;
import markers.Post;

import paymentrequest.MakePaymentRequest;

import payment.MakePaymentResponse;

public interface PaymentApi {

    @Headers("Content-Type: application/json")
    @Post("makepayment")
    Object makePayment(
        @Header("Authorization") String authorization,
        @Body MakePaymentRequest request,
        Continuation<? super MakePaymentResponse> continuation
        );

    /**
     * Takes a raw JsonObject instead of a typed request, yet answers with the same
     * MakePaymentResponse as makePayment.
     */
    @Headers("Content-Type: application/json")
    @Post("verify-google-play-purchase")
    Object verifyGooglePlayPurchase(
        @Header("Authorization") String authorization,
        @Body JsonObject request,
        Continuation<? super MakePaymentResponse> continuation
    );
}
