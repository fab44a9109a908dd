/*
 * Gson maps the album-detail reply onto this envelope, with the album under "data" and a ResultDto
 * status under "result", written reflectively into the private fields. equals, hashCode and
 * toString give value semantics over both fields.
 */
package app.audio;

import app.channel.status.ResultDto;
import app.model.AudioAlbumItem;
import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

public final class GetAlbumDetailResponse {
    @SerializedName("data")
    private AudioAlbumItem data;
    @SerializedName("result")
    private ResultDto result;

    public final AudioAlbumItem getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        // A null argument fails the instanceof test and returns false.
        if (!(o instanceof GetAlbumDetailResponse))
            return false;

        GetAlbumDetailResponse target = (GetAlbumDetailResponse) o;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(result, target.result))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(data, target.data))
            return false;

        return true;
    }

    public int hashCode() {
        // result is dereferenced with no null check, so it must be set before hashing; a null data
        // adds 0, e.g. a result hash of 2 gives 62.
        int i = result.hashCode() * 31;
        AudioAlbumItem value = this.data;
        i += value == null ? 0 : value.hashCode();
        return i;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetAlbumDetailResponse(result=").append(result)
                .append(", data=").append(data).append(')');
        return sb.toString();
    }

}
