/*
 * Gson-bound envelope for a playback-URL call that pairs the VideoUrlData payload with its
 * ResultDto. Callers reach the stream URL, subtitles and DRM token through getData.
 */
package app.playlist;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGetUrlResponse {
    @SerializedName("data")
    private VideoUrlData data;
    @SerializedName("result")
    private ResultDto result;

    public final VideoUrlData getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoGetUrlResponse)) return false;
        VideoGetUrlResponse o = (VideoGetUrlResponse) other;
        if (!Intrinsics.areEqual(data, o.data)) return false;
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * hash(data) + hash(result). Both fields are dereferenced here, so both must
        // be non-null.
        int result = data.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoGetUrlResponse(data=" + data + ", result=" + result + ')';
    }
}
