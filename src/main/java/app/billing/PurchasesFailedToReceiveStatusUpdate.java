/*
 * Value-style billing notification naming the product SKU whose status update could not be
 * received. Equality, hash and string form depend only on that SKU string.
 */
package app.billing;


import unnamed.StringConcatUtils;

/**
 * The status update for a product SKU could not be received.
 */
public final class PurchasesFailedToReceiveStatusUpdate implements BillingNotification {
    public final String sku;

    public PurchasesFailedToReceiveStatusUpdate(String sku) {
        this.sku = sku;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasesFailedToReceiveStatusUpdate)) {
            return false;
        }
        PurchasesFailedToReceiveStatusUpdate other = (PurchasesFailedToReceiveStatusUpdate) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(sku, other.sku)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null sku is accepted by equals through areEqual but throws NullPointerException here.
        return sku.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PurchasesFailedToReceiveStatusUpdate(sku=").append(sku).append(')').toString();
    }
}
