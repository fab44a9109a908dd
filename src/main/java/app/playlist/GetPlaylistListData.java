/*
 * Holds one page of a playlist list reply: the PlaylistDto entries, a count and a start key, which
 * Gson reads from the keys playlists, count and start_key. Only the list and the start key have
 * getters, but count takes part in equality, hash and text form.
 */
package app.playlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class GetPlaylistListData {

    @SerializedName(value = "playlists")
    private List<PlaylistDto> playlists;

    @SerializedName(value = "count")
    private int count;

    @SerializedName(value = "start_key")
    private String startKey;

    public final List<PlaylistDto> getPlaylists() {
        return playlists;
    }

    public final String getStartKey() {
        return startKey;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPlaylistListData)) {
            return false;
        }
        GetPlaylistListData that = (GetPlaylistListData) other;
        if ((!Objects.equals(playlists, that.playlists) ) ||
                (count != that.count) ||
                (!Objects.equals(startKey, that.startKey) ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the hashes in field order, with a null startKey adding 0. For example, an empty
        // list, count 2 and no key give (31 * 1 + 2) * 31 = 1023.
        return (31 * playlists.hashCode() + count) * 31 + (startKey == null ? 0 : startKey.hashCode()) ;
    }

    @Override
    public String toString() {
        return "GetPlaylistListData(list=" + playlists + ", count=" + count + ", startKey=" + startKey + ')';
    }
}
