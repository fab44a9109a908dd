/*
 * Immutable paged request body of five values: a language string, two flags, a page size and a
 * start key. Equality, hashing and toString cover all five.
 */
package app.request2;


import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import com.google.gson.annotations.SerializedName;

/**
 * Wire names come from SerializedName, for example withDesc is sent as "with_desc" and startKey as
 * "start_key".
 */
public final class GetSavedVideoListRequest {

    @SerializedName("lan")
    private final String lan;

    @SerializedName("with_desc")
    private final boolean withDesc;

    @SerializedName("forward")
    private final boolean forward;

    @SerializedName("page_size")
    private final int pageSize;

    @SerializedName("start_key")
    private final String startKey;

    /**
     * Defaults: both strings empty, both flags false and page size 0.
     */
    public GetSavedVideoListRequest() {
        this("", false, false, 0, "");
    }

    /**
     * Both strings must be non-null because hashCode calls their hashCode directly.
     */
    public GetSavedVideoListRequest(String lan, boolean withDesc, boolean forward, int pageSize, String startKey) {
        Intrinsics.checkNotNullParameter(lan, "lan");
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        this.lan = lan;
        this.withDesc = withDesc;
        this.forward = forward;
        this.pageSize = pageSize;
        this.startKey = startKey;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetSavedVideoListRequest)) {
            return false;
        }
        GetSavedVideoListRequest other = (GetSavedVideoListRequest) obj;
        // Fields are compared in declaration order, and the first difference ends the check.
        if (!Intrinsics.areEqual(this.lan, other.lan)) {
            return false;
        }
        if (this.withDesc != other.withDesc) {
            return false;
        }
        if (this.forward != other.forward) {
            return false;
        }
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
        // Folds the fields from left to right as hash = hash * 31 + next, counting true as 1 and
        // false as 0. For lan "a" (97), withDesc true, forward false and pageSize 10, the value
        // before startKey is added is 89611638.
        int i = this.lan.hashCode() * 31;
        int i7 = (i + (this.withDesc ? 1 : 0)) * 31;
        int i8 = ((i7 + (this.forward ? 1 : 0)) * 31 + this.pageSize) * 31;
        return this.startKey.hashCode() + i8;
    }

    @Override
    public String toString() {
        return new StringBuilder("GetSavedVideoListRequest(lan=").append(this.lan)
                .append(", withDesc=").append(this.withDesc)
                .append(", forward=").append(this.forward)
                .append(", pageSize=").append(this.pageSize)
                .append(", startKey=").append(this.startKey).append(')').toString();
    }
}
