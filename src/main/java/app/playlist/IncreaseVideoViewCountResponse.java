/*
 * Models the reply to raising a video's view count, which carries only a ResultDto under the JSON
 * key result; equality and hash follow that one field.
 */
package app.playlist;

import app.channel.status.ResultDto;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class IncreaseVideoViewCountResponse {
    @SerializedName(value = "result")
    private ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof IncreaseVideoViewCountResponse)) {
            return false;
        } else {
            var that = (IncreaseVideoViewCountResponse)other;
            // Objects.equals lets two replies with null results compare equal.
            return Objects.equals(this.result, that.result);
        }
    }

    public int hashCode() {
        return this.result.hashCode();
    }

    public String toString() {
        return "IncreaseVideoViewCountResponse(result=" + this.result + ')';
    }
}
