/*
 * Gson-bound response to a like action that carries only a ResultDto. Equality, hashing and text
 * form all defer to that result.
 */
package app.playlist;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoLikeResponse {
    @SerializedName("result")
    private ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoLikeResponse)) return false;
        VideoLikeResponse o = (VideoLikeResponse) other;
        if (!Intrinsics.areEqual(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences result directly, so it must be non-null when hashed.
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "VideoLikeResponse(result=" + result + ')';
    }
}
