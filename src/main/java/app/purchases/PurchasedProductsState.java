/*
 * Holds two paging cursors for purchased content: an id list with its page size and string start
 * key, and a video list with its page size and offset, each with its own loading flag, plus
 * whether more can be loaded. The static copy builds new states, keeping the fields named by its
 * bit mask from the current state. The no-argument constructor supplies starting values through
 * the masked constructor. equals and hashCode cover all nine fields.
 */
package app.purchases;

import app.model.VideoItem;

import java.util.List;

import kotlin.collections.EmptyList;


import kotlin.jvm.internal.Intrinsics;


public final class PurchasedProductsState {

    public final List<String> videosIds;
    public final int videosIdsPageSize;
    public final String videosIdsStartKey;
    /**
     * The two loading flags are not final, so they can change on an existing instance, unlike the
     * other fields.
     */
    public boolean isLoadingPurchasedVideosIds;

    public final List<VideoItem> videos;
    public final int videosPageSize;
    public final int videosOffset;
    public boolean isLoadingPurchasedVideos;

    public final boolean canLoadMore;

    public PurchasedProductsState(
        List<String> videosIds,
        int videosIdsPageSize,
        String videosIdsStartKey,
        boolean isLoadingPurchasedVideosIds,
        List<VideoItem> videos,
        int videosPageSize,
        int videosOffset,
        boolean isLoadingPurchasedVideos,
        boolean canLoadMore
    ) {
        // The three reference fields must be non-null; the rest are primitives or booleans.
        Intrinsics.checkNotNullParameter(videosIds, "videosIds");
        Intrinsics.checkNotNullParameter(videosIdsStartKey, "videosIdsStartKey");
        Intrinsics.checkNotNullParameter(videos, "videos");
        this.videosIds = videosIds;
        this.videosIdsPageSize = videosIdsPageSize;
        this.videosIdsStartKey = videosIdsStartKey;
        this.isLoadingPurchasedVideosIds = isLoadingPurchasedVideosIds;
        this.videos = videos;
        this.videosPageSize = videosPageSize;
        this.videosOffset = videosOffset;
        this.isLoadingPurchasedVideos = isLoadingPurchasedVideos;
        this.canLoadMore = canLoadMore;
    }

    public PurchasedProductsState(
        List videosIds,
        int videosIdsPageSize,
        String videosIdsStartKey,
        boolean isLoadingPurchasedVideosIds,
        List videos,
        int videosPageSize,
        int videosOffset,
        boolean isLoadingPurchasedVideos,
        boolean canLoadMore,
        int mask
    ) {
        // A set bit supplies a default for its field; with all nine bits set (511) the result
        // holds an empty id list, id page size 999, an empty start key string that passes the
        // non-null check, an empty video list, video page size 10, offset 0 and every flag false.
        this(
            ((mask & 1) != 0) ? EmptyList.INSTANCE : null,
            ((mask & 2) != 0) ? 999 : videosIdsPageSize,
            ((mask & 4) != 0) ? "" : null,
            ((mask & 8) != 0) ? false : isLoadingPurchasedVideosIds,
            ((mask & 16) != 0) ? EmptyList.INSTANCE : null,
            ((mask & 32) != 0) ? 10 : videosPageSize,
            ((mask & 64) != 0) ? 0 : videosOffset,
            ((mask & 128) != 0) ? false : isLoadingPurchasedVideos,
            ((mask & 256) != 0) ? false : canLoadMore
        );
    }

    public static PurchasedProductsState copy(
        PurchasedProductsState currentState,
        List videosIds,
        int videosIdsPageSize,
        String videosIdsStartKey,
        boolean isLoadingPurchasedVideosIds,
        List videos,
        int videosPageSize,
        int videosOffset,
        boolean isLoadingPurchasedVideos,
        boolean canLoadMore,
        int mask
    ) {
        // Uses the same bit per field as the masked constructor but keeps currentState's value
        // when set; for example, mask 503 (all bits but 8) with isLoadingPurchasedVideosIds true
        // copies currentState with only that flag raised.
        videosIds = ((mask & 1) != 0) ? currentState.videosIds : videosIds;
        videosIdsPageSize = ((mask & 2) != 0) ? currentState.videosIdsPageSize : videosIdsPageSize;
        videosIdsStartKey = ((mask & 4) != 0) ? currentState.videosIdsStartKey : videosIdsStartKey;
        isLoadingPurchasedVideosIds = ((mask & 8) != 0) ? currentState.isLoadingPurchasedVideosIds : isLoadingPurchasedVideosIds;
        videos = ((mask & 16) != 0) ? currentState.videos : videos;
        videosPageSize = ((mask & 32) != 0) ? currentState.videosPageSize : videosPageSize;
        videosOffset = ((mask & 64) != 0) ? currentState.videosOffset : videosOffset;
        isLoadingPurchasedVideos = ((mask & 128) != 0) ? currentState.isLoadingPurchasedVideos : isLoadingPurchasedVideos;
        canLoadMore = ((mask & 256) != 0) ? currentState.canLoadMore : canLoadMore;
        // The checking constructor rejects a null id list, start key or video list taken from the
        // arguments.
        return new PurchasedProductsState(
            videosIds,
            videosIdsPageSize,
            videosIdsStartKey,
            isLoadingPurchasedVideosIds,
            videos,
            videosPageSize,
            videosOffset,
            isLoadingPurchasedVideos,
            canLoadMore
        );
    }

    public PurchasedProductsState() {
        // Mask 511 sets all nine bits, so every value passed here is replaced by the masked
        // constructor's defaults.
        this(null, 0, null, false, null, 0, 0, false, false, 511);
    }

    public String toString() {
        return "PurchasedProductsViewModelState(videosIds=" + this.videosIds + ", videosIdsPageSize=" + this.videosIdsPageSize + ", videosIdsStartKey=" + this.videosIdsStartKey + ", isLoadingPurchasedVideosIds=" + this.isLoadingPurchasedVideosIds + ", videos=" + this.videos + ", videosPageSize=" + this.videosPageSize + ", videosOffset=" + this.videosOffset + ", isLoadingPurchasedVideos=" + this.isLoadingPurchasedVideos + ", canLoadMore=" + this.canLoadMore + ')';
    }

    public int hashCode() {
        // Folds fields in declaration order with multiplier 31, ints as-is and booleans as 1 or 0;
        // the references are non-null, so no null guard is needed.
        int result = (this.videosIds.hashCode() * 31 + this.videosIdsPageSize) * 31;
        result = (result + this.videosIdsStartKey.hashCode()) * 31;
        result = (result + (this.isLoadingPurchasedVideosIds ? 1 : 0)) * 31;
        result = (((result + this.videos.hashCode()) * 31 + this.videosPageSize) * 31 + this.videosOffset) * 31;
        result = (result + (this.isLoadingPurchasedVideos ? 1 : 0)) * 31;
        return result + (this.canLoadMore ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchasedProductsState)) {
            return false;
        } else {
            PurchasedProductsState that = (PurchasedProductsState) other;
            // Compares the same nine fields hashCode uses, so equal states hash equally.
            if (!Intrinsics.areEqual(this.videosIds, that.videosIds)) {
                return false;
            } else if (this.videosIdsPageSize != that.videosIdsPageSize) {
                return false;
            } else if (!Intrinsics.areEqual(this.videosIdsStartKey, that.videosIdsStartKey)) {
                return false;
            } else if (this.isLoadingPurchasedVideosIds != that.isLoadingPurchasedVideosIds) {
                return false;
            } else if (!Intrinsics.areEqual(this.videos, that.videos)) {
                return false;
            } else if (this.videosPageSize != that.videosPageSize) {
                return false;
            } else if (this.videosOffset != that.videosOffset) {
                return false;
            } else if (this.isLoadingPurchasedVideos != that.isLoadingPurchasedVideos) {
                return false;
            } else {
                return this.canLoadMore == that.canLoadMore;
            }
        }
    }
}
