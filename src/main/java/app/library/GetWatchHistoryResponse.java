/*
 * Holds one Gson-parsed reply for watch history, keyed by the SerializedName values. Only the data
 * payload has a getter; its WatchHistoryDataDto is mapped to the app form by toWatchHistoryData or
 * getWatchHistory. result and timeUsed are read only by equals, hashCode and toString.
 */
package app.library;


import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class GetWatchHistoryResponse {

    @SerializedName("data")
    private WatchHistoryDataDto data;

    @SerializedName("result")
    private ResultDto result;

    @SerializedName("timeUsed")
    private String timeUsed;

    public final WatchHistoryDataDto getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof GetWatchHistoryResponse)) {
            return false;
        }
        GetWatchHistoryResponse response = (GetWatchHistoryResponse) obj;
        if (!Intrinsics.areEqual(this.timeUsed, response.timeUsed)) return false;
        if (!Intrinsics.areEqual(this.data, response.data)) return false;
        if (!Intrinsics.areEqual(this.result, response.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hashCode maps a null field to 0. A reply with only result hashing to 9 therefore
        // gives (0*31 + 0)*31 + 9 = 9.
        return Objects.hashCode(this.result)
                + ((Objects.hashCode(this.data) + (Objects.hashCode(this.timeUsed) * 31)) * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetWatchHistoryResponse(timeUsed=");
        sb.append(this.timeUsed);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(", result=");
        return sb.append(this.result).append(')').toString();
    }
}
