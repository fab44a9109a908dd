/*
 * Holds one page of purchased products from the JSON keys "list" and "start_key". getIds flattens
 * the items into their id strings for callers that need only ids. The no-argument constructor
 * supplies an empty list and an empty key, which Gson replaces with any values present in the
 * reply.
 */
package app.library;


import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class PurchasedProductsData {

    @SerializedName("list")
    private final List<PurchasedProductItem> list;

    @SerializedName("start_key")
    private final String startKey;

    public PurchasedProductsData() {
        // The shared EmptyList instance is used for an empty page. It stands until Gson writes a
        // parsed list into the field.
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
        this.startKey = "";
    }

    public final List<PurchasedProductItem> getList() {
        return this.list;
    }

    public final String getStartKey() {
        return this.startKey;
    }

    public final List<String> getIds() {
        List<PurchasedProductItem> list = this.list;
        // Sizes the result to the list's size, so the ArrayList never has to grow.
        // collectionSizeOrDefault uses 10 only when the argument is not a Collection.
        ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Keeps list order and duplicates: items with ids "a", "a", "b" give ["a", "a", "b"]. An
        // empty list gives a new empty list.
        for (PurchasedProductItem purchasedProductItem : list) {
            arrayList.add(purchasedProductItem.getId());
        }
        return arrayList;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PurchasedProductsData)) {
            return false;
        }
        PurchasedProductsData data = (PurchasedProductsData) obj;
        if (!Intrinsics.areEqual(this.list, data.list)) return false;
        if (!Intrinsics.areEqual(this.startKey, data.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds list then startKey with factor 31, in the same order that equals compares them.
        return this.startKey.hashCode() + (this.list.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("PurchasedProductsData(list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
