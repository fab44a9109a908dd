/*
 * Holds the id of one purchased product, read from the JSON key "id". PurchasedProductsData.getIds
 * collects these ids in list order.
 */
package app.library;


import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class PurchasedProductItem {

    @SerializedName("id")
    private final String id;

    /**
     * Starts id as an empty string, so an item with no id in the JSON reports "" from getId. Gson
     * overwrites the value when the key is present.
     */
    public PurchasedProductItem() {
        this.id = "";
    }

    public final String getId() {
        return this.id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PurchasedProductItem)) {
            return false;
        }
        PurchasedProductItem item = (PurchasedProductItem) obj;
        if (!Intrinsics.areEqual(this.id, item.id)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals, which also compares only the id.
        return this.id.hashCode();
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("PurchasedProductItem(id=");
        return sb.append(this.id).append(')').toString();
    }
}
