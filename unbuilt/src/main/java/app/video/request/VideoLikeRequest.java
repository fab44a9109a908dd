package app.video.request;

import mk.h_2;

import zd.b_2;

/**
 * Like flag for a video. The check label and toString use "video_id" rather than the field name.
 */
public final class VideoLikeRequest {
    @b_2("is_like")
    private final boolean isLike;
    @b_2("video_id")
    private final String videoId;
    public VideoLikeRequest(final boolean isLike, final String videoId) {
        h_2.f(videoId, "video_id");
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
        return this.isLike == videoLikeRequest.isLike && h_2.a(this.videoId, videoLikeRequest.videoId);
    }
    /**
     * The flag term comes first here. For example, true with an id hashing to 4 gives 31+4 = 35.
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
