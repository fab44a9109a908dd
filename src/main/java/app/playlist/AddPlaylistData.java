/*
 * Holds the data part of the reply to adding a playlist, which Gson fills from the JSON key
 * playlist_id; equality and hash depend on that id alone.
 */
package app.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AddPlaylistData {

    @SerializedName(value = "playlist_id")
    private String playlistId;

    public final String getPlaylistId() {
        return playlistId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddPlaylistData)) {
            return false;
        }
        AddPlaylistData that = (AddPlaylistData) other;
        // Objects.equals treats two null ids as equal.
        if ((!Objects.equals(playlistId, that.playlistId))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return playlistId.hashCode();
    }

    @Override
    public String toString() {
        return "AddPlaylistData(id=" + playlistId + ')';
    }
}
