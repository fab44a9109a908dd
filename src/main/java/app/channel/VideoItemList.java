/*
 * Immutable pair of mapped VideoItem objects and the paging start key that goes with them.
 * ChannelGetVideosDataDto.toVideoItemList builds it. The constructor checks that both values are
 * non-null, and the no-arg constructor gives an empty list and "".
 */
package app.channel;


import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;


public final class VideoItemList {
    public VideoItemList() {
        this(EmptyList.INSTANCE, "");
    }

    /**
     * Either argument being null throws from checkNotNullParameter. The list is stored as the
     * reference passed in.
     */
    public VideoItemList(List<VideoItem> list, String startKey) {
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        this.list = list;
        this.startKey = startKey;
    }

    public final List<VideoItem> list;

    public final String startKey;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoItemList)) return false;
        VideoItemList videoItemList = (VideoItemList) o;
        if (!Intrinsics.areEqual(list, videoItemList.list)) return false;
        if (!Intrinsics.areEqual(startKey, videoItemList.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are guaranteed non-null, so the hash is 31 * list hash + startKey hash with
        // no null checks.
        int result = list.hashCode();
        result = 31 * result + startKey.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("VideoItemList(list=").append(list).append(", startKey=");
        return sb.append(startKey).append(')').toString();
    }
}
