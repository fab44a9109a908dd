/*
 * Reply model for the set-user-activity call. The payload stays an untyped JsonElement so any JSON
 * shape is accepted, next to the shared ResultDto, and the class offers read-only getters plus
 * value equality over both fields.
 */
package app.activity;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.JsonElement;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same shape as UserActivitiesResponse, with data typed as JsonElement. Gson sets both fields from the
 * "data" and "result" keys.
 */
public final class StatsResponse {
    @SerializedName("data")
    private JsonElement data;
    @SerializedName("result")
    private ResultDto result;

    public final JsonElement getData() {
        return this.data;
    }

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatsResponse)) {
            return false;
        }
        StatsResponse statsResponse = (StatsResponse) other;
        // Compares result first and returns early on a mismatch; Intrinsics.areEqual treats two
        // nulls as equal, so two responses with neither field filled are equal.
        if (!Intrinsics.areEqual(this.result, statsResponse.result)) {
            return false;
        }
        return Intrinsics.areEqual(this.data, statsResponse.data);
    }

    @Override
    public int hashCode() {
        // Result hash times 31 plus the data hash, with missing data counted as 0: a result hash
        // of 4 and null data give 124.
        int iHashCode = this.result.hashCode() * 31;
        JsonElement jsonData = this.data;
        return iHashCode + (jsonData == null ? 0 : jsonData.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sbNewStringBuilder = StringConcatUtils.newStringBuilder("StatsResponse(result=");
        sbNewStringBuilder.append(this.result);
        sbNewStringBuilder.append(", ");
        sbNewStringBuilder.append("data=");
        sbNewStringBuilder.append(this.data);
        sbNewStringBuilder.append(')');
        return sbNewStringBuilder.toString();
    }
}
