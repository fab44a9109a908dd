/*
 * Holds the immutable state of a paged playlist list: loading and load-more flags, an error flag,
 * the playlist controllers, a sort-by-name flag and the startKey for the next page. The flag
 * constructor fills in a default for each set bit. The static copy builds each update, keeping the
 * original's value for each set bit. pageSize is fixed at 100 by the constructor and is left out
 * of equals, hashCode and toString.
 */
package playlist;

import com.garbetor.syc.presentation.shared.playlist.PlayListDetailController;


import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

import unnamed.StringConcatUtils;

public final class PlayListsState {
    public final boolean error;
    public final boolean isLoading;
    public final boolean isLoadingMore;
    public final List<PlayListDetailController> playLists;
    /**
     * Always 100, since no constructor takes it as a parameter.
     */
    public final int pageSize;
    public final boolean sortByName;
    /**
     * Null by default; bit 32 of the flag constructor sets it to null.
     */
    public final String startKey;

    /**
     * 63 sets all six bits, giving isLoading true, the other flags false, an empty playLists and a
     * null startKey, so a fresh state starts out loading.
     */
    public PlayListsState() {
        this(false, false, false, null, false, null, 63);
    }

    /**
     * A set bit replaces its argument with the default. The default playLists is the empty list
     * and the default startKey is null.
     */
    public PlayListsState(boolean isLoading, boolean isLoadingMore, boolean error,
                          List<PlayListDetailController> playLists, boolean sortByName,
                          String startKey, int flag) {
        // Bit 1 defaults isLoading to true, unlike the other flags, which default to false. Bit 8
        // swaps the given list for the empty list, so a null argument is accepted only with that
        // bit set.
        this(
                (flag & 1) != 0 ? true : isLoading,
                (flag & 2) != 0 ? false : isLoadingMore,
                (flag & 4) != 0 ? false : error,
                (flag & 8) != 0 ? EmptyList.INSTANCE : playLists,
                (flag & 16) != 0 ? false : sortByName,
                (flag & 32) != 0 ? null : startKey
        );
    }

    /**
     * A set mask bit keeps the original's value and a clear bit takes the argument, with bits 1 to
     * 32 following the parameter order. For example, mask 55 (63 without bit 8) copies everything
     * except playLists, which must then be non-null.
     */
    public static PlayListsState copy(PlayListsState original,
                                      boolean isLoading,
                                      boolean isLoadingMore,
                                      boolean error,
                                      List<PlayListDetailController> playLists,
                                      boolean sortByName,
                                      String startKey,
                                      int mask) {
        boolean newIsLoading = (mask & 1) != 0 ? original.isLoading : isLoading;
        boolean newIsLoadingMore = (mask & 2) != 0 ? original.isLoadingMore : isLoadingMore;
        boolean newError = (mask & 4) != 0 ? original.error : error;
        List<PlayListDetailController> newPlayLists = (mask & 8) != 0 ? original.playLists : playLists;
        boolean newSortByName = (mask & 16) != 0 ? original.sortByName : sortByName;
        String newStartKey = (mask & 32) != 0 ? original.startKey : startKey;
        // The original is read above whenever a mask bit is set, so a null original fails either
        // there or here.
        Objects.requireNonNull(original);
        Intrinsics.checkNotNullParameter(newPlayLists, "playLists");
        return new PlayListsState(
                newIsLoading,
                newIsLoadingMore,
                newError,
                newPlayLists,
                newSortByName,
                newStartKey
        );
    }

    /**
     * Only playLists is null-checked; startKey may be null.
     */
    public PlayListsState(boolean isLoading, boolean isLoadingMore, boolean error,
                          List<PlayListDetailController> playLists, boolean sortByName,
                          String startKey) {
        Intrinsics.checkNotNullParameter(playLists, "playLists");
        this.isLoading = isLoading;
        this.isLoadingMore = isLoadingMore;
        this.error = error;
        this.playLists = playLists;
        this.sortByName = sortByName;
        this.startKey = startKey;
        // Fixed for every instance, which is why copy needs no mask bit for it.
        this.pageSize = 100;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PlayListsState)) return false;
        PlayListsState that = (PlayListsState) other;
        if (this.isLoading != that.isLoading) return false;
        if (this.isLoadingMore != that.isLoadingMore) return false;
        if (this.error != that.error) return false;
        if (!Intrinsics.areEqual(this.playLists, that.playLists)) return false;
        if (this.sortByName != that.sortByName) return false;
        return Intrinsics.areEqual(this.startKey, that.startKey);
    }

    /**
     * Booleans contribute 1 or 0 and a null startKey contributes 0, folded with 31 in the same
     * field order as equals.
     */
    public int hashCode() {
        int result = this.isLoading ? 1 : 0;
        result = (result * 31) + (this.isLoadingMore ? 1 : 0);
        result = (result * 31) + (this.error ? 1 : 0);
        result = (result * 31) + this.playLists.hashCode();
        result = (result * 31) + (this.sortByName ? 1 : 0);
        result = (result * 31) + (this.startKey == null ? 0 : this.startKey.hashCode());
        return result;
    }

    public String toString() {
        StringBuilder sb = StringConcatUtils.newStringBuilder("PlayListsState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", isLoadingMore=");
        sb.append(this.isLoadingMore);
        sb.append(", error=");
        sb.append(this.error);
        sb.append(", playLists=");
        sb.append(this.playLists);
        sb.append(", sortByName=");
        sb.append(this.sortByName);
        sb.append(", startKey=");
        return sb.append(this.startKey).append(')').toString();
    }
}
