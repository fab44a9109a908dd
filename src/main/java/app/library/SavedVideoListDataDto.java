/*
 * Holds one saved-video page as Gson reads it from the JSON keys "list" and "start_key", with
 * items still in wire form. toSavedVideoListData maps each VideoItemDto through toVideoItem and
 * returns a SavedVideoListData for the app. Before Gson fills the fields, they hold an empty list
 * and an empty key.
 */
package app.library;


import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.VideoItemDto;
import app.model.VideoItem;

import unnamed.StringConcatUtils;

public final class SavedVideoListDataDto {

    @SerializedName("list")
    private final List<VideoItemDto> list;

    @SerializedName("start_key")
    private final String startKey;

    public SavedVideoListDataDto() {
        // Provides an empty list and "" so that a page with neither key still maps to an empty
        // SavedVideoListData.
        EmptyList emptyList = EmptyList.INSTANCE;
        Intrinsics.checkNotNullParameter(emptyList, "list");
        this.list = emptyList;
        this.startKey = "";
    }

    public final SavedVideoListData toSavedVideoListData() {
        List<VideoItemDto> list = this.list;
        // A new ArrayList is filled here, so the returned page does not share this object's list.
        ArrayList<VideoItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        // Maps items one by one in order: three DTOs give three VideoItems in the same positions.
        for (VideoItemDto videoItemDto : list) {
            arrayList.add(videoItemDto.toVideoItem());
        }
        // Passes startKey through unchanged. The SavedVideoListData constructor throws if it is
        // null.
        return new SavedVideoListData(arrayList, this.startKey);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SavedVideoListDataDto)) {
            return false;
        }
        SavedVideoListDataDto dto = (SavedVideoListDataDto) obj;
        if (!Intrinsics.areEqual(this.list, dto.list)) return false;
        if (!Intrinsics.areEqual(this.startKey, dto.startKey)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds list then startKey with factor 31, matching the field order that equals uses.
        return this.startKey.hashCode() + (this.list.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("SavedVideoListDataDto(list=");
        sb.append(this.list);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
