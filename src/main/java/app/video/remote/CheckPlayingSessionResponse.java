/*
 * Response of the session check. It holds a CheckPlayingSessionResponseData payload under data and
 * a ResultDto under result. The fields are not final and have no constructor here, so Gson fills
 * them, and either stays null when its key is missing.
 */
package app.video.remote;

import app.channel.status.ResultDto;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class CheckPlayingSessionResponse
{

	@SerializedName("data")
    private CheckPlayingSessionResponseData data;

	@SerializedName("result")
    private ResultDto result;

    /**
     * Returns data as it is, which may be null.
     */
    public final CheckPlayingSessionResponseData component1() {
        return this.data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckPlayingSessionResponse)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, ((CheckPlayingSessionResponse) obj).data)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.result, ((CheckPlayingSessionResponse) obj).result)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Computes data's hash times 31 plus result's hash, written with result first; a null part
        // adds 0.
        return (this.result == null ? 0 : this.result.hashCode()) + ((this.data == null ? 0 : this.data.hashCode()) * 31);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("CheckPlayingSessionResponse(data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", result=");
        stringBuilder.append(this.result);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
