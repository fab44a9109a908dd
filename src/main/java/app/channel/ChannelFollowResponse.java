/*
 * Holds a follow reply decoded from JSON by Gson through the "data" and "result" fields. Missing
 * arguments are filled with defaults through a bitmask constructor, and the class has value-style
 * equals, hashCode and toString. Callers can read only the result, through getResult; data has no
 * getter and is used only for comparison, hashing and printing.
 */
package app.channel;


import app.channel.status.ResultDto;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;


public final class ChannelFollowResponse {
    public ChannelFollowResponse() {
        // Mask 3 sets bits 1 and 2, so both arguments are replaced: data becomes "" and result
        // becomes a default ResultDto.
        this(null, null, 3);
    }

    @SerializedName("data")
    private final String data;

    @SerializedName("result")
    private final ResultDto result;

    public final ResultDto getResult() {
        return result;
    }

    /**
     * Each set bit in mask replaces one argument with a default: bit 1 replaces data, bit 2
     * replaces result. Any argument still null after that step throws from checkNotNullParameter.
     */
    public ChannelFollowResponse(String data, ResultDto result, int mask) {
        if ((mask & 1) != 0) {
            data = "";
        }

        if ((mask & 2) != 0) {
            result = new ResultDto(0, null, 3);
        }

        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(result, "result");
        this.data = data;
        this.result = result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelFollowResponse)) return false;
        ChannelFollowResponse other = (ChannelFollowResponse) o;
        if (!Intrinsics.areEqual(data, other.data)) return false;
        if (!Intrinsics.areEqual(result, other.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Both fields are non-null after the constructor, so no null checks are needed; hash = 31
        // * data hash + result hash.
        int i = data.hashCode() * 31;
        i += result.hashCode();
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ChannelFollowResponse(data=").append(data).append(", result=");
        return sb.append(result).append(')').toString();
    }
}
