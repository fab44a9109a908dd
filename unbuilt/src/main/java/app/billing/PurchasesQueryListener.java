package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import app.format.AppLogger;

import unnamed.StringConcatUtils;

public final class PurchasesQueryListener implements q6.k_2 {
    private static final String TAG = "IAPService";

    public final String purchaseType;
    public final boolean reportErrors;
    public final fk.c_2<List<? extends Purchase>> continuation;

    @SuppressWarnings("unchecked")
    public PurchasesQueryListener(String purchaseType, boolean reportErrors, fk.c_2<? super List<? extends Purchase>> continuation) {
        this.purchaseType = purchaseType;
        this.reportErrors = reportErrors;
        this.continuation = (fk.c_2<List<? extends Purchase>>) (fk.c_2) continuation;
    }

    @Override
    public final void a(q6.h_2 billingResult, List<Purchase> purchases) {
        AppLogger.INSTANCE.logDebug(TAG,
                new StringBuilder("queryPurchasesByType(").append(purchaseType).append("): RESULT: ").append(billingResult)
                .append(", purchases: ").append(purchases.size()).toString());

        if (reportErrors && billingResult.a != 0) {
            continuation.o(d1.g_2.f(new Exception("Error result: " + billingResult)));
        } else {
            continuation.o(purchases);
        }
    }
}
