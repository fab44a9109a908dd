/*
 * Models the home categories response that Gson maps from the "data", "result" and "timeUsed"
 * keys. The no-argument constructor gives every field a non-null default: an empty timeUsed, a
 * ResultDto built from (0, null, 3) and a CategoryChannelData with an empty list. Those defaults
 * stay in place for any key the JSON leaves out. Only data and result have getters, and timeUsed
 * is read only by equals, hashCode and toString.
 */
package app.channel.dto;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class HomeGetMainCategoriesResponse {
    @SerializedName("data")
    private final CategoryChannelData data;
    @SerializedName("result")
    private final ResultDto result;
    @SerializedName("timeUsed")
    private final String timeUsed;

    public HomeGetMainCategoriesResponse() {
        ResultDto resultDto = new ResultDto(0, null, 3);
        // Bit 1 makes CategoryChannelData ignore the null argument and store the empty list.
        CategoryChannelData categoryChannelData = new CategoryChannelData(null, 1);
        this.timeUsed = "";
        this.result = resultDto;
        this.data = categoryChannelData;
    }

    public final CategoryChannelData getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HomeGetMainCategoriesResponse)) {
            return false;
        }
        HomeGetMainCategoriesResponse homeGetMainCategoriesResponse = (HomeGetMainCategoriesResponse) other;
        if (!Intrinsics.areEqual(this.timeUsed, homeGetMainCategoriesResponse.timeUsed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, homeGetMainCategoriesResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, homeGetMainCategoriesResponse.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Works out to timeUsed·961 + result·31 + data, the usual 31-multiplier combine in field
        // order. It calls hashCode on all three fields, so none of them may be null.
        return this.data.hashCode() + ((this.result.hashCode() + (this.timeUsed.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("HomeGetMainCategoriesResponse(timeUsed=");
        sb.append(this.timeUsed);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
