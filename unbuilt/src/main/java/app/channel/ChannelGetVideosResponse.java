package app.channel;

import format.ToStringHelper;

import mk.h_2;

import app.channel.status.ResultDto;

import json.JsonKey;

import unnamed.StringBuilders;

/**
 * No constructor assigns these fields, so they stay null until set through deserialization by
 * their JsonKey names.
 */
public final class ChannelGetVideosResponse {
    public final ChannelGetVideosDataDto getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @JsonKey("timeUsed")
    private String timeUsed;

    @JsonKey("data")
    private ChannelGetVideosDataDto data;

    @JsonKey("result")
    private ResultDto result;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelGetVideosResponse)) return false;

        ChannelGetVideosResponse resp = (ChannelGetVideosResponse) o;

        if (!h_2.a(timeUsed, resp.timeUsed)) return false;
        if (!h_2.a(data, resp.data)) return false;
        if (!h_2.a(result, resp.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Order is timeUsed, data, result with multiplier 31. All three must be non-null.
        int result = timeUsed.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ChannelGetVideosResponse(timeUsed=").append(timeUsed).append(", data=");
        sb.append(data);
        sb.append(", result=");
        return ToStringHelper.appendAndBuild(sb, result, ')');
    }
}
