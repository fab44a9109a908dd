/*
 * Gson envelope for the profile call that pairs a UserProfileData payload with a ResultDto status
 * and compares instances on both fields.
 */
package api.dto;

import app.channel.status.ResultDto;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetProfileResponse {

    @SerializedName("data")
    private UserProfileData data;
    @SerializedName("result")
    private ResultDto result;

    // Getter methods
    public UserProfileData getData() {
        return data;
    }

    public ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof GetProfileResponse)) {
            return false;
        } else {
            GetProfileResponse other = (GetProfileResponse) o;
            // Null-safe comparison of the payload before the status. A mismatch in either returns
            // false.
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
        // Unlike equals, hashing dereferences both fields, so data and result must each be
        // non-null. The hash is data.hashCode() * 31 + result.hashCode().
        int result = this.data.hashCode();
        result = result * 31 + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("GetProfileResponse(data=").append(this.data).append(", result=").append(this.result).append(')').toString();
    }
}
