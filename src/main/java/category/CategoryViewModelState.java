/*
 * Holds a category id, a list of VideoItem, a FetchStatus, six boolean flags, a nullable startKey,
 * a page size and a cmd string. The mask constructor fills defaults, and copy builds a new
 * instance that keeps each field whose mask bit is set and takes the passed value for the rest.
 * equals, hashCode and toString walk all twelve fields in declaration order, so adding a field
 * means updating all three plus both mask methods.
 */
package category;

import com.garbetor.syc.presentation.shared.category.FetchStatus;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;

public final class CategoryViewModelState {

    public final FetchStatus fetchStatus;
    public final String categoryId;
    public final List<VideoItem> videos;
    public final boolean isLoading;
    public final boolean hasError;
    public final boolean isLoadingMore;
    public final boolean forwardOrder;
    public final boolean canLoadMore;
    /**
     * This is the only reference field the main constructor does not null-check, so null is a
     * valid value in equals, hashCode and copy.
     */
    public final String startKey;
    public final int pageSize;
    public final boolean withDescription;
    public final String cmd;

    public CategoryViewModelState() {
        this((FetchStatus) null, (String) null, (List) null, false, false, false, false, false, (String) null, 0, false, (String) null, 4095);
    }

    public CategoryViewModelState(FetchStatus fetchStatus, String categoryId, List<VideoItem> videos, boolean isLoading, boolean hasError, boolean isLoadingMore, boolean forwardOrder, boolean canLoadMore, String startKey, int pageSize, boolean withDescription, String cmd) {
        // Four references are checked: a null fetchStatus, categoryId, videos or cmd fails here
        // before any field is assigned.
        Intrinsics.checkNotNullParameter(fetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(cmd, "cmd");
        this.fetchStatus = fetchStatus;
        this.categoryId = categoryId;
        this.videos = videos;
        this.isLoading = isLoading;
        this.hasError = hasError;
        this.isLoadingMore = isLoadingMore;
        this.forwardOrder = forwardOrder;
        this.canLoadMore = canLoadMore;
        this.startKey = startKey;
        this.pageSize = pageSize;
        this.withDescription = withDescription;
        this.cmd = cmd;
    }

    public CategoryViewModelState(FetchStatus fetchStatus, String categoryId, List videos, boolean isLoading, boolean hasError, boolean isLoadingMore, boolean forwardOrder, boolean canLoadMore, String startKey, int pageSize, boolean withDescription, String cmd, int mask) {
        // Set mask bits supply defaults: 1 FetchStatus.LOADING, 2 "", 4 EmptyList.INSTANCE, 8 isLoading
        // true, 16, 32, 64 and 128 false, 512 pageSize 10, 1024 withDescription false, 2048 cmd
        // "get-videos-of-categories". Bit 256 is not read, so startKey always starts null. The
        // no-arg constructor passes 4095, setting every bit.
        this((mask & 1) != 0 ? FetchStatus.LOADING : null, (mask & 2) != 0 ? "" : null, (mask & 4) != 0 ? (List) EmptyList.INSTANCE : null, (mask & 8) != 0 ? true : isLoading, (mask & 16) != 0 ? false : hasError, (mask & 32) != 0 ? false : isLoadingMore, (mask & 64) != 0 ? false : forwardOrder, (mask & 128) != 0 ? false : canLoadMore, (String) null, (mask & 512) != 0 ? 10 : pageSize, (mask & 1024) != 0 ? false : withDescription, (mask & 2048) != 0 ? "get-videos-of-categories" : null);
    }

    /**
     * Mask bits 1 to 2048 follow field order, and a set bit keeps that field from the source. For
     * example, mask 4071 (4095 minus 8 and 16) keeps everything except isLoading and hasError,
     * which come from the arguments.
     */
    public static CategoryViewModelState copy(CategoryViewModelState categoryViewModelState, FetchStatus fetchStatus, String categoryId, List videos, boolean isLoading, boolean hasError, boolean isLoadingMore, boolean forwardOrder, boolean canLoadMore, String startKey, int pageSize, boolean withDescription, String cmd, int mask) {
        FetchStatus newFetchStatus = (mask & 1) != 0 ? categoryViewModelState.fetchStatus : fetchStatus;
        String newCategoryId = (mask & 2) != 0 ? categoryViewModelState.categoryId : categoryId;
        List newVideos = (mask & 4) != 0 ? categoryViewModelState.videos : videos;
        boolean newIsLoading = (mask & 8) != 0 ? categoryViewModelState.isLoading : isLoading;
        boolean newHasError = (mask & 16) != 0 ? categoryViewModelState.hasError : hasError;
        boolean newIsLoadingMore = (mask & 32) != 0 ? categoryViewModelState.isLoadingMore : isLoadingMore;
        boolean newForwardOrder = (mask & 64) != 0 ? categoryViewModelState.forwardOrder : forwardOrder;
        boolean newCanLoadMore = (mask & 128) != 0 ? categoryViewModelState.canLoadMore : canLoadMore;
        // Here bit 256 does select startKey, so copy can keep the current key or replace it, null
        // included.
        String newStartKey = (mask & 256) != 0 ? categoryViewModelState.startKey : startKey;
        int newPageSize = (mask & 512) != 0 ? categoryViewModelState.pageSize : pageSize;
        boolean newWithDescription = (mask & 1024) != 0 ? categoryViewModelState.withDescription : withDescription;
        String newCmd = (mask & 2048) != 0 ? categoryViewModelState.cmd : cmd;
        // A null source throws NullPointerException here, even when every field comes from the
        // arguments.
        categoryViewModelState.getClass();
        // The checks run on the chosen values, so a null argument is accepted when its bit is set
        // but fails when its bit is clear.
        Intrinsics.checkNotNullParameter(newFetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(newCategoryId, "categoryId");
        Intrinsics.checkNotNullParameter(newVideos, "videos");
        Intrinsics.checkNotNullParameter(newCmd, "cmd");
        return new CategoryViewModelState(newFetchStatus, newCategoryId, newVideos, newIsLoading, newHasError, newIsLoadingMore, newForwardOrder, newCanLoadMore, newStartKey, newPageSize, newWithDescription, newCmd);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CategoryViewModelState)) {
            return false;
        }
        CategoryViewModelState categoryViewModelState = (CategoryViewModelState) obj;
        // fetchStatus is compared by reference. The other fields use == or Intrinsics.areEqual,
        // which lets two null startKeys count as equal.
        if (this.fetchStatus != categoryViewModelState.fetchStatus) {
            return false;
        }
        if (!Intrinsics.areEqual(this.categoryId, categoryViewModelState.categoryId)) {
            return false;
        }
        // List equality is element-wise and depends on order, so the same videos in a different
        // order make two states unequal.
        if (!Intrinsics.areEqual(this.videos, categoryViewModelState.videos)) {
            return false;
        }
        if (this.isLoading != categoryViewModelState.isLoading) {
            return false;
        }
        if (this.hasError != categoryViewModelState.hasError) {
            return false;
        }
        if (this.isLoadingMore != categoryViewModelState.isLoadingMore) {
            return false;
        }
        if (this.forwardOrder != categoryViewModelState.forwardOrder) {
            return false;
        }
        if (this.canLoadMore != categoryViewModelState.canLoadMore) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startKey, categoryViewModelState.startKey)) {
            return false;
        }
        if (this.pageSize != categoryViewModelState.pageSize) {
            return false;
        }
        if (this.withDescription != categoryViewModelState.withDescription) {
            return false;
        }
        return Intrinsics.areEqual(this.cmd, categoryViewModelState.cmd);
    }

    @Override
    public int hashCode() {
        // The chain runs in declaration order, with booleans as 1 or 0 and a null startKey as 0.
        // withDescription is folded in after pageSize, and cmd is added last.
        int hashCode = this.fetchStatus.hashCode() * 31;
        int categoryHash = (this.categoryId.hashCode() + hashCode) * 31;
        int videosHash = (this.videos.hashCode() + categoryHash) * 31;
        int hashCode2 = (videosHash + (this.isLoading ? 1 : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.hasError ? 1 : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.isLoadingMore ? 1 : 0)) * 31;
        int hashCode5 = (hashCode4 + (this.forwardOrder ? 1 : 0)) * 31;
        int hashCode6 = (hashCode5 + (this.canLoadMore ? 1 : 0)) * 31;
        String startKey = this.startKey;
        // pageSize is added as its raw int. Two states that differ only by pageSize 10 versus 11
        // therefore differ in final hash by 31 × 31 = 961.
        int pageSizeHash = (((hashCode6 + (startKey == null ? 0 : startKey.hashCode())) * 31) + this.pageSize) * 31;
        return this.cmd.hashCode() + ((pageSizeHash + (this.withDescription ? 1 : 0)) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CategoryViewModelState(fetchStatus=").append(this.fetchStatus).append(", categoryId=").append(this.categoryId).append(", videos=").append(this.videos);
        sb.append(", isLoading=").append(this.isLoading).append(", hasError=").append(this.hasError).append(", isLoadingMore=").append(this.isLoadingMore);
        sb.append(", forwardOrder=").append(this.forwardOrder).append(", canLoadMore=").append(this.canLoadMore).append(", startKey=").append(this.startKey);
        sb.append(", pageSize=").append(this.pageSize).append(", withDescription=").append(this.withDescription).append(", cmd=").append(this.cmd);
        sb.append(')');
        return sb.toString();
    }
}
