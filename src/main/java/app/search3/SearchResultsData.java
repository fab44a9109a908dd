/*
 * Immutable result of search mapping: a total count paired with a list of mapped VideoItem
 * objects. SearchResultsDataDto.toSearchResultsData builds it. The no-arg constructor gives a
 * total of 0 and an empty list.
 */
package app.search3;


import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;


public final class SearchResultsData {
    public SearchResultsData() {
        this(0, EmptyList.INSTANCE);
    }

    /**
     * Only list is checked for null. total is taken as given, any int value included.
     */
    public SearchResultsData(int total, List<VideoItem> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
        this.total = total;
    }

    public final List<VideoItem> list;

    public final int total;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResultsData)) return false;
        SearchResultsData searchResultsData = (SearchResultsData) o;
        if (total != searchResultsData.total) return false;
        if (!Intrinsics.areEqual(list, searchResultsData.list)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(total) is total itself. For example, total 5 with a list hash of 1
        // gives 5 * 31 + 1 = 156.
        int result = Integer.hashCode(total);
        result = 31 * result + list.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchResultsData(total=").append(total).append(", list=");
        return sb.append(list).append(')').toString();
    }
}
