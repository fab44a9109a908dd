package app.playlist;

import app.channel.status.ResultDto;

import json.JsonKey;

import mk.h_2;

public final class VideoLikeResponse {
    @JsonKey("result")
    private ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof VideoLikeResponse)) return false;
        VideoLikeResponse o = (VideoLikeResponse) other;
        if (!h_2.a(result, o.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Throws when result is null. Otherwise the hash is simply the result's own hash.
        return result.hashCode();
    }

    @Override
    public String toString() {
        return "VideoLikeResponse(result=" + result + ')';
    }
}
