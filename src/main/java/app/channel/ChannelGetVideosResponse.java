/*
 * Gson-mapped reply for a channel video request: timeUsed, data and result. Only data and result
 * have getters. No constructor or setter assigns any field. equals compares all three fields and
 * tolerates nulls.
 */
package app.channel;


import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;


public final class ChannelGetVideosResponse {
    public final ChannelGetVideosDataDto getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    @SerializedName("timeUsed")
    private String timeUsed;

    @SerializedName("data")
    private ChannelGetVideosDataDto data;

    @SerializedName("result")
    private ResultDto result;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelGetVideosResponse)) return false;

        ChannelGetVideosResponse resp = (ChannelGetVideosResponse) o;

        if (!Intrinsics.areEqual(timeUsed, resp.timeUsed)) return false;
        if (!Intrinsics.areEqual(data, resp.data)) return false;
        if (!Intrinsics.areEqual(result, resp.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Unlike equals, this method dereferences all three fields, so timeUsed, data and result
        // must all be non-null before it is called.
        int result = timeUsed.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + this.result.hashCode();
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChannelGetVideosResponse(timeUsed=").append(timeUsed).append(", data=");
        sb.append(data);
        sb.append(", result=");
        return sb.append(result).append(')').toString();
    }
}
