/*
 * Wraps the JSON reply for one playlist's details, with a ResultDto under result and a
 * PlaylistDetailDto under data that holds the video items and a start key.
 * getData().toPlaylistDto() turns the data into the PlaylistDto form.
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GetPlaylistDetailResponse {

    @SerializedName(value = "result")
    private ResultDto result;

    @SerializedName(value = "data")
    private PlaylistDetailDto data;

    public final PlaylistDetailDto getData() {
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
        if (!(other instanceof GetPlaylistDetailResponse)) {
            return false;
        }
        GetPlaylistDetailResponse that = (GetPlaylistDetailResponse) other;
        if (!Objects.equals(result, that.result) ) {
            return false;
        }
        if (!Objects.equals(data, that.data) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31 * hash(result) + hash(data), using the same fields that
        // equals compares.
        return 31 * result.hashCode() + data.hashCode();
    }

    @Override
    public String toString() {
        return "GetPlaylistDetailResponse(result=" + result + ", data=" + data + ')';
    }
}
