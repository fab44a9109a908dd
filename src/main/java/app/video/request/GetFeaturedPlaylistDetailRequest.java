/*
 * Asks for the detail of a featured playlist in a given language, optionally tied to a video, as
 * an immutable value that Gson writes under id, lan and video_id. The playlist id and language are
 * required, and the video id may be null throughout.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GetFeaturedPlaylistDetailRequest {
    @SerializedName("id")
    private final String featuredId;
    @SerializedName("lan")
    private final String lan;
    @SerializedName("video_id")
    private final String videoId;
    /**
     * A null featuredId is reported under the name id, matching its JSON key. A null lan is also
     * rejected, while videoId is stored without a check.
     */
    public GetFeaturedPlaylistDetailRequest(final String featuredId, final String lan, final String videoId) {
        Intrinsics.checkNotNullParameter(featuredId, "id");
        Intrinsics.checkNotNullParameter(lan, "lan");
        this.featuredId = featuredId;
        this.lan = lan;
        this.videoId = videoId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetFeaturedPlaylistDetailRequest)) {
            return false;
        }
        final GetFeaturedPlaylistDetailRequest getFeaturedPlaylistDetailRequest = (GetFeaturedPlaylistDetailRequest)other;
        return Intrinsics.areEqual(this.featuredId, getFeaturedPlaylistDetailRequest.featuredId) && Intrinsics.areEqual(this.lan, getFeaturedPlaylistDetailRequest.lan) && Intrinsics.areEqual(this.videoId, getFeaturedPlaylistDetailRequest.videoId);
    }
    /**
     * A null videoId counts as 0 in the combination (featuredIdHash * 31 + lanHash) * 31 +
     * videoIdHash.
     */
    public final int hashCode() {
        final int featuredIdHash = this.featuredId.hashCode();
        final int lanHash = this.lan.hashCode();
        final String videoId = this.videoId;
        int videoIdHash;
        if (videoId == null) {
            videoIdHash = 0;
        }
        else {
            videoIdHash = videoId.hashCode();
        }
        return (featuredIdHash * 31 + lanHash) * 31 + videoIdHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GetFeaturedPlaylistDetailRequest(id=");
        sb.append(this.featuredId);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
}
