/*
 * Models a category list response that Gson maps from "data" and "result". Unlike the home
 * response, data starts as null rather than an empty list. getData therefore returns null whenever
 * the payload did not fill it, and callers must check. equals and hashCode already accept a null
 * list.
 */
package app.channel.dto;

import app.category.NewCategory;
import app.channel.status.ResultDto;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class NewCategoryListResponse {
    @SerializedName("data")
    private final List<NewCategory> data;
    @SerializedName("result")
    private final ResultDto result;

    public NewCategoryListResponse() {
        ResultDto resultDto = new ResultDto(0, null, 3);
        this.result = resultDto;
        // Null is the resting value when the "data" key is absent, and hashCode below counts it as
        // 0.
        this.data = null;
    }

    public final List<NewCategory> getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewCategoryListResponse)) {
            return false;
        }
        NewCategoryListResponse newCategoryListResponse = (NewCategoryListResponse) other;
        if (!Intrinsics.areEqual(this.result, newCategoryListResponse.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, newCategoryListResponse.data)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result hash goes first and is multiplied by 31, then the list hash is added, or 0
        // for null, following the same field order as equals.
        int hashCode = this.result.hashCode() * 31;
        List<NewCategory> list = this.data;
        return hashCode + (list == null ? 0 : list.hashCode());
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("NewCategoryListResponse(result=");
        sb.append(this.result);
        sb.append(", data=");
        return sb.append(this.data).append(')').toString();
    }
}
