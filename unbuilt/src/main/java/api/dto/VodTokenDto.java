package api.dto;

import format.TextFormatter;

import hashing.HashHelper;

import jvm.Intrinsics;

import unnamed.StringConcatUtils;

import json.JsonKey;

/**
 * Maps token, uploadUrl and sizes. sizes has no getter but still counts in equals and hashCode.
 */
public final class VodTokenDto {

    @JsonKey("token")
    private String token;
    @JsonKey("uploadUrl")
    private String uploadUrl;
    @JsonKey("sizes")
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
        // token and sizes must be non-null here, although equals accepts nulls. uploadUrl goes
        // through HashHelper.combine.
        int result = this.token.hashCode() * 31;
        int combined = HashHelper.combine(uploadUrl, result, 31);
        return this.sizes.hashCode() + combined;
    }

    @Override
    public String toString() {
        return TextFormatter.appendAndClose(StringConcatUtils.newStringBuilder("VodTokenDto(token=").append(this.token).append(", uploadUrl=").append(this.uploadUrl).append(", sizes="), this.sizes, ')');
    }
}
