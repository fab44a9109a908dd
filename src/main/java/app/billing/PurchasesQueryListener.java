/*
 * Bridges the billing library's purchase-query callback to a suspended Kotlin coroutine. The query
 * result is logged, then the stored continuation is resumed exactly once per callback, either with
 * the purchase list or with a failure. Whether a non-OK response becomes a failure or is passed
 * through as a plain list is chosen per listener by reportErrors.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

import app.format.AppLogger;

import unnamed.StringConcatUtils;

public final class PurchasesQueryListener implements PurchasesResponseListener {
    private static final String TAG = "IAPService";

    public final String purchaseType;
    public final boolean reportErrors;
    public final Continuation<List<? extends Purchase>> continuation;

    @SuppressWarnings("unchecked")
    public PurchasesQueryListener(String purchaseType, boolean reportErrors, Continuation<? super List<? extends Purchase>> continuation) {
        this.purchaseType = purchaseType;
        this.reportErrors = reportErrors;
        // The double cast through raw Continuation lets a continuation declared for any supertype
        // of the list be stored under one concrete type; resuming it with a List of Purchase stays
        // type-correct.
        this.continuation = (Continuation<List<? extends Purchase>>) (Continuation) continuation;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        AppLogger.INSTANCE.logDebug(TAG,
                new StringBuilder("queryPurchasesByType(").append(purchaseType).append("): RESULT: ").append(billingResult)
                .append(", purchases: ").append(purchases.size()).toString());

        // Response code 0 is the library's OK code. When reportErrors is false, even a failed
        // query resumes with whatever list was returned, so callers cannot tell an error from an
        // empty result.
        if (reportErrors && billingResult.getResponseCode() != 0) {
            continuation.resumeWith(ResultKt.createFailure(new Exception("Error result: " + billingResult)));
        } else {
            // A successful Kotlin Result is represented by the bare value, so the list itself is
            // passed as the success outcome.
            continuation.resumeWith(purchases);
        }
    }
}
