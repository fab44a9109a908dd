package app.search3;

import collection.CollectionFormatter;

import java.util.List;

import mk.h_2;

import app.channel.status.VideoItemDto;

import json.JsonKey;

import unnamed.StringBuilders;

public final class SearchLists {
    @JsonKey("videos")
    private final List<VideoItemDto> videos = null;

    public final List<VideoItemDto> getVideos() {
        return videos;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchLists)) return false;
        SearchLists searchLists = (SearchLists) o;
        if (!h_2.a(videos, searchLists.videos)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, so the default instance has hash 0.
        return videos == null ? 0 : videos.hashCode();
    }

    @Override
    public String toString() {
        return CollectionFormatter.appendAndBuild(StringBuilders.create("SearchLists(videos="), videos, ')');
    }
}
