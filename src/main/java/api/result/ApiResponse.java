/*
 * Maps a JSON reply with Gson into a ResultDto under "result" and a raw JsonElement under "data",
 * and gives value equality, hashing and a readable string over both fields; only the result has a
 * getter.
 */
package api.result;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

public final class ApiResponse {

    @SerializedName("result") private ResultDto result;
    @SerializedName("data") private JsonElement data;

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ApiResponse)) return false;
        ApiResponse other = (ApiResponse) object;

        return Intrinsics.areEqual(this.result, other.result) &&
            Intrinsics.areEqual(this.data, other.data);
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with a multiplier of 31, and a null data adds 0, so a result
        // hash of 7 gives 217.
        return this.result.hashCode() * 31 +
            (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public String toString() {
        return new StringBuilder("Response(result=").append(this.result).append(", data=").append(this.data)
                .append(')').toString();
    }
}
