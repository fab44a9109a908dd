package app.video.request;

import mk.h_2;

import zd.b_2;

/**
 * Playlist detail query. playlistId and lan are required. pageSize, startKey and sortBy may be
 * null, and pageSize is boxed so that null is a possible value.
 */
public final class GetPlaylistDetailRequest {
    @b_2("playlist_id")
    private final String playlistId;
    @b_2("lan")
    private final String lan;
    @b_2("page_size")
    private final Integer pageSize;
    @b_2("start_key")
    private final String startKey;
    @b_2("sort_by")
    private final String sortBy;
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetPlaylistDetailRequest)) {
            return false;
        }
        final GetPlaylistDetailRequest getPlaylistDetailRequest = (GetPlaylistDetailRequest) other;
        return h_2.a(this.playlistId, getPlaylistDetailRequest.playlistId) && h_2.a(this.lan, getPlaylistDetailRequest.lan) && h_2.a(this.pageSize, getPlaylistDetailRequest.pageSize) && h_2.a(this.startKey, getPlaylistDetailRequest.startKey) && h_2.a(this.sortBy, getPlaylistDetailRequest.sortBy);
    }
    /**
     * Each nullable field hashes as 0 when null. Only playlistId and lan are dereferenced.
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
    // Bit 0x4 of the mask drops the page size; start key and sort order are never sent.
    public GetPlaylistDetailRequest(final String id, final String lan, final Integer pageSize, final String startKey,
                                    final String sortBy, final int defaults) {
        h_2.f(id, "id");
        h_2.f(lan, "lan");
        // Only bit 0x4 matters here. For example, 0x4 gives a null page size, while 0x3 keeps the
        // caller's value even when that value is null.
        final Integer sentPageSize = (defaults & 0x4) != 0x0 ? null : pageSize;
        this.playlistId = id;
        this.lan = lan;
        this.pageSize = sentPageSize;
        this.startKey = null;
        this.sortBy = null;
    }
}
