/*
 * Carries a channel detail reply: timeUsed, result and data, which Gson maps by name, plus a
 * LiveData of ChannelInfo that has no SerializedName. A bitmask constructor supplies defaults, and
 * the no-arg constructor asks for every default. equals, hashCode and toString cover all four
 * fields, liveData included, so that object takes part in comparisons. Callers read result and
 * data through getters and use liveData directly.
 */
package app.channel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.channel.status.ResultDto;

import detail.ChannelAction;

import app.model.ChannelInfo;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;


public final class ChannelGetDetailResponse {
    public final ChannelAction getData() {
        return data;
    }

    public final ResultDto getResult() {
        return result;
    }

    public ChannelGetDetailResponse() {
        // 15 is 1 + 2 + 4 + 8, so all four arguments are replaced with defaults.
        this(null, null, null, null, 15);
    }

    /**
     * Bit 1 replaces timeUsed with "", bit 2 replaces result with a default ResultDto, bit 4
     * replaces data with a default ChannelAction, and bit 8 replaces liveData with a new
     * MutableLiveData. For example, mask 6 replaces only result and data and keeps the timeUsed
     * and liveData passed in. Any argument still null afterwards throws from
     * checkNotNullParameter.
     */
    public ChannelGetDetailResponse(String timeUsed, ResultDto result, ChannelAction data, LiveData liveData, int mask) {
        if ((mask & 1) != 0) {
            timeUsed = "";
        }

        if ((mask & 2) != 0) {
            result = new ResultDto(0, null, 3);
        }

        if ((mask & 4) != 0) {
            data = new ChannelAction(0, null, null, null, 0, null, 0, null, 0, null, false, 2047);
        }

        if ((mask & 8) != 0) {
            ChannelInfo initialValue = new ChannelInfo(null, null, false, 0, null, null, null, 0, null, 0, 0, 2047);
            // The MutableLiveData is created holding this default ChannelInfo, so it has a value
            // from the start.
            liveData = new MutableLiveData<>(initialValue);
        }

        Intrinsics.checkNotNullParameter(timeUsed, "timeUsed");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(liveData, "liveData");
        this.timeUsed = timeUsed;
        this.result = result;
        this.data = data;
        this.liveData = liveData;
    }

    /**
     * This field is public and has no SerializedName, unlike the three mapped fields below.
     */
    public final LiveData<ChannelInfo> liveData;

    @SerializedName("timeUsed")
    private final String timeUsed;
    @SerializedName("result")
    private final ResultDto result;
    @SerializedName("data")
    private final ChannelAction data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChannelGetDetailResponse)) return false;
        ChannelGetDetailResponse resp = (ChannelGetDetailResponse) o;
        if (!Intrinsics.areEqual(timeUsed, resp.timeUsed)) return false;
        if (!Intrinsics.areEqual(result, resp.result)) return false;
        if (!Intrinsics.areEqual(data, resp.data)) return false;
        if (!Intrinsics.areEqual(liveData, resp.liveData)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the four fields in declaration order with multiplier 31. All of them are non-null
        // after the constructor.
        int result = timeUsed.hashCode();
        result = 31 * result + this.result.hashCode();
        result = 31 * result + data.hashCode();
        result = 31 * result + liveData.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ChannelGetDetailResponse(timeUsed=").append(timeUsed).append(", result=").append(result)
                .append(", data=").append(data).append(", liveData=").append(liveData).append(')').toString();
    }
}
