/*
 * Names the video whose view count should rise, as an immutable value that Gson writes under
 * video_id. Equality and hashing depend on that id alone.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class IncreaseVideoViewCountRequest {
    @SerializedName("video_id")
    private final String videoId;
    /**
     * Rejects a null id and does no other validation, so an empty id is accepted.
     */
    public IncreaseVideoViewCountRequest(final String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.videoId = videoId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IncreaseVideoViewCountRequest)) {
            return false;
        }
        final IncreaseVideoViewCountRequest increaseVideoViewCountRequest = (IncreaseVideoViewCountRequest) other;
        return Intrinsics.areEqual(this.videoId, increaseVideoViewCountRequest.videoId);
    }
    public final int hashCode() {
        return this.videoId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("IncreaseVideoViewCountRequest(videoId=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
}
