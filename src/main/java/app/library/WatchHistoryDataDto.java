/*
 * Holds one watch-history page as Gson reads it from "list" and "start_key", with entries as
 * VideoTimestampDto. toWatchHistoryData maps each entry through toVideoTimestamp and replaces a
 * null key with "". getWatchHistory does the same mapping under another name. Unlike the sibling
 * page DTOs, startKey starts as null, so null is handled in the mapping, in hashCode and in
 * equals.
 */
package app.library;


import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoTimestamp;

import unnamed.StringConcatUtils;

public final class WatchHistoryDataDto {

    @SerializedName("list")
    private final List<VideoTimestampDto> list;

    @SerializedName("start_key")
    private final String startKey;

    public WatchHistoryDataDto() {
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
        // The key stays null when the reply has no "start_key", or when the key is JSON null.
        this.startKey = null;
    }

    public final WatchHistoryData toWatchHistoryData() {
        List<VideoTimestampDto> list = this.list;
        // Sizes the new list to the entry count, keeping order: two entries give two
        // VideoTimestamps in the same positions.
        ArrayList<VideoTimestamp> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (VideoTimestampDto videoTimestampDto : list) {
            arrayList.add(videoTimestampDto.toVideoTimestamp());
        }
        String str = this.startKey;
        String str2 = str;
        // A null key becomes "", so WatchHistoryData always receives a non-null startKey.
        if (str == null) {
            str2 = "";
        }
        return new WatchHistoryData(arrayList, str2);
    }

    /**
     * The page as the app reads it, mapped by toWatchHistoryData.
     */
    public final WatchHistoryData getWatchHistory() {
        // Builds a new WatchHistoryData on every call. Repeated calls return equal objects that
        // are not the same object.
        return toWatchHistoryData();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WatchHistoryDataDto)) {
            return false;
        }
        WatchHistoryDataDto dto = (WatchHistoryDataDto) obj;
        if (!Intrinsics.areEqual(this.list, dto.list)) return false;
        if (!Intrinsics.areEqual(this.startKey, dto.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = this.list.hashCode() * 31;
        String str = this.startKey;
        // A null key contributes 0. An empty page with no key therefore hashes to EmptyList's hash
        // times 31.
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("WatchHistoryDataDto(list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
