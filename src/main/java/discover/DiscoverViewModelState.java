/*
 * Holds one snapshot of the discover screen: scroll state, loading and error flags, the category
 * and channel lists, the loaded videos and the paging inputs (start key, page size, sort order and
 * command). Instances are built through the masked constructor, where each set bit swaps the
 * passed argument for a default before the null checks run. Value semantics come from equals,
 * hashCode and toString, which all walk the fields in declaration order. Two fields are not final,
 * so a snapshot can still change after it is built.
 */
package discover;

import androidx.compose.foundation.lazy.LazyListState;

import app.model.Channel;
import app.model.ChannelInfo;
import app.model.VideoItem;


import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import unnamed.StringConcatUtils;

public final class DiscoverViewModelState {

    /**
     * Not final; because equals and hashCode read it, changing it alters both results for an
     * object already held in a hashed collection.
     */
    public boolean isScrollingUp;
    public final int scrollUpDuration;
    public final LazyListState allCategoriesListState;
    public LazyListState categoriesListState;
    /**
     * Bit 16 has no default branch in the constructor, so this is always the passed value, which
     * is null from the no-arg constructor.
     */
    public final Function1<Function1<? super Continuation<? super Unit>, ? extends Object>, Unit> runOnComposableCoroutineScope;
    public final boolean isLoadingChannels;
    public final boolean isLoadingVideos;
    public final boolean isLoadingMoreVideos;
    public final List<Channel> navigationCategoryItems;
    public final Channel selectedCategory;
    public final List<ChannelInfo> allChannels;
    public final boolean errorLoadingChannels;
    public final List<VideoItem> allVideos;
    public final boolean errorLoadingVideos;
    /**
     * Bit 16384 likewise has no default branch, so this is the passed value, and null for a
     * default-built state.
     */
    public final String startKey;
    public final int pageSize;
    public final boolean sortByTimeAsc;
    public final String cmd;

    /**
     * Passes mask 262143, which has bits 1 through 131072 all set, so every field with a default
     * branch takes it: not scrolling up, duration 1000, fresh list states at item 0 offset 0,
     * channels loading, empty lists, pageSize 30 and cmd get-all-videos. The two fields with no
     * branch stay null.
     */
    public DiscoverViewModelState() {
        this(false, 0, null, null, null,
                false, false, false, null, null,
                null, false, null, false, null,
                0, false, null, 262143);
    }

    /**
     * The mask has one bit per parameter in order, 1 for isScrollingUp up to 131072 for cmd, and a
     * set bit wins over the argument, primitives included: mask 32768 with pageSize 10 yields 30.
     * Defaults are filled first, so the null checks below see only the final values.
     */
    public DiscoverViewModelState(boolean isScrollingUp, int scrollUpDuration, LazyListState allCategoriesListState,
                                  LazyListState categoriesListState, Function1 runOnComposableCoroutineScope,
                                  boolean isLoadingChannels, boolean isLoadingVideos, boolean isLoadingMoreVideos,
                                  List navigationCategoryItems, Channel selectedCategory, List allChannels,
                                  boolean errorLoadingChannels, List allVideos, boolean errorLoadingVideos,
                                  String startKey, int pageSize, boolean sortByTimeAsc, String cmd, int defaultsMask) {

        // Object-typed values keep the passed value when their bit is clear.
        if ((defaultsMask & 1) != 0) isScrollingUp = false;
        if ((defaultsMask & 2) != 0) scrollUpDuration = 1000;
        if ((defaultsMask & 4) != 0) allCategoriesListState = new LazyListState(0, 0);
        if ((defaultsMask & 8) != 0) categoriesListState = new LazyListState(0, 0);


        // The only flag that defaults to true, so a default-built state shows channels as loading.
        if ((defaultsMask & 32) != 0) isLoadingChannels = true;
        if ((defaultsMask & 64) != 0) isLoadingVideos = false;
        if ((defaultsMask & 128) != 0) isLoadingMoreVideos = false;
        if ((defaultsMask & 256) != 0) navigationCategoryItems = EmptyList.INSTANCE;
        // The default category is a new Channel built from null arguments and 31 rather than null,
        // which the check below requires.
        if ((defaultsMask & 512) != 0) selectedCategory = new Channel(null, null, null, null, null, 31);
        if ((defaultsMask & 1024) != 0) allChannels = EmptyList.INSTANCE;

        if ((defaultsMask & 2048) != 0) errorLoadingChannels = false;
        if ((defaultsMask & 4096) != 0) allVideos = EmptyList.INSTANCE;
        if ((defaultsMask & 8192) != 0) errorLoadingVideos = false;

        if ((defaultsMask & 32768) != 0) pageSize = 30;
        if ((defaultsMask & 65536) != 0) sortByTimeAsc = false;
        if ((defaultsMask & 131072) != 0) cmd = "get-all-videos";

        // With any of bits 4, 8, 256, 512, 1024, 4096 or 131072 clear, the passed value must be
        // non-null, or its check fails.
        Intrinsics.checkNotNullParameter(allCategoriesListState, "allCategoriesListState");
        Intrinsics.checkNotNullParameter(categoriesListState, "categoriesListState");
        Intrinsics.checkNotNullParameter(navigationCategoryItems, "navigationCategoryItems");
        Intrinsics.checkNotNullParameter(selectedCategory, "selectedCategory");
        Intrinsics.checkNotNullParameter(allChannels, "allChannels");
        Intrinsics.checkNotNullParameter(allVideos, "allVideos");
        Intrinsics.checkNotNullParameter(cmd, "cmd");

        this.isScrollingUp = isScrollingUp;
        this.scrollUpDuration = scrollUpDuration;
        // Lists and list states are kept by reference, so the caller shares them with this object.
        this.allCategoriesListState = allCategoriesListState;
        this.categoriesListState = categoriesListState;
        // May be null. equals and hashCode guard for this.
        this.runOnComposableCoroutineScope = runOnComposableCoroutineScope;
        this.isLoadingChannels = isLoadingChannels;
        this.isLoadingVideos = isLoadingVideos;
        this.isLoadingMoreVideos = isLoadingMoreVideos;
        this.navigationCategoryItems = navigationCategoryItems;
        this.selectedCategory = selectedCategory;
        this.allChannels = allChannels;
        this.errorLoadingChannels = errorLoadingChannels;
        this.allVideos = allVideos;
        this.errorLoadingVideos = errorLoadingVideos;
        // May be null as well. It takes part in equals, and adds 0 to the hash when null.
        this.startKey = startKey;
        this.pageSize = pageSize;
        this.sortByTimeAsc = sortByTimeAsc;
        this.cmd = cmd;
    }

    @Override
    public boolean equals(Object other) {
        // Compares every field, primitives with != and objects with the null-safe
        // Intrinsics.areEqual, so two lists with equal contents match even when they are different
        // instances; cmd is checked last on its own.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiscoverViewModelState)) {
            return false;
        }

        DiscoverViewModelState discoverViewModelState = (DiscoverViewModelState) other;
        if (this.isScrollingUp != discoverViewModelState.isScrollingUp ||
                this.scrollUpDuration != discoverViewModelState.scrollUpDuration ||
                !Intrinsics.areEqual(this.allCategoriesListState, discoverViewModelState.allCategoriesListState) ||
                !Intrinsics.areEqual(this.categoriesListState, discoverViewModelState.categoriesListState) ||
                !Intrinsics.areEqual(this.runOnComposableCoroutineScope, discoverViewModelState.runOnComposableCoroutineScope) ||
                this.isLoadingChannels != discoverViewModelState.isLoadingChannels ||
                this.isLoadingVideos != discoverViewModelState.isLoadingVideos ||
                this.isLoadingMoreVideos != discoverViewModelState.isLoadingMoreVideos ||
                !Intrinsics.areEqual(this.navigationCategoryItems, discoverViewModelState.navigationCategoryItems) ||
                !Intrinsics.areEqual(this.selectedCategory, discoverViewModelState.selectedCategory) ||
                !Intrinsics.areEqual(this.allChannels, discoverViewModelState.allChannels) ||
                this.errorLoadingChannels != discoverViewModelState.errorLoadingChannels ||
                !Intrinsics.areEqual(this.allVideos, discoverViewModelState.allVideos) ||
                this.errorLoadingVideos != discoverViewModelState.errorLoadingVideos ||
                !Intrinsics.areEqual(this.startKey, discoverViewModelState.startKey) ||
                this.pageSize != discoverViewModelState.pageSize ||
                this.sortByTimeAsc != discoverViewModelState.sortByTimeAsc) {
            return false;
        }
        if (Intrinsics.areEqual(this.cmd, discoverViewModelState.cmd)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int scrollingUpHash = this.isScrollingUp ? 1 : 0;
        // A 31-multiplier fold over the fields in equals order, with booleans counted as 1 or 0.
        // With defaults the first step is 0 * 31 + 1000 = 1000, then 1000 * 31 = 31000 before
        // allCategoriesListState's hash is added; int overflow just wraps.
        int allCategoriesHash = ((((scrollingUpHash * 31) + this.scrollUpDuration) * 31) + this.allCategoriesListState.hashCode()) * 31;
        LazyListState lazyListState = this.categoriesListState;
        int lazyListStateHash = (allCategoriesHash + lazyListState.hashCode()) * 31;
        Function1 runOnComposableCoroutineScope = this.runOnComposableCoroutineScope;
        // Only this field and startKey may be null, so only they get a 0 fallback; the other
        // object fields are dereferenced directly, relying on the constructor checks.
        int runOnComposableCoroutineScopeHash = (lazyListStateHash + (runOnComposableCoroutineScope == null ? 0 : runOnComposableCoroutineScope.hashCode())) * 31;
        int loadingChannelsHash = this.isLoadingChannels ? 1 : 0;
        int loadingChannelsResult = (runOnComposableCoroutineScopeHash + loadingChannelsHash) * 31;
        int loadingVideosHash = this.isLoadingVideos ? 1 : 0;
        int loadingVideosResult = (loadingChannelsResult + loadingVideosHash) * 31;
        int loadingMoreVideosHash = this.isLoadingMoreVideos ? 1 : 0;
        int listHash = (((loadingVideosResult + loadingMoreVideosHash) * 31) + this.navigationCategoryItems.hashCode()) * 31;
        Channel channel = this.selectedCategory;
        int listHash2 = listHash + channel.hashCode();
        List list = this.allChannels;
        int listHash3 = ((listHash2 * 31) + list.hashCode()) * 31;
        int errorLoadingChannelsHash = this.errorLoadingChannels ? 1 : 0;
        int listHash4 = (((listHash3 + errorLoadingChannelsHash) * 31) + this.allVideos.hashCode()) * 31;
        int errorLoadingVideosHash = this.errorLoadingVideos ? 1 : 0;
        // pageSize is added after the startKey step without a trailing multiply; the * 31 on the
        // next line carries it into the sort flag step.
        int hashCode = ((((listHash4 + errorLoadingVideosHash) * 31) + (this.startKey != null ? this.startKey.hashCode() : 0)) * 31) + this.pageSize;
        int sortByTimeAscHash = this.sortByTimeAsc ? 1 : 0;
        return ((((hashCode * 31) + sortByTimeAscHash) * 31) + this.cmd.hashCode());
    }

    @Override
    public String toString() {
        // Prints each field as name=value in declaration order inside DiscoverViewModelState(...).
        return StringConcatUtils.newStringBuilder("DiscoverViewModelState(isScrollingUp=").append(this.isScrollingUp).append(", scrollUpDuration=")
                .append(this.scrollUpDuration).append(", allCategoriesListState=").append(this.allCategoriesListState).append(", categoriesListState=").append(this.categoriesListState)
                .append(", runOnComposableCoroutineScope=").append(this.runOnComposableCoroutineScope).append(", isLoadingChannels=").append(this.isLoadingChannels)
                .append(", isLoadingVideos=").append(this.isLoadingVideos).append(", isLoadingMoreVideos=").append(this.isLoadingMoreVideos)
                .append(", navigationCategoryItems=").append(this.navigationCategoryItems).append(", selectedCategory=").append(this.selectedCategory)
                .append(", allChannels=").append(this.allChannels).append(", errorLoadingChannels=").append(this.errorLoadingChannels)
                .append(", allVideos=").append(this.allVideos).append(", errorLoadingVideos=").append(this.errorLoadingVideos).append(", startKey=")
                .append(this.startKey).append(", pageSize=").append(this.pageSize).append(", sortByTimeAsc=").append(this.sortByTimeAsc)
                .append(", cmd=").append(this.cmd).append(')').toString();
    }
}
