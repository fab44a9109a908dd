/*
 * Value-style billing notification reporting that purchases could not be received, carrying the
 * library's BillingResult and whatever purchase list came with it. Equality and string form use
 * both fields; the hash treats the purchase list as optional but requires a non-null result.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;


import unnamed.StringConcatUtils;

/**
 * Purchases could not be received.
 *
 * @param billingResult the result reported for the failure.
 */
public final class PurchasesFailed implements BillingNotification {
    public final BillingResult billingResult;
    public final List<Purchase> purchases;

    @SuppressWarnings("unchecked")
    public PurchasesFailed(BillingResult billingResult, List<? extends Purchase> purchases) {
        this.billingResult = billingResult;
        // The list may be null; hashCode handles that case, and the reference is stored without
        // copying.
        this.purchases = (List<Purchase>) purchases;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasesFailed)) {
            return false;
        }
        PurchasesFailed other = (PurchasesFailed) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(billingResult, other.billingResult)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(purchases, other.purchases)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hash is 31 * hash(billingResult) + hash(purchases), with a null list contributing 0; for
        // example a result hashing to 2 and a null list gives 62. A null billingResult throws
        // NullPointerException.
        int result = billingResult.hashCode() * 31;
        List<Purchase> purchases = this.purchases;
        return result + (purchases == null ? 0 : purchases.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("PurchasesFailed(billingResult=").append(billingResult).append(", purchases=").append(purchases).append(')').toString();
    }
}
