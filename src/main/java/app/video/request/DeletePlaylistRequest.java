/*
 * Wraps the id of a playlist to delete as an immutable value that Gson writes under playlist_id.
 * Equality, hashing and the text form all depend on that id.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class DeletePlaylistRequest {
    @SerializedName("playlist_id")
    private final String playlistId;
    /**
     * The parameter is named id, while the field and JSON key use playlist_id. A null id is
     * rejected.
     */
    public DeletePlaylistRequest(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.playlistId = id;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeletePlaylistRequest)) {
            return false;
        }
        final DeletePlaylistRequest deletePlaylistRequest = (DeletePlaylistRequest) other;
        return Intrinsics.areEqual(this.playlistId, deletePlaylistRequest.playlistId);
    }
    public final int hashCode() {
        return this.playlistId.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DeletePlaylistRequest(id=");
        sb.append(this.playlistId);
        sb.append(')');
        return sb.toString();
    }
}
