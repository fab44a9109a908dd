/*
 * Wraps the JSON reply to adding a playlist, with a ResultDto under result and an AddPlaylistData
 * under data, both filled by Gson through the SerializedName keys. The new id is reached through
 * getData().getPlaylistId().
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AddPlaylistResponse {

    @SerializedName(value = "result")
    private ResultDto result;

    @SerializedName(value = "data")
    private AddPlaylistData data;

    public final AddPlaylistData getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddPlaylistResponse)) {
            return false;
        }
        AddPlaylistResponse that = (AddPlaylistResponse) other;
        if ((!Objects.equals(result, that.result) ) ||
                (!Objects.equals(data, that.data) ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * hash(result) + hash(data); Objects.hashCode gives 0 for
        // a null field, so a reply without data still hashes.
        return 31 * Objects.hashCode(result) + Objects.hashCode(data);
    }

    @Override
    public String toString() {
        return "AddPlaylistResponse(result=" + result + ", data=" + data + ')';
    }
}
