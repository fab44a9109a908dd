/*
 * Gson envelope for the app-version call: an AppVersionsDto payload plus a ResultDto status, with
 * equals and hashCode over both.
 */
package api.dto;

import app.channel.status.ResultDto;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetAppVersionResponse {

    @SerializedName("data")
    private AppVersionsDto data;
    @SerializedName("result")
    private ResultDto result;

    // Getter methods
    public AppVersionsDto getData() {
        return data;
    }

    public ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof GetAppVersionResponse)) {
            return false;
        } else {
            GetAppVersionResponse other = (GetAppVersionResponse) o;
            // Compares data first, then result, and each comparison is null-safe.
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
        // A null data adds 0, but result is dereferenced and must be set. With data null the hash
        // is just result.hashCode().
        int result = this.data == null ? 0 : this.data.hashCode();
        result = result * 31 + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("GetAppVersionResponse(data=").append(this.data).append(", result=").append(this.result).append(')').toString();
    }
}
