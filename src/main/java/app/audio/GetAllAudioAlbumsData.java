/*
 * Holds the data part of the paged album-list reply: the albums, a start_key for the next request
 * and a count. The fields are final and start as null, but Gson writes them reflectively while
 * parsing, so only parsed instances hold values. equals and hashCode cover all three fields,
 * including count, which has no getter.
 */
package app.audio;

import app.model.AudioAlbumItem;
import unnamed.StringConcatUtils;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class GetAllAudioAlbumsData {
    @SerializedName("count")
    private final Integer count = null;
    @SerializedName("list")
    private final List<AudioAlbumItem> list = null;
    @SerializedName("start_key")
    private final String startKey = null;

    public final List<AudioAlbumItem> getList() {
        return list;
    }

    public final String getStartKey() {
        return startKey;
    }

    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof GetAllAudioAlbumsData))
            return false;

        GetAllAudioAlbumsData target = (GetAllAudioAlbumsData) o;
        // Intrinsics.areEqual counts two nulls as equal and otherwise calls equals, so payloads
        // missing the same fields still match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(list, target.list))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(startKey, target.startKey))
            return false;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(count, target.count))
            return false;

        return true;
    }

    public int hashCode() {
        int i = 0;
        // Folds list, startKey and count with multiplier 31, nulls as 0: hashes 1, 2, 3 give
        // (1*31+2)*31+3 = 1026.
        int j = (list == null ? 0 : list.hashCode()) * 31;
        String str = startKey;
        i = (j + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = count;
        i += num == null ? 0 : num.hashCode();
        return i;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("GetAllAudioAlbumsData(list=").append(list)
                .append(", startKey=").append(startKey).append(", count=").append(count).append(')');
        return sb.toString();
    }

}
