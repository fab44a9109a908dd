/*
 * Immutable request body that holds a list of field names and a page size, with value equality
 * over both.
 */
package app.request2;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Request body for purchased products. JSON names come from the SerializedName annotations, so renaming a
 * Java field leaves the wire format unchanged.
 */
public final class GetPurchasedProductsRequest {

    @SerializedName("page_size")
    private final int pageSize;

    @SerializedName("fields")
    private final List<String> fields;

    /**
     * Defaults to an empty field list and a page size of 0.
     */
    public GetPurchasedProductsRequest() {
        this(EmptyList.INSTANCE, 0);
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in equals, hashCode
     * and toString.
     */
    public GetPurchasedProductsRequest(List<String> list, int i) {
        this.fields = list;
        this.pageSize = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetPurchasedProductsRequest)) {
            return false;
        }
        GetPurchasedProductsRequest other = (GetPurchasedProductsRequest) obj;
        if (!Intrinsics.areEqual(this.fields, other.fields)) {
            return false;
        }
        return this.pageSize == other.pageSize;
    }

    @Override
    public int hashCode() {
        // Example: with a list hash of h and a pageSize of 10, the result is 31h + 10.
        return (this.fields.hashCode() * 31) + this.pageSize;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetPurchasedProductsRequest(fields=")
                .append(this.fields).append(", pageSize=").append(this.pageSize).append(')').toString();
    }
}
