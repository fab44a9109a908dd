/*
 * Immutable Gson envelope for a file upload: an UploadFileData payload and a ResultDto status,
 * with only the payload exposed by a getter.
 */
package api.dto;

import app.channel.status.ResultDto;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class UploadFileResponse {

    @SerializedName("data")
    private final UploadFileData data;
    @SerializedName("result")
    private final ResultDto result;

    /**
     * Neither argument is checked here, but hashCode dereferences both, so a null passed in makes
     * hashing throw.
     */
    public UploadFileResponse(UploadFileData data, ResultDto result) {
        this.data = data;
        this.result = result;
    }

    public final UploadFileData getData() {
        return this.data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadFileResponse)) return false;
        UploadFileResponse other = (UploadFileResponse) o;
        if (!Intrinsics.areEqual(this.data, other.data)) return false;
        if (!Intrinsics.areEqual(this.result, other.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as data.hashCode() * 31 + result.hashCode().
        int result = this.data.hashCode();
        result = result * 31 + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return
                StringConcatUtils.newStringBuilder("UploadFileResponse(data=").append(this.data).append(", result=").append(this.result).append(')').toString();
    }
}
