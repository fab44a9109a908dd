/*
 * Carries a like flag and a video id as an immutable value that Gson writes under is_like and
 * video_id. Equality and hashing use both fields.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class VideoLikeRequest {
    @SerializedName("is_like")
    private final boolean isLike;
    @SerializedName("video_id")
    private final String videoId;
    /**
     * A null video id is rejected and reported under the name video_id.
     */
    public VideoLikeRequest(final boolean isLike, final String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "video_id");
        this.isLike = isLike;
        this.videoId = videoId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoLikeRequest)) {
            return false;
        }
        final VideoLikeRequest videoLikeRequest = (VideoLikeRequest)other;
        return this.isLike == videoLikeRequest.isLike && Intrinsics.areEqual(this.videoId, videoLikeRequest.videoId);
    }
    /**
     * The flag comes first in this hash. For example, true with videoId "a" gives 1 * 31 + 97 =
     * 128, while false gives 97.
     */
    public final int hashCode() {
        final boolean isLike = this.isLike;
        int likeHash = 0;
        if (isLike) {
            likeHash = 1;
        }
        return likeHash * 31 + this.videoId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("VideoLikeRequest(isLike=");
        sb.append(this.isLike);
        sb.append(", video_id=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
}
