/*
 * Gson-bound envelope for one video's details: a single VideoItemDto plus the ResultDto, both
 * exposed by getters. Equality is field by field, and the hash combines data, then result.
 */
package app.playlist;

import app.channel.status.ResultDto;
import app.channel.status.VideoItemDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGetDetailsResponse {
    @SerializedName("data")
    private VideoItemDto data;
    @SerializedName("result")
    private ResultDto result;

    public final VideoItemDto getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoGetDetailsResponse)) return false;
        VideoGetDetailsResponse o = (VideoGetDetailsResponse) other;
        if (!Intrinsics.areEqual(data, o.data)) return false;
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(data) + hash(result). Both fields are dereferenced, so hashing needs
        // a response with both present.
        int result = data.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoGetDetailsResponse(data=" + data + ", result=" + result + ')';
    }
}
