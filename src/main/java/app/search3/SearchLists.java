/*
 * Wraps the "videos" array of one search list entry. SearchResultsDataDto reads the videos of the
 * first entry only.
 */
package app.search3;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.channel.status.VideoItemDto;

import com.google.gson.annotations.SerializedName;


public final class SearchLists {
    @SerializedName("videos")
    private final List<VideoItemDto> videos = null;

    public final List<VideoItemDto> getVideos() {
        return videos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchLists)) return false;
        SearchLists searchLists = (SearchLists) o;
        if (!Intrinsics.areEqual(videos, searchLists.videos)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes as 0, which matches the null-tolerant equals.
        return videos == null ? 0 : videos.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("SearchLists(videos=").append(videos).append(')').toString();
    }
}
