package api.result;

import com.google.gson.i_2;

import json.JsonKey;

import mk.h_2;

import app.channel.status.ResultDto;

import unnamed.StringConcatUtils;

/**
 * Holds the values read under the JSON keys "result" and "data"; only result has a getter.
 */
public final class ApiResponse {

    @JsonKey("result") private ResultDto result;
    @JsonKey("data") private i_2 data;

    public final ResultDto getResult() {
        return this.result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ApiResponse)) return false;
        ApiResponse other = (ApiResponse) object;

        return h_2.a(this.result, other.result) &&
            h_2.a(this.data, other.data);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode() * 31 +
            (this.data == null ? 0 : this.data.hashCode());
    }

    @Override
    public String toString() {
        // The text is labelled Response, not ApiResponse.
        return StringConcatUtils.newBuilder("Response(result=").append(this.result).append(", data=").append(this.data)
                .append(')').toString();
    }
}
