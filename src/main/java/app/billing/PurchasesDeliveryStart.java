/*
 * Value-style billing notification listing purchases whose delivery is starting. Equality, hash
 * and string form depend only on the purchase list, so two instances built from equal lists are
 * interchangeable as keys or in comparisons.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;


import unnamed.StringConcatUtils;

/**
 * Purchases whose delivery is starting.
 */
public final class PurchasesDeliveryStart implements BillingNotification {
    public final List<Purchase> purchases;

    @SuppressWarnings("unchecked")
    public PurchasesDeliveryStart(List<? extends Purchase> purchases) {
        // The caller's list reference is kept without copying; the unchecked cast only widens the
        // static element type.
        this.purchases = (List<Purchase>) purchases;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasesDeliveryStart)) {
            return false;
        }
        PurchasesDeliveryStart other = (PurchasesDeliveryStart) o;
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
        return new StringBuilder("PurchasesDeliveryStart(purchases=").append(purchases).append(')').toString();
    }
}
