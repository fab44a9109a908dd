/*
 * Asks for one video's details in a given language, as an immutable value that Gson writes under
 * lan and video_id. Equality and hashing use both fields.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoGetDetailsRequest {
    @SerializedName("lan")
    private final String lan;
    @SerializedName("video_id")
    private final String videoId;
    /**
     * Both arguments must be non-null, which lets hashCode call each field's hashCode without a
     * guard.
     */
    public VideoGetDetailsRequest(final String lan, final String videoId) {
        Intrinsics.checkNotNullParameter(lan, "lan");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.lan = lan;
        this.videoId = videoId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoGetDetailsRequest)) {
            return false;
        }
        final VideoGetDetailsRequest videoGetDetailsRequest = (VideoGetDetailsRequest) other;
        return Intrinsics.areEqual(this.lan, videoGetDetailsRequest.lan) && Intrinsics.areEqual(this.videoId, videoGetDetailsRequest.videoId);
    }
    /**
     * The language comes first, then the video id. For example, lan "a" and videoId "b" give 97 *
     * 31 + 98 = 3105.
     */
    public final int hashCode() {
        return this.lan.hashCode() * 31 + this.videoId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoGetDetailsRequest(lan=");
        sb.append(this.lan);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
}
