/*
 * Wraps the JSON reply for a playlist list, with a ResultDto under result and a
 * GetPlaylistListData page under data, both filled by Gson. The page supplies the playlists and
 * the start key.
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GetPlaylistListResponse {
    @SerializedName(value = "result")
    private ResultDto result;
    @SerializedName(value = "data")
    private GetPlaylistListData data;

    public final GetPlaylistListData getData() {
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
        if (!(other instanceof GetPlaylistListResponse)) {
            return false;
        }
        GetPlaylistListResponse that = (GetPlaylistListResponse) other;
        if ((!Objects.equals(result, that.result) ) ||
                (!Objects.equals(data, that.data) ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null data part adds 0, so a reply that has only a result hashes as 31 * hash(result).
        return 31 * result.hashCode() + (data == null ? 0 : data.hashCode());
    }

    @Override
    public String toString() {
        return "GetPlaylistListResponse(result=" + result + ", data=" + data + ')';
    }
}
