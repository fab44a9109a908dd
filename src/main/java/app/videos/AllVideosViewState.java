/*
 * Immutable state for a paged, sortable video list: the loaded videos, loading and error flags,
 * the token for the next page, a flag for loading more pages, the sort options offered and the one
 * selected. copy$default builds a changed copy from a bitmask, and the reset action for this list
 * uses it to clear the loading flags. The no-argument constructor gives an empty list with four
 * sort options and the first one selected. equals, hashCode and toString cover all seven fields.
 */
package app.videos;



import com.garbetor.syc.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;

public final class AllVideosViewState {

    /**
     * Videos loaded so far.
     */
    public final List<VideoItem> videos;
    public final boolean         isLoading;
    public final boolean         error;
    /**
     * Token for fetching the next page; it may be null, and equals and hashCode allow for that.
     */
    public final String  nextPageToken;
    public final boolean         isLoadingMore;
    /**
     * Sort choices offered to the user; four in the default state.
     */
    public final List<SortInfo> sortOptions;

    /**
     * Selected sort; in the default state, the first entry of sortOptions.
     */
    public final SortInfo currentSort;


    public AllVideosViewState() {
        // Mask 127 sets all seven bits from 1 to 64, so every field takes its default.
        this(null, false, false, null, false, null, null, 127);
    }

    /**
     * Default-argument constructor: the mask bits map to the parameters in declaration order, from
     * bit 1 for videos to bit 64 for currentSort.
     */
    public AllVideosViewState(List videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore, List sortOptions, SortInfo currentSort, int mask) {
        videos = (mask & 1) != 0 ? EmptyList.INSTANCE : null;
        isLoading = (mask & 2) != 0 ? false : isLoading;
        error = (mask & 4) != 0 ? false : error;
        nextPageToken = null;
        isLoadingMore = (mask & 16) != 0 ? false : isLoadingMore;
        // The default options pair the sort ids date, view, like and comment with string
        // resources, in that order.
        sortOptions = (mask & 32) != 0 ? CollectionsKt.listOf(new SortInfo[]{new SortInfo("date", R.string.latest), new SortInfo("view", R.string.popular), new SortInfo("like", R.string.most_liked), new SortInfo("comment", R.string.most_commented)}) : null;
        // This line must come after sortOptions is set, because the default selection is the first
        // element of that list, and CollectionsKt.first throws on an empty list.
        currentSort = (mask & 64) != 0 ? (SortInfo) CollectionsKt.first(sortOptions) : null;

        // nextPageToken is left unchecked because it may be null.
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(sortOptions, "sortOptions");
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        this.videos = videos;
        this.isLoading = isLoading;
        this.error = error;
        this.nextPageToken = nextPageToken;
        this.isLoadingMore = isLoadingMore;
        this.sortOptions = sortOptions;
        this.currentSort = currentSort;
    }

    /**
     * Full constructor: videos, sortOptions and currentSort must be non-null, while nextPageToken
     * may be null.
     */
    public AllVideosViewState(List<VideoItem> videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore, List<SortInfo> sortOptions, SortInfo currentSort) {
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(sortOptions, "sortOptions");
        Intrinsics.checkNotNullParameter(currentSort, "currentSort");
        this.videos = videos;
        this.isLoading = isLoading;
        this.error = error;
        this.nextPageToken = nextPageToken;
        this.isLoadingMore = isLoadingMore;
        this.sortOptions = sortOptions;
        this.currentSort = currentSort;
    }



    /**
     * Copy with selective overrides: a set bit keeps that field from the source state (bit 1
     * videos, 2 isLoading, 4 error, 8 nextPageToken, 16 isLoadingMore, 32 sortOptions, 64
     * currentSort). For videos, the flags, the token and currentSort, a clear bit takes the
     * argument. Example: the reset action's mask 109 keeps bits 1, 4, 8, 32 and 64 and takes
     * isLoading and isLoadingMore from the arguments.
     */
    public static AllVideosViewState copy$default(AllVideosViewState allVideosViewState, List videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore, List sortOptions, SortInfo currentSort,int mask) {
        if ((mask & 1) != 0) {
           videos = allVideosViewState.videos;
        }
        List newVideos = videos;
         boolean newIsLoading;
        if ((mask & 2) != 0) {
            newIsLoading = allVideosViewState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        boolean newError ;
        if ((mask & 4) != 0) {
             newError = allVideosViewState.error;
        } else {
            newError = error;
        }
         String newNextPageToken;
        if ((mask & 8) != 0) {
            newNextPageToken = allVideosViewState.nextPageToken;
        } else {
            newNextPageToken = nextPageToken;
        }
         boolean newIsLoadingMore;
        if ((mask & 16) != 0) {
            newIsLoadingMore = allVideosViewState.isLoadingMore;
        } else {
            newIsLoadingMore = isLoadingMore;

        }
        List newSortOptions;
        if ((mask & 32) != 0) {
            newSortOptions = allVideosViewState.sortOptions;
        } else newSortOptions = null;

        SortInfo newCurrentSort;
        if ((mask & 64) != 0) {
            newCurrentSort = allVideosViewState.currentSort;
        } else {
            newCurrentSort = currentSort;
        }


        // The source is null-checked only after its fields were read, so with a null source any
        // set bit fails earlier.
        Objects.requireNonNull(allVideosViewState);
        Intrinsics.checkNotNullParameter(newVideos, "videos");
        Intrinsics.checkNotNullParameter(newSortOptions, "sortOptions");
        Intrinsics.checkNotNullParameter(newCurrentSort, "currentSort");
        return new AllVideosViewState(newVideos, newIsLoading, newError, newNextPageToken, newIsLoadingMore, newSortOptions, newCurrentSort);
    }


    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllVideosViewState)) {
            return false;
        }
        AllVideosViewState allVideosViewState = (AllVideosViewState) obj;
        return Intrinsics.areEqual(this.videos, allVideosViewState.videos) && this.isLoading == allVideosViewState.isLoading && this.error == allVideosViewState.error && Intrinsics.areEqual(this.nextPageToken, allVideosViewState.nextPageToken) && this.isLoadingMore == allVideosViewState.isLoadingMore && Intrinsics.areEqual(this.sortOptions, allVideosViewState.sortOptions) && Intrinsics.areEqual(this.currentSort, allVideosViewState.currentSort);
    }

    public int hashCode() {
        // Running hash over videos and the two flags, multiplied by 31 at each step.
        int hashCode = ((((this.videos.hashCode() * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.error ? 1 : 0)) * 31;
        String str = this.nextPageToken;
        // A null token adds 0, so states with no next page still hash consistently.
        return this.currentSort.hashCode() + (((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.isLoadingMore ? 1 : 0)) * 31) + this.sortOptions.hashCode()) * 31;
    }

    public String toString() {
        return "AllVideosViewState(videos=" + this.videos + ", isLoading=" + this.isLoading + ", error=" + this.error + ", nextPageToken=" + this.nextPageToken + ", isLoadingMore=" + this.isLoadingMore + ", sortOptions=" + this.sortOptions + ", currentSort=" + this.currentSort + ")";
    }
}
