/*
 * Holds an immutable snapshot of the all-videos screen: fetch status, loaded videos, loading,
 * error and scroll flags, paging settings and a command string. The bitmask constructor swaps in
 * defaults for chosen fields, and the no-argument constructor builds the state where every field
 * takes its default. Equals, hashCode and toString cover every field in declaration order.
 */
package app.viewstate;



import com.garbetor.syc.presentation.shared.category.FetchStatus;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

import app.model.VideoItem;

public final class AllVideosViewModelState {
    public final FetchStatus fetchStatus;
    /**
     * Never null after construction: the constructor substitutes an empty list when bit 2 is set
     * and rejects a null argument otherwise.
     */
    public final List<VideoItem> allVideos;
    public final boolean errorLoadingVideos;
    public final boolean isLoadingVideos;
    public final boolean isLoadingMoreVideos;
    public final boolean isScrollingUp;
    public final boolean canLoadMore;
    /**
     * Equals and hashCode treat this field null-safely, so its constant null adds only a zero term
     * to the hash.
     */
    public final String startKey;
    public final int pageSize;
    public final boolean sortByTimeAsc;
    public final String cmd;

    // Each set bit in defaults selects the default value of the matching field; startKey is always null.
    public AllVideosViewModelState(FetchStatus fetchStatus, List<VideoItem> allVideos, boolean errorLoadingVideos, boolean isLoadingVideos, boolean isLoadingMoreVideos, boolean isScrollingUp, boolean canLoadMore, String startKey, int pageSize, boolean sortByTimeAsc, String cmd, int defaults) {
        FetchStatus resolvedFetchStatus;
        // Bits follow declaration order: 1 fetchStatus, 2 allVideos, 4 errorLoadingVideos, 8
        // isLoadingVideos, 0x10 isLoadingMoreVideos, 0x20 isScrollingUp, 0x40 canLoadMore, 0x100
        // pageSize, 0x200 sortByTimeAsc and 0x400 cmd; for example, defaults 0x101 gives LOADING
        // and a page size of 10 and keeps the other arguments.
        if ((defaults & 1) != 0) {
            resolvedFetchStatus = FetchStatus.LOADING;
        } else {
            resolvedFetchStatus = fetchStatus;
        }
        List resolvedVideos;
        if ((defaults & 2) != 0) {
            resolvedVideos = EmptyList.INSTANCE;
        } else {
            resolvedVideos = allVideos;
        }
        if ((defaults & 4) != 0) {
            errorLoadingVideos = false;
        }
        if ((defaults & 8) != 0) {
            isLoadingVideos = false;
        }
        if ((defaults & 0x10) != 0) {
            isLoadingMoreVideos = false;
        }
        if ((defaults & 0x20) != 0) {
            isScrollingUp = false;
        }
        if ((defaults & 0x40) != 0) {
            // Unlike the other flags, canLoadMore defaults to true, so a default state allows
            // paging.
            canLoadMore = true;
        }
        if ((defaults & 0x100) != 0) {
            pageSize = 10;
        }
        if ((defaults & 0x200) != 0) {
            sortByTimeAsc = false;
        }
        String resolvedCmd;
        if ((defaults & 0x400) != 0) {
            resolvedCmd = "get-all-videos";
        } else {
            resolvedCmd = cmd;
        }
        // The null checks run after defaults are applied, so a null argument is accepted only when
        // its default bit is set; otherwise construction fails here before any field is assigned.
        Intrinsics.checkNotNullParameter(resolvedFetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(resolvedVideos, "allVideos");
        Intrinsics.checkNotNullParameter(resolvedCmd, "cmd");
        this.fetchStatus = resolvedFetchStatus;
        this.allVideos = resolvedVideos;
        this.errorLoadingVideos = errorLoadingVideos;
        this.isLoadingVideos = isLoadingVideos;
        this.isLoadingMoreVideos = isLoadingMoreVideos;
        this.isScrollingUp = isScrollingUp;
        this.canLoadMore = canLoadMore;
        this.startKey = null;
        this.pageSize = pageSize;
        this.sortByTimeAsc = sortByTimeAsc;
        this.cmd = resolvedCmd;
    }

    public AllVideosViewModelState() {
        // 2047 is 0x7FF, which sets every bit from 1 to 0x400, so all placeholders are replaced:
        // LOADING, an empty list, false flags except canLoadMore, page size 10 and command
        // get-all-videos.
        this(null, null, false, false, false, false, false, null, 0, false, null, 2047);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllVideosViewModelState)) {
            return false;
        }
        AllVideosViewModelState other = (AllVideosViewModelState) obj;
        // fetchStatus is compared by reference rather than through equals.
        if (this.fetchStatus != other.fetchStatus) {
            return false;
        }
        // areEqual is a null-safe equals, so the lists' own equals decides, not list identity.
        if (!Intrinsics.areEqual(this.allVideos, other.allVideos)) {
            return false;
        }
        if (this.errorLoadingVideos != other.errorLoadingVideos) {
            return false;
        }
        if (this.isLoadingVideos != other.isLoadingVideos) {
            return false;
        }
        if (this.isLoadingMoreVideos != other.isLoadingMoreVideos) {
            return false;
        }
        if (this.isScrollingUp != other.isScrollingUp) {
            return false;
        }
        if (this.canLoadMore != other.canLoadMore) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startKey, other.startKey)) {
            return false;
        }
        if (this.pageSize != other.pageSize) {
            return false;
        }
        if (this.sortByTimeAsc != other.sortByTimeAsc) {
            return false;
        }
        return Intrinsics.areEqual(this.cmd, other.cmd);
    }

    public int hashCode() {
        // Each field folds in as (result + fieldHash) * 31, with booleans counting as 1 or 0, so
        // states that are equal under equals hash alike.
        int result = this.fetchStatus.hashCode() * 31;
        result = (result + this.allVideos.hashCode()) * 31;
        result = (result + (this.errorLoadingVideos ? 1 : 0)) * 31;
        result = (result + (this.isLoadingVideos ? 1 : 0)) * 31;
        result = (result + (this.isLoadingMoreVideos ? 1 : 0)) * 31;
        result = (result + (this.isScrollingUp ? 1 : 0)) * 31;
        result = (result + (this.canLoadMore ? 1 : 0)) * 31;
        // Two fields fold in one step: a null startKey contributes 0, and pageSize enters as its
        // raw int value.
        result = ((result + (this.startKey == null ? 0 : this.startKey.hashCode())) * 31 + this.pageSize) * 31;
        result = (result + (this.sortByTimeAsc ? 1 : 0)) * 31;
        // cmd is added last with no final multiply; it cannot be null here because the constructor
        // rejects it.
        return this.cmd.hashCode() + result;
    }

    public String toString() {
        // Prints the fields in declaration order, so startKey always prints as null.
        return new StringBuilder("AllVideosViewModelState(fetchStatus=").append(this.fetchStatus).append(", allVideos=").append(this.allVideos)
                .append(", errorLoadingVideos=").append(this.errorLoadingVideos).append(", isLoadingVideos=").append(this.isLoadingVideos)
                .append(", isLoadingMoreVideos=").append(this.isLoadingMoreVideos).append(", isScrollingUp=").append(this.isScrollingUp)
                .append(", canLoadMore=").append(this.canLoadMore).append(", startKey=").append(this.startKey).append(", pageSize=").append(this.pageSize)
                .append(", sortByTimeAsc=").append(this.sortByTimeAsc).append(", cmd=").append(this.cmd).append(')').toString();
    }
}
