package app.channel;

import format.ToStringHelper;

import app.channel.status.ResultDto;

import mk.h_2;

import json.JsonKey;

import unnamed.StringBuilders;

public final class ChannelFollowResponse {
    public ChannelFollowResponse() {
        this(null, null, 3);
    }

    @JsonKey("data")
    private final String data;

    @JsonKey("result")
    private final ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    /**
     * Each mask bit replaces one argument with a default: 1 sets data to "" and 2 sets a new
     * ResultDto. The no-arg constructor passes 3 to default both.
     */
    public ChannelFollowResponse(String data, ResultDto result, int mask) {
        if ((mask & 1) != 0) {
            data = "";
        }

        if ((mask & 2) != 0) {
            result = new ResultDto(0, null, 3);
        }

        h_2.f(data, "data");
        h_2.f(result, "result");
        this.data = data;
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelFollowResponse)) return false;
        ChannelFollowResponse other = (ChannelFollowResponse) o;
        if (!h_2.a(data, other.data)) return false;
        if (!h_2.a(result, other.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences both fields, so data and result must be non-null: 31 * data hash + result
        // hash.
        int i = data.hashCode() * 31;
        i += result.hashCode();
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("ChannelFollowResponse(data=").append(data).append(", result=");
        return ToStringHelper.appendAndBuild(sb, result, ')');
    }
}
