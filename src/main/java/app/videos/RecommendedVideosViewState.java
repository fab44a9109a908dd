/*
 * Immutable state for a paged list of recommended videos: the loaded videos, loading and error
 * flags, the next-page token and a flag for loading more. It has the shape of the all-videos state
 * without the sort fields, and uses the same bitmask scheme in its default constructor and
 * copy$default. equals and hashCode cover all five fields and accept a null token.
 */
package app.videos;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import app.model.VideoItem;

public final class RecommendedVideosViewState {
    public final List<VideoItem> videos;
    public final boolean         isLoading;
    public final boolean         error;

    /**
     * Token for the next page; it may be null.
     */
    public final String  nextPageToken;
    public final boolean         isLoadingMore;


    public RecommendedVideosViewState() {
        // Mask 31 is 1+2+4+8+16, giving all five defaults: an empty list, false flags and a null
        // token.
        this(null, false, false, null, false, 31);
    }

    /**
     * Mask bits in declaration order: 1 videos, 2 isLoading, 4 error, 8 nextPageToken, 16
     * isLoadingMore.
     */
    public RecommendedVideosViewState(List videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore, int mask) {
        videos = (mask & 1) != 0 ? EmptyList.INSTANCE : null;
        isLoading = (mask & 2) != 0 ? false : isLoading;
        error = (mask & 4) != 0 ? false : error;
        nextPageToken = null;
        isLoadingMore = (mask & 16) != 0 ? false : isLoadingMore;

        Intrinsics.checkNotNullParameter(videos, "videos");
        this.videos = videos;
        this.isLoading = isLoading;
        this.error = error;
        this.nextPageToken = nextPageToken;
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Full constructor that stores the values as given.
     */
    public RecommendedVideosViewState(List<VideoItem> videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore) {
        this.videos = videos;
        this.isLoading = isLoading;
        this.error = error;
        this.nextPageToken = nextPageToken;
        this.isLoadingMore = isLoadingMore;
    }

    /**
     * Each set bit keeps that field from the source state, and each clear bit takes the argument.
     * For example, mask 13 keeps videos, error and the token, and takes both loading flags from
     * the arguments. The resulting videos list must be non-null.
     */
    public static RecommendedVideosViewState copy$default(RecommendedVideosViewState recommendedVideosViewState, List videos, boolean isLoading, boolean error, String nextPageToken, boolean isLoadingMore,int mask) {
        if ((mask & 1) != 0) {
            videos = recommendedVideosViewState.videos;
        }
        List newVideos = videos;
        boolean newIsLoading;
        if ((mask & 2) != 0) {
            newIsLoading = recommendedVideosViewState.isLoading;
        } else {
            newIsLoading = isLoading;
        }
        boolean newError ;
        if ((mask & 4) != 0) {
            newError = recommendedVideosViewState.error;
        } else {
            newError = error;
        }
        String newNextPageToken;
        if ((mask & 8) != 0) {
            newNextPageToken = recommendedVideosViewState.nextPageToken;
        } else {
            newNextPageToken = nextPageToken;
        }

        boolean newIsLoadingMore;
        if ((mask & 16) != 0) {
            newIsLoadingMore = recommendedVideosViewState.isLoadingMore;
        } else {
            newIsLoadingMore = isLoadingMore;
        }

        // The source is null-checked only after its fields were read; with mask 0 a null source
        // fails here.
        Objects.requireNonNull(recommendedVideosViewState);
        Intrinsics.checkNotNullParameter(newVideos, "videos");
        return new RecommendedVideosViewState(newVideos, newIsLoading, newError, newNextPageToken, newIsLoadingMore);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendedVideosViewState)) {
            return false;
        }
        RecommendedVideosViewState recommendedVideosViewState = (RecommendedVideosViewState) obj;
        return Intrinsics.areEqual(this.videos, recommendedVideosViewState.videos) && this.isLoading == recommendedVideosViewState.isLoading && this.error == recommendedVideosViewState.error && Intrinsics.areEqual(this.nextPageToken, recommendedVideosViewState.nextPageToken) && this.isLoadingMore == recommendedVideosViewState.isLoadingMore;
    }

    public int hashCode() {
        // Running hash over videos and the two flags, multiplied by 31 at each step.
        int hashCode = ((((this.videos.hashCode() * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.error ? 1 : 0)) * 31;
        String str = this.nextPageToken;
        // A null token adds 0, and isLoadingMore is added last as 1 or 0.
        return ((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.isLoadingMore ? 1 : 0);
    }

    public String toString() {
        return "RecommendedVideosViewState(videos=" + this.videos + ", isLoading=" + this.isLoading + ", error=" + this.error + ", nextPageToken=" + this.nextPageToken + ", isLoadingMore=" + this.isLoadingMore + ")";
    }
}
