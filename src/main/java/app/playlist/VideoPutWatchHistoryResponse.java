/*
 * Gson-bound response to saving watch history, made of a timeUsed string and a ResultDto. Only the
 * result has a getter, but both fields take part in equality, hashing and toString.
 */
package app.playlist;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPutWatchHistoryResponse {
    @SerializedName("timeUsed")
    private String timeUsed;
    @SerializedName("result")
    private ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoPutWatchHistoryResponse)) return false;
        VideoPutWatchHistoryResponse o = (VideoPutWatchHistoryResponse) other;
        if (!Intrinsics.areEqual(timeUsed, o.timeUsed)) return false;
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(timeUsed) + hash(result), in the same order equals checks them. Both
        // fields must be non-null here.
        int result = timeUsed.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoPutWatchHistoryResponse(timeUsed=" + timeUsed + ", result=" + result + ')';
    }
}
