/*
 * Holds one Gson-parsed reply to a purchased-products request. The reply carries a data payload, a
 * result status and a timeUsed text. Callers read the payload and status through the getters.
 * timeUsed is used only by equals, hashCode and toString.
 */
package app.library;


import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class GetPurchasedProductsResponse {

    @SerializedName("data")
    private PurchasedProductsData data;

    @SerializedName("result")
    private ResultDto result;

    @SerializedName("timeUsed")
    private String timeUsed;

    public final PurchasedProductsData getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        // Two replies are equal when timeUsed, data and result all match. Intrinsics.areEqual
        // treats two nulls as a match.
        if (this == obj) return true;
        if (!(obj instanceof GetPurchasedProductsResponse)) {
            return false;
        }
        GetPurchasedProductsResponse response = (GetPurchasedProductsResponse) obj;
        if (!Intrinsics.areEqual(this.timeUsed, response.timeUsed)) return false;
        if (!Intrinsics.areEqual(this.data, response.data)) return false;
        if (!Intrinsics.areEqual(this.result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds timeUsed, data and result in that order with factor 31. With hashes 1, 2 and 3
        // this gives (1*31 + 2)*31 + 3 = 1026.
        return this.result.hashCode()
                + ((this.data.hashCode() + (this.timeUsed.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetPurchasedProductsResponse(timeUsed=");
        sb.append(this.timeUsed);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", result=");
        return sb.append(this.result).append(')').toString();
    }
}
