/*
 * Gson-decoded search data: a total and a list of SearchLists. The constructor sets the final
 * fields to 0 and null, so decoded values arrive only through reflection. toSearchResultsData
 * takes the videos of the first SearchLists only, converts each through toVideoItem and pairs the
 * items with total in a SearchResultsData.
 */
package app.search3;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.VideoItemDto;

import com.google.gson.annotations.SerializedName;

import app.model.VideoItem;


public final class SearchResultsDataDto {
    public SearchResultsDataDto() {
        // Final fields must be assigned in the constructor; 0 and null are the values used when
        // nothing else sets them.
        total = 0;
        list = null;
    }

    @SerializedName("total")
    private final int total;

    @SerializedName("list")
    private final List<SearchLists> list;

    /**
     * Videos come from the SearchLists returned by CollectionsKt.firstOrNull. A null list, a
     * null result from O, or null videos all yield an empty item list.
     */
    public final SearchResultsData toSearchResultsData()
    {
        List<VideoItem> videoItemList = new ArrayList<VideoItem>();
        {
            List<SearchLists> lists = list;
            SearchLists firstLists;
            List<VideoItemDto> videos;
            // firstOrNull returns null for an empty list, so an empty list also yields no videos.
            // Later entries are ignored: with two entries holding 3 and 4 videos, 3 items result.
            if (lists != null && (firstLists = CollectionsKt.firstOrNull(lists)) != null) {
                videos = firstLists.getVideos();
            } else {
                videos = null;
            }
            // Null videos are replaced by EmptyList, so the loop runs zero times. Each element
            // must be non-null, because toVideoItem is called on it.
            for (Iterator iterator = (videos == null ? EmptyList.INSTANCE : videos).iterator(); iterator.hasNext();) {
                VideoItemDto videoItem = (VideoItemDto) iterator.next();
                videoItemList.add(videoItem.toVideoItem());
            }
            // total is passed through unchanged, so it can differ from the item count; for
            // example, total 120 with 20 mapped items.
            return new SearchResultsData(total, videoItemList);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResultsDataDto)) return false;
        SearchResultsDataDto searchResultsDataDto = (SearchResultsDataDto) o;
        if (total != searchResultsDataDto.total) return false;
        if (!Intrinsics.areEqual(list, searchResultsDataDto.list)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Hash = 31 * total + list hash, with a null list counting as 0.
        int result = Integer.hashCode(total) * 31;
        return (list == null ? 0 : list.hashCode()) + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchResultsDataDto(total=").append(total).append(", list=");
        return sb.append(list).append(')').toString();
    }
}
