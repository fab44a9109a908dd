/*
 * Pairs a playlist id with a video id as an immutable value that Gson writes under playlist_id and
 * video_id. Equality and hashing use both ids.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AddVideoToPlaylistRequest {
    @SerializedName("playlist_id")
    private final String playlistId;
    @SerializedName("video_id")
    private final String videoId;
    /**
     * Both ids must be non-null, and the checks run before either field is assigned.
     */
    public AddVideoToPlaylistRequest(final String playlistId, final String videoId) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        this.playlistId = playlistId;
        this.videoId = videoId;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddVideoToPlaylistRequest)) {
            return false;
        }
        final AddVideoToPlaylistRequest addVideoToPlaylistRequest = (AddVideoToPlaylistRequest) other;
        return Intrinsics.areEqual(this.playlistId, addVideoToPlaylistRequest.playlistId) && Intrinsics.areEqual(this.videoId, addVideoToPlaylistRequest.videoId);
    }
    /**
     * The order of the ids matters to the hash. For example, ids "a" and "b" give 97 * 31 + 98 =
     * 3105, while "b" and "a" give 98 * 31 + 97 = 3135.
     */
    public final int hashCode() {
        return this.playlistId.hashCode() * 31 + this.videoId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AddVideoToPlaylistRequest(playlistId=");
        sb.append(this.playlistId);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
}
