/*
 * Gson envelope for the video-upload token call: a VodTokenDto payload and a ResultDto status,
 * with value equality over both.
 */
package api.dto;

import app.channel.status.ResultDto;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetVodTokenResponse {

    @SerializedName("data")
    private VodTokenDto data;
    @SerializedName("result")
    private ResultDto result;

    // Getter methods
    public VodTokenDto getData() {
        return data;
    }

    public ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof GetVodTokenResponse)) {
            return false;
        } else {
            GetVodTokenResponse other = (GetVodTokenResponse) o;
            // Both fields use null-safe equality, so two responses with null data and equal
            // results are equal.
            if (!Intrinsics.areEqual(this.data, other.data)) {
                return false;
            } else if (!Intrinsics.areEqual(this.result, other.result)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // A null data contributes 0, while result must be non-null. For example, data hashing to 2
        // gives 2 * 31 + result.hashCode() = 62 + result.hashCode().
        int result = this.data == null ? 0 : this.data.hashCode();
        result = result * 31 + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("GetVodTokenResponse(data=").append(this.data).append(", result=").append(this.result).append(')').toString();
    }
}
