/*
 * Names a playlist and the video to take out of it, as an immutable value that Gson writes under
 * playlist_id and video_id. Equality, hashing and the text form also cover the list field,
 * guarding it against null.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class DeleteVideoFromPlaylistRequest {
    @SerializedName("playlist_id")
    private final String playlistId;
    @SerializedName("video_ids")
    private final List<String> videoIds;
    /**
     * May be null, either because null was passed or because the mask cleared it. With Gson's
     * default settings, a null field is omitted from the JSON.
     */
    @SerializedName("video_id")
    private final String videoId;
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteVideoFromPlaylistRequest)) {
            return false;
        }
        final DeleteVideoFromPlaylistRequest deleteVideoFromPlaylistRequest = (DeleteVideoFromPlaylistRequest) other;
        return Intrinsics.areEqual(this.playlistId, deleteVideoFromPlaylistRequest.playlistId) && Intrinsics.areEqual(this.videoIds, deleteVideoFromPlaylistRequest.videoIds) && Intrinsics.areEqual(this.videoId, deleteVideoFromPlaylistRequest.videoId);
    }
    /**
     * A null list or null video id each contribute 0. The playlist id is hashed directly because
     * the constructor refuses null for it.
     */
    public final int hashCode() {
        final String playlistId = this.playlistId;
        final int playlistIdHash = playlistId.hashCode();
        final List<String> videoIds = this.videoIds;
        final int videoIdsHash = videoIds == null ? 0 : videoIds.hashCode();
        final String videoId = this.videoId;
        return (playlistIdHash * 31 + videoIdsHash) * 31 + (videoId == null ? 0 : videoId.hashCode());
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeleteVideoFromPlaylistRequest(playlistId=");
        sb.append(this.playlistId);
        sb.append(", videoIds=");
        sb.append(this.videoIds);
        sb.append(", videoId=");
        sb.append(this.videoId);
        sb.append(')');
        return sb.toString();
    }
    // The video id list is not sent; bit 0x4 of the mask also drops the single video id.
    public DeleteVideoFromPlaylistRequest(final String playlistId, final List videoIds, String videoId, final int defaults) {
        // Only the playlist id is checked for null, and the check runs before the mask is read, so
        // a null id fails whatever the bits are. Mask bits other than 0x4 have no effect here.
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        if ((defaults & 0x4) != 0x0) {
            videoId = null;
        }
        this.playlistId = playlistId;
        this.videoIds = null;
        this.videoId = videoId;
    }
}
