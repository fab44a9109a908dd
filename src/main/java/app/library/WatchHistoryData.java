/*
 * Holds one watch-history page in app form: VideoTimestamp entries plus the key for the next page.
 * WatchHistoryDataDto.toWatchHistoryData builds it and always supplies a non-null key.
 */
package app.library;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoTimestamp;

import unnamed.StringConcatUtils;

public final class WatchHistoryData {

    public final List<VideoTimestamp> list;
    public final String startKey;

    public WatchHistoryData(List<VideoTimestamp> list, String startKey) {
        // Stores both values as given, with no null checks.
        this.list = list;
        this.startKey = startKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WatchHistoryData)) {
            return false;
        }
        WatchHistoryData data = (WatchHistoryData) obj;
        if (!Intrinsics.areEqual(this.list, data.list)) return false;
        if (!Intrinsics.areEqual(this.startKey, data.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so it depends on both fields being non-null. For
        // example, key hash 4 and list hash 1 give 1*31 + 4 = 35.
        return this.startKey.hashCode() + (this.list.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("WatchHistoryData(list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
