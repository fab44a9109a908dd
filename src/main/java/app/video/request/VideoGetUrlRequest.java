/*
 * Carries a video id, a language, an optional vid and an integer no_360 value, which Gson writes
 * under video_id, lan, vid and no_360. The video id and language are required.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoGetUrlRequest {
    @SerializedName("video_id")
    private final String videoId;
    @SerializedName("lan")
    private final String lan;
    /**
     * Nullable and stored without a check.
     */
    @SerializedName("vid")
    private final String vid;
    /**
     * A plain int, so any value is stored and sent with no range check.
     */
    @SerializedName("no_360")
    private final int no360;
    public VideoGetUrlRequest(final String videoId, final String lan, final String vid, final int no360) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.videoId = videoId;
        this.lan = lan;
        this.vid = vid;
        this.no360 = no360;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoGetUrlRequest)) {
            return false;
        }
        final VideoGetUrlRequest videoGetUrlRequest = (VideoGetUrlRequest) other;
        return Intrinsics.areEqual(this.videoId, videoGetUrlRequest.videoId) && Intrinsics.areEqual(this.lan, videoGetUrlRequest.lan) && Intrinsics.areEqual(this.vid, videoGetUrlRequest.vid) && this.no360 == videoGetUrlRequest.no360;
    }
    /**
     * A null vid counts as 0, and no360 is added raw as the last term.
     */
    public final int hashCode() {
        final int videoIdHash = this.videoId.hashCode();
        final int lanHash = this.lan.hashCode();
        final String vid = this.vid;
        int vidHash;
        if (vid == null) {
            vidHash = 0;
        }
        else {
            vidHash = vid.hashCode();
        }
        return ((videoIdHash * 31 + lanHash) * 31 + vidHash) * 31 + this.no360;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoGetUrlRequest(videoId=");
        sb.append(this.videoId);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(", vid=");
        sb.append(this.vid);
        sb.append(", no360=");
        sb.append(this.no360);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Uses an empty video id and language, no vid, and a no360 of 0. The empty strings pass the
     * non-null checks.
     */
    public VideoGetUrlRequest() {
        this("", "", null, 0);
    }
}
