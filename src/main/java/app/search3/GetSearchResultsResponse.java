/*
 * Gson-mapped search reply that holds data as a SearchResultsDataDto and a ResultDto result, each
 * read through a getter. equals, hashCode and toString all tolerate null fields.
 */
package app.search3;


import kotlin.jvm.internal.Intrinsics;

import app.channel.status.ResultDto;

import com.google.gson.annotations.SerializedName;


public final class GetSearchResultsResponse {
    public final SearchResultsDataDto getData() {
        return this.data;
    }

    /**
     * Stays null when nothing assigns it, and getData then returns null.
     */
    @SerializedName("data")
    private SearchResultsDataDto data;

    public final ResultDto getResult() {
        return this.result;
    }

    @SerializedName("result")
    private ResultDto result;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetSearchResultsResponse)) return false;
        GetSearchResultsResponse getSearchResultsResponse = (GetSearchResultsResponse) o;
        if (!Intrinsics.areEqual(data, getSearchResultsResponse.data)) return false;
        if (!Intrinsics.areEqual(result, getSearchResultsResponse.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 31 * data hash + result hash, with a null field hashing to 0.
        int i = (data == null ? 0 : data.hashCode()) * 31;
        i += result == null ? 0 : result.hashCode();
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GetSearchResultsResponse(data=").append(data).append(", result=");
        return sb.append(result).append(')').toString();
    }
}
