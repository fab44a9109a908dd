/*
 * Gson-bound payload of a videos-by-ids response whose list of DTOs is turned into the app's
 * VideoItemList. Equality, hash and text form all come from that one list.
 */
package app.playlist;

import app.channel.VideoItemList;
import app.channel.status.VideoItemDto;
import app.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VideoGetByIdsData {
    @SerializedName("list")
    private List<VideoItemDto> list;

    public final VideoItemList toDomain() {
        // Each DTO converts itself through toVideoItem and the input order is kept. The result is
        // wrapped with an empty string as VideoItemList's second argument.
        List<VideoItem> videoItemList = new ArrayList<>();
        for (VideoItemDto dto : list) {
            videoItemList.add(dto.toVideoItem());
        }
        return new VideoItemList(videoItemList, "");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoGetByIdsData)) return false;
        VideoGetByIdsData o = (VideoGetByIdsData) other;
        if (!Intrinsics.areEqual(list, o.list)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = list.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VideoGetByIdsDataDto(list=" + list + ')';
    }
}
