/*
 * Wraps the JSON reply for one featured playlist, with a ResultDto under result and a
 * FeaturedPlaylistDetailDto under data, both filled by Gson. The data part can be turned into the
 * package's other playlist shapes through its toPlaylistDetailDto and toPlaylistDto methods.
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class GetFeaturedPlaylistDetailResponse {

    @SerializedName(value = "result")
    private ResultDto result;

    @SerializedName(value = "data")
    private FeaturedPlaylistDetailDto data;

    public final FeaturedPlaylistDetailDto getData() {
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
        if (!(other instanceof GetFeaturedPlaylistDetailResponse)) {
            return false;
        }
        GetFeaturedPlaylistDetailResponse that = (GetFeaturedPlaylistDetailResponse) other;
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
        // The hash is 31 * hash(result) + hash(data), the same combination the other two-field
        // responses in this package use.
        return 31 * result.hashCode() + data.hashCode();
    }

    @Override
    public String toString() {
        return "GetFeaturedPlaylistDetailResponse(result=" + result + ", data=" + data + ')';
    }
}
