package app.search3;

import format.ToStringHelper;

import mk.h_2;

import app.channel.status.ResultDto;

import json.JsonKey;

import unnamed.StringBuilders;

/**
 * Nothing here assigns data or result, so both getters return null until the object is
 * deserialized.
 */
public final class GetSearchResultsResponse {
    public final SearchResultsDataDto getData() {
        return this.data;
    }

    @JsonKey("data")
    private SearchResultsDataDto data;

    public final ResultDto getResult() {
        return this.result;
    }

    @JsonKey("result")
    private ResultDto result;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GetSearchResultsResponse)) return false;
        GetSearchResultsResponse getSearchResultsResponse = (GetSearchResultsResponse) o;
        if (!h_2.a(data, getSearchResultsResponse.data)) return false;
        if (!h_2.a(result, getSearchResultsResponse.result)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Requires both fields non-null: 31 * data hash + result hash.
        int i = data.hashCode() * 31;
        i += result.hashCode();
        return i;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("GetSearchResultsResponse(data=").append(data).append(", result=");
        return ToStringHelper.appendAndBuild(sb, result, ')');
    }
}
