/*
 * Holds one page of saved videos in app form: converted VideoItem objects plus the start key of
 * the next page. Instances come from SavedVideoListDataDto.toSavedVideoListData or the empty
 * constructor. Both fields are public and final.
 */
package app.library;


import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;

import unnamed.StringConcatUtils;

public final class SavedVideoListData {

    public final List<VideoItem> list;
    public final String startKey;

    public SavedVideoListData() {
        // Builds an empty page whose list is the shared EmptyList and whose key is "".
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
        this.startKey = "";
    }

    public SavedVideoListData(List<VideoItem> list, String startKey) {
        // checkNotNullParameter throws if either argument is null, so both fields are non-null
        // after construction.
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        this.list = list;
        this.startKey = startKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SavedVideoListData)) {
            return false;
        }
        SavedVideoListData data = (SavedVideoListData) obj;
        if (!Intrinsics.areEqual(this.list, data.list)) return false;
        if (!Intrinsics.areEqual(this.startKey, data.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Safe to call hashCode directly on both fields because every constructor leaves them
        // non-null. For example, key hash 3 and list hash 2 give 2*31 + 3 = 65.
        return this.startKey.hashCode() + (this.list.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("SavedVideoListData(list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
