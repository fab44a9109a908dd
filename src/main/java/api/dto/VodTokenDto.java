/*
 * Gson model for a video-upload token response: a token, an upload URL and a sizes string. sizes
 * has no getter and is read only by equals, hashCode and toString.
 */
package api.dto;



import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class VodTokenDto {

    @SerializedName("token")
    private String token;
    @SerializedName("uploadUrl")
    private String uploadUrl;
    @SerializedName("sizes")
    private String sizes;

    // Getter methods
    public String getToken() {
        return token;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof VodTokenDto)) {
            return false;
        } else {
            VodTokenDto other = (VodTokenDto) o;
            // Fields are checked in declaration order with null-safe equality, and the first
            // mismatch returns false. Two tokens that differ only in sizes are therefore unequal.
            if (!Intrinsics.areEqual(this.token, other.token)) {
                return false;
            } else if (!Intrinsics.areEqual(this.uploadUrl, other.uploadUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sizes, other.sizes)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // token and sizes must be non-null here, although equals accepts nulls. uploadUrl is folded
        // in as (result + uploadUrl.hashCode()) * 31.
        int result = this.token.hashCode() * 31;
        int combined = (result + uploadUrl.hashCode()) * 31;
        return this.sizes.hashCode() + combined;
    }

    @Override
    public String toString() {
        // Prints every field, including the token string itself.
        return StringConcatUtils.newStringBuilder("VodTokenDto(token=").append(this.token).append(", uploadUrl=").append(this.uploadUrl).append(", sizes=").append(this.sizes).append(')').toString();
    }
}
