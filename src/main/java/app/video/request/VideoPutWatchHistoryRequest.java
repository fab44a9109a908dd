/*
 * Records a playback position in seconds for a video, along with the language and the
 * inc_watch_count flag. The value is immutable, and Gson writes it under video_id, position_sec,
 * lan and inc_watch_count. The video id and language are required.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoPutWatchHistoryRequest {
    @SerializedName("video_id")
    private final String videoId;
    /**
     * A float that the constructor stores with no range or sign check.
     */
    @SerializedName("position_sec")
    private final float positionSec;
    @SerializedName("lan")
    private final String lan;
    @SerializedName("inc_watch_count")
    private final boolean includeWatchCount;
    public VideoPutWatchHistoryRequest(final String videoId, final float positionSec, final String lan, final boolean includeWatchCount) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.videoId = videoId;
        this.positionSec = positionSec;
        this.lan = lan;
        this.includeWatchCount = includeWatchCount;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoPutWatchHistoryRequest)) {
            return false;
        }
        final VideoPutWatchHistoryRequest videoPutWatchHistoryRequest = (VideoPutWatchHistoryRequest) other;
        // Boxing the positions into Float objects makes the comparison follow Float.equals. Under
        // that rule NaN equals NaN and 0.0f differs from -0.0f, which matches the bit-based hash
        // below.
        return Intrinsics.areEqual(this.videoId, videoPutWatchHistoryRequest.videoId) && Intrinsics.areEqual(Float.valueOf(this.positionSec), Float.valueOf(videoPutWatchHistoryRequest.positionSec)) && Intrinsics.areEqual(this.lan, videoPutWatchHistoryRequest.lan) && this.includeWatchCount == videoPutWatchHistoryRequest.includeWatchCount;
    }
    /**
     * Uses Float.floatToIntBits for the position, so equal floats share a hash. For example, 1.0f
     * contributes 0x3F800000, and the flag adds 1 when it is true.
     */
    public final int hashCode() {
        final int videoIdHash = this.videoId.hashCode();
        final int positionHash = Float.floatToIntBits(this.positionSec);
        final int lanHash = this.lan.hashCode();
        int watchCountHash = 1;
        final int videoIdPart = videoIdHash;
        final int positionPart = positionHash;
        final int lanPart = lanHash;
        final int includeWatchCount = this.includeWatchCount ? 1 : 0;
        if (includeWatchCount == 0) {
            watchCountHash = includeWatchCount;
        }
        return ((videoIdPart * 31 + positionPart) * 31 + lanPart) * 31 + watchCountHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoPutWatchHistoryRequest(videoId=");
        sb.append(this.videoId);
        sb.append(", positionSec=");
        sb.append(this.positionSec);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(", includeWatchCount=");
        sb.append(this.includeWatchCount);
        sb.append(')');
        return sb.toString();
    }
    /**
     * Uses an empty video id and language, a position of 0.0, and includeWatchCount set to true.
     */
    public VideoPutWatchHistoryRequest() {
        this("", 0.0f, "", true);
    }
}
