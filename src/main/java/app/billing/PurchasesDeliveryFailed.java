/*
 * Value-style billing notification for purchases whose delivery failed, paired with a no-argument
 * callback that a receiver can invoke to retry. Equality, hash and string form are all built from
 * both fields, so two notifications are equal only when their lists are equal and their callbacks
 * compare equal.
 */
package app.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.StringConcatUtils;

/**
 * Purchases whose delivery failed, together with a callback to retry.
 */
public final class PurchasesDeliveryFailed implements BillingNotification {
    public final List<Purchase> purchases;
    public final Function0<Unit> onRetry;

    @SuppressWarnings("unchecked")
    public PurchasesDeliveryFailed(List<? extends Purchase> purchases, Function0<Unit> onRetry) {
        // The caller's list reference is stored as given, with no copy, so later changes to that
        // list show through this field.
        this.purchases = (List<Purchase>) purchases;
        this.onRetry = onRetry;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasesDeliveryFailed)) {
            return false;
        }
        PurchasesDeliveryFailed other = (PurchasesDeliveryFailed) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(purchases, other.purchases)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(onRetry, other.onRetry)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computed as 31 * hash(purchases) + hash(onRetry). Unlike equals, which compares nulls
        // through areEqual, this dereferences both fields, so a null field throws
        // NullPointerException here.
        int result = purchases.hashCode() * 31;
        return onRetry.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("PurchasesDeliveryFailed(purchases=").append(purchases).append(", onRetry=").append(onRetry)
                .append(')').toString();
    }
}
