/*
 * Gson-bound envelope for a videos-by-ids call, holding a timeUsed string, the VideoGetByIdsData
 * payload and a ResultDto. Only the payload and the result have getters, yet value equality
 * compares all three fields.
 */
package app.playlist;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGetByIdsResponse {
    @SerializedName("timeUsed")
    private String timeUsed;
    @SerializedName("data")
    private VideoGetByIdsData data;
    @SerializedName("result")
    private ResultDto result;

    public final VideoGetByIdsData getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoGetByIdsResponse)) return false;
        VideoGetByIdsResponse o = (VideoGetByIdsResponse) other;
        if (!Intrinsics.areEqual(timeUsed, o.timeUsed)) return false;
        if (!Intrinsics.areEqual(data, o.data)) return false;
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds timeUsed, data and result with the multiply-by-31 pattern, in the same order
        // equals checks them. Each field is dereferenced, so all three must be non-null before
        // hashing.
        int result = timeUsed.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoGetByIdsResponse(timeUsed=" + timeUsed + ", data=" + data + ", result=" + result + ')';
    }
}
