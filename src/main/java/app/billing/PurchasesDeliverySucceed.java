/*
 * Value-style billing notification listing purchases that were delivered successfully. Equality,
 * hash and string form depend only on the purchase list, so two instances built from equal lists
 * compare equal.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;


import unnamed.StringConcatUtils;

/**
 * Purchases that were delivered successfully.
 */
public final class PurchasesDeliverySucceed implements BillingNotification {
    public final List<Purchase> purchases;

    @SuppressWarnings("unchecked")
    public PurchasesDeliverySucceed(List<? extends Purchase> purchases) {
        // The caller's list reference is kept without copying; the unchecked cast only widens the
        // static element type.
        this.purchases = (List<Purchase>) purchases;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasesDeliverySucceed)) {
            return false;
        }
        PurchasesDeliverySucceed other = (PurchasesDeliverySucceed) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(purchases, other.purchases)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list passes equals through areEqual but throws NullPointerException here.
        return purchases.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PurchasesDeliverySucceed(purchases=").append(purchases).append(')').toString();
    }
}
