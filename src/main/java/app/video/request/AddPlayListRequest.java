/*
 * Holds the name for a new playlist as an immutable value that Gson writes under playlist_name.
 * Equality and hashing depend only on that name.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class AddPlayListRequest {
    @SerializedName("playlist_name")
    private final String playlistName;
    /**
     * Rejects a null name. The text form labels the field as name rather than by its JSON key.
     */
    public AddPlayListRequest(final String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.playlistName = name;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddPlayListRequest)) {
            return false;
        }
        final AddPlayListRequest addPlayListRequest = (AddPlayListRequest) other;
        return Intrinsics.areEqual(this.playlistName, addPlayListRequest.playlistName);
    }
    public final int hashCode() {
        return this.playlistName.hashCode();
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AddPlayListRequest(name=");
        sb.append(this.playlistName);
        sb.append(')');
        return sb.toString();
    }
}
