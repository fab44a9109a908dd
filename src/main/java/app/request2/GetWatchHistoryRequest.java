/*
 * Immutable request body with a page size and a start key, compared by both values.
 */
package app.request2;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Paged request. JSON names come from the SerializedName annotations.
 */
public final class GetWatchHistoryRequest {

    @SerializedName("page_size")
    private final int pageSize;

    @SerializedName("start_key")
    private final String startKey;

    /**
     * Defaults to a page size of 0 and an empty start key.
     */
    public GetWatchHistoryRequest() {
        this(0, "");
    }

    public GetWatchHistoryRequest(int pageSize, String startKey) {
        // startKey must be non-null because hashCode calls its hashCode directly.
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        this.pageSize = pageSize;
        this.startKey = startKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetWatchHistoryRequest)) {
            return false;
        }
        GetWatchHistoryRequest other = (GetWatchHistoryRequest) obj;
        // The keys are compared only when the page sizes match.
        if (this.pageSize != other.pageSize) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startKey, other.startKey)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: pageSize 20 with startKey "a" (hash 97) gives 20 * 31 + 97 = 717.
        return this.startKey.hashCode() + this.pageSize * 31;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetWatchHistoryRequest(pageSize=")
                .append(this.pageSize).append(", startKey=").append(this.startKey).append(')').toString();
    }
}
