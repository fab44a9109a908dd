/*
 * Describes new contents for an existing playlist: its id, the video ids, and optionally a new
 * name and sort order. Gson writes these under playlist_id, video_ids, playlist_name and sort_by.
 * The id and list are required, while the name and sort order may be null. equals and hashCode
 * compare the list by the List contract, so element order counts.
 */
package app.video.request;

import app.playlist.SortBy;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class SetPlaylistRequest {
    @SerializedName("playlist_id")
    private final String playlistId;
    /**
     * Stores the reference that was passed in. Later changes to the caller's list therefore show
     * up in this request and in its hash.
     */
    @SerializedName("video_ids")
    private final List<String> videoIds;
    @SerializedName("playlist_name")
    private final String playlistName;
    @SerializedName("sort_by")
    private final SortBy sortBy;
    /**
     * Only playlistId and videoIds are checked for null, and an empty list passes.
     */
    public SetPlaylistRequest(final String playlistId, final List<String> videoIds, final String playlistName, final SortBy sortBy) {
        Intrinsics.checkNotNullParameter(playlistId, "playlistId");
        Intrinsics.checkNotNullParameter(videoIds, "videoIds");
        this.playlistId = playlistId;
        this.videoIds = videoIds;
        this.playlistName = playlistName;
        this.sortBy = sortBy;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetPlaylistRequest)) {
            return false;
        }
        final SetPlaylistRequest setPlaylistRequest = (SetPlaylistRequest) other;
        return Intrinsics.areEqual(this.playlistId, setPlaylistRequest.playlistId) && Intrinsics.areEqual(this.videoIds, setPlaylistRequest.videoIds) && Intrinsics.areEqual(this.playlistName, setPlaylistRequest.playlistName) && Intrinsics.areEqual(this.sortBy, setPlaylistRequest.sortBy);
    }
    /**
     * A null name or sort order adds 0. The list's hash comes from List.hashCode, so two lists
     * with the same elements in the same order hash alike.
     */
    public final int hashCode() {
        final int playlistIdHash = this.playlistId.hashCode();
        final int videoIdsHash = this.videoIds.hashCode();
        final String playlistName = this.playlistName;
        final int nullHash = 0;
        int playlistNameHash;
        if (playlistName == null) {
            playlistNameHash = 0;
        }
        else {
            playlistNameHash = playlistName.hashCode();
        }
        final SortBy sortBy = this.sortBy;
        int sortByHash = nullHash;
        if (sortBy != null) {
            sortByHash = sortBy.hashCode();
        }
        return ((playlistIdHash * 31 + videoIdsHash) * 31 + playlistNameHash) * 31 + sortByHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("SetPlaylistRequest(playlistId=");
        sb.append(this.playlistId);
        sb.append(", videoIds=");
        sb.append(this.videoIds);
        sb.append(", name=");
        sb.append(this.playlistName);
        sb.append(", sortBy=");
        sb.append(this.sortBy);
        sb.append(')');
        return sb.toString();
    }
}
