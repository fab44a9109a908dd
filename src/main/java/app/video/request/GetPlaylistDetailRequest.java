/*
 * Requests one page of a playlist's detail in a given language, as an immutable value that Gson
 * writes under playlist_id, lan, page_size, start_key and sort_by. The id and language are
 * required. The page size, start key and sort order may be null, and equals, hashCode and toString
 * handle each of those nulls.
 */
package app.video.request;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class GetPlaylistDetailRequest {
    @SerializedName("playlist_id")
    private final String playlistId;
    @SerializedName("lan")
    private final String lan;
    /**
     * Boxed so that it can be null. With Gson's default settings, a null page size is left out of
     * the JSON rather than sent as 0.
     */
    @SerializedName("page_size")
    private final Integer pageSize;
    @SerializedName("start_key")
    private final String startKey;
    @SerializedName("sort_by")
    private final String sortBy;
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPlaylistDetailRequest)) {
            return false;
        }
        final GetPlaylistDetailRequest getPlaylistDetailRequest = (GetPlaylistDetailRequest) other;
        return Intrinsics.areEqual(this.playlistId, getPlaylistDetailRequest.playlistId) && Intrinsics.areEqual(this.lan, getPlaylistDetailRequest.lan) && Intrinsics.areEqual(this.pageSize, getPlaylistDetailRequest.pageSize) && Intrinsics.areEqual(this.startKey, getPlaylistDetailRequest.startKey) && Intrinsics.areEqual(this.sortBy, getPlaylistDetailRequest.sortBy);
    }
    /**
     * Each nullable field contributes 0 when null. So a request with only the id and language set
     * hashes to idHash * 31^4 + lanHash * 31^3.
     */
    public final int hashCode() {
        final int playlistIdHash = this.playlistId.hashCode();
        final int lanHash = this.lan.hashCode();
        final Integer pageSize = this.pageSize;
        final int nullHash = 0;
        int pageSizeHash;
        if (pageSize == null) {
            pageSizeHash = 0;
        }
        else {
            pageSizeHash = pageSize.hashCode();
        }
        final String startKey = this.startKey;
        int startKeyHash;
        if (startKey == null) {
            startKeyHash = nullHash;
        }
        else {
            startKeyHash = startKey.hashCode();
        }
        final String sortBy = this.sortBy;
        int sortByHash;
        if (sortBy == null) {
            sortByHash = nullHash;
        }
        else {
            sortByHash = sortBy.hashCode();
        }
        return (((playlistIdHash * 31 + lanHash) * 31 + pageSizeHash) * 31 + startKeyHash) * 31 + sortByHash;
    }
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("GetPlaylistDetailRequest(id=");
        sb.append(this.playlistId);
        sb.append(", lan=");
        sb.append(this.lan);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", startKey=");
        sb.append(this.startKey);
        sb.append(", sortBy=");
        sb.append(this.sortBy);
        sb.append(')');
        return sb.toString();
    }
    // Bit 0x4 of the mask drops the page size; start key and sort order are sent as given.
    public GetPlaylistDetailRequest(final String id, final String lan, final Integer pageSize, final String startKey,
                                    final String sortBy, final int defaults) {
        // The id and language checks run first, so a null in either one fails even when the page
        // size is masked.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(lan, "lan");
        // Only bit 0x4 is consulted. For example, a mask of 4 sends no page size even when 20 is
        // passed, while a mask of 0 keeps the 20.
        final Integer sentPageSize = (defaults & 0x4) != 0x0 ? null : pageSize;
        this.playlistId = id;
        this.lan = lan;
        this.pageSize = sentPageSize;
        this.startKey = startKey;
        this.sortBy = sortBy;
    }
}
