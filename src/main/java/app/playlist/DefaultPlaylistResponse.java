/*
 * Models a playlist reply that carries only a ResultDto under the JSON key result and has no data
 * part; equality, hash and text form all follow that one field.
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class DefaultPlaylistResponse {

    @SerializedName(value = "result")
    private ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultPlaylistResponse)) {
            return false;
        }
        DefaultPlaylistResponse that = (DefaultPlaylistResponse) other;
        // Two replies are equal exactly when their results are equal, and null matches null.
        if ((!Objects.equals(result , that.result) ) ) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "DefaultPlaylistResponse(result=" + result + ')';
    }
}
