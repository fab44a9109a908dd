/*
 * Requests a page of playlists by start key and page size, as an immutable value that Gson writes
 * under start_key and page_size.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GetPlaylistListRequest {
    @SerializedName("start_key")
    private final String startKey;
    @SerializedName("page_size")
    private final int pageSize;
    /**
     * Has no null check, so the start key may be null. The page size is stored as given with no
     * range check, so 0 or a negative value passes.
     */
    public GetPlaylistListRequest(final String startKey, final int pageSize) {
        this.startKey = startKey;
        this.pageSize = pageSize;
    }
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPlaylistListRequest)) {
            return false;
        }
        final GetPlaylistListRequest getPlaylistListRequest = (GetPlaylistListRequest) other;
        return Intrinsics.areEqual(this.startKey, getPlaylistListRequest.startKey) && this.pageSize == getPlaylistListRequest.pageSize;
    }
    public final int hashCode() {
        final String startKey = this.startKey;
        int startKeyHash;
        if (startKey == null) {
            startKeyHash = 0;
        }
        else {
            startKeyHash = startKey.hashCode();
        }
        // A null start key contributes 0, and the page size is added raw. For example, a null
        // start key with page size 20 hashes to 20.
        return startKeyHash * 31 + this.pageSize;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GetPlaylistListRequest(startKey=");
        sb.append(this.startKey);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(')');
        return sb.toString();
    }
}
