/*
 * Gson-decoded page of channel videos: a list of VideoItemDto and a paging start_key. No
 * constructor or setter assigns these fields. toVideoItemList converts each item through
 * toVideoItem, keeping list order, and wraps the result with the key in a VideoItemList.
 */
package app.channel;


import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.VideoItemDto;

import com.google.gson.annotations.SerializedName;

import app.model.VideoItem;


public final class ChannelGetVideosDataDto {
    public final List<VideoItemDto> getList() {
        return list;
    }

    public final String getStartKey() {
        return startKey;
    }

    @SerializedName("list")
    private List<VideoItemDto> list;
    @SerializedName("start_key")
    private String startKey;

    /**
     * list must be non-null here, because the for-each loop dereferences it. An empty list gives
     * an empty VideoItemList that still carries the key.
     */
    public final VideoItemList toVideoItemList() {
        List<VideoItem> videoItemList = new ArrayList<VideoItem>();
        {
            for(VideoItemDto videoItem : list)
            {
                videoItemList.add(videoItem.toVideoItem());
            }
            // VideoItemList rejects a null startKey, so a missing start_key becomes "".
            return new VideoItemList(videoItemList, startKey == null ? "" : startKey);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelGetVideosDataDto)) return false;
        ChannelGetVideosDataDto channelGetVideosDataDto = (ChannelGetVideosDataDto) o;
        if (!Intrinsics.areEqual(list, channelGetVideosDataDto.list)) return false;
        if (!Intrinsics.areEqual(startKey, channelGetVideosDataDto.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this dereferences list, so list must be non-null; a null startKey hashes as 0.
        int i = list.hashCode() * 31;
        i += startKey == null ? 0 : startKey.hashCode();
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChannelGetVideosDataDto(list=").append(list).append(", startKey=");
        return sb.append(startKey).append(')').toString();
    }
}
