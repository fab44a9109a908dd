/*
 * Holds one Gson-parsed reply for the saved-video list, with fields keyed by their SerializedName
 * values. The data field keeps the wire form as SavedVideoListDataDto, which callers turn into the
 * app form with toSavedVideoListData. result is read through its getter, and timeUsed takes part
 * only in equality, hashing and text.
 */
package app.library;


import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class GetSavedVideoListResponse {

    @SerializedName("data")
    private SavedVideoListDataDto data;

    @SerializedName("result")
    private ResultDto result;

    @SerializedName("timeUsed")
    private String timeUsed;

    public final SavedVideoListDataDto getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GetSavedVideoListResponse)) {
            return false;
        }
        GetSavedVideoListResponse response = (GetSavedVideoListResponse) obj;
        // Fields are compared in the same order that hashCode folds them, timeUsed first, so equal
        // replies always hash alike.
        if (!Intrinsics.areEqual(this.timeUsed, response.timeUsed)) return false;
        if (!Intrinsics.areEqual(this.data, response.data)) return false;
        if (!Intrinsics.areEqual(this.result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the 31 chain over timeUsed, data and result. For example, hashes 0, 5 and 7 give
        // (0*31 + 5)*31 + 7 = 162.
        return this.result.hashCode()
                + ((this.data.hashCode() + (this.timeUsed.hashCode() * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetSavedVideoListResponse(timeUsed=");
        sb.append(this.timeUsed);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", result=");
        return sb.append(this.result).append(')').toString();
    }
}
