/*
 * Immutable snapshot of a channel screen's state: loaded videos, loading and paging flags, scroll
 * state, request parameters, command names and a LiveData of channel details. The no-argument
 * constructor gives the initial loading state. copy builds each next state from an existing one,
 * taking from it every field whose bit is set in a mask. equals and hashCode cover all fourteen
 * fields.
 */
package channel.viewmodel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.garbetor.syc.presentation.shared.category.FetchStatus;

import app.model.ChannelInfo;
import app.model.VideoItem;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelViewModelState {
    /**
     * The class has no mutators; a new list enters only through the constructor or copy, and the
     * reference is stored as passed.
     */
    public final List<VideoItem> videos;
    public final String channelId;
    public final boolean isLoadingChannelDetails;
    /**
     * Starts as LOADING. equals compares it by reference, while the other object fields go through
     * Intrinsics.areEqual.
     */
    public final FetchStatus fetchStatus;
    /**
     * Scroll position of the video list; the default state starts at first visible item 0 with
     * offset 0.
     */
    public final LazyListState listState;
    public final boolean isLoadingVideos;
    public final boolean canLoadMore;
    public final boolean forwardOrder;
    public final String startKey;
    /**
     * Defaults to 20; compared as a plain int and hashed with Integer.hashCode.
     */
    public final int pageSize;
    public final boolean withDescription;
    /**
     * The two command strings default to fixed values set by the no-argument constructor, and copy
     * can replace them like any other field.
     */
    public final String cmdChannelVideos;
    public final String cmdChannelInfo;
    /**
     * The holder object itself takes part in equality and hashing, not the value it currently
     * holds.
     */
    public final LiveData<ChannelInfo> channelInfo;

    public ChannelViewModelState(List<VideoItem> videos, String channelId, boolean isLoadingChannelDetails,
                                 FetchStatus fetchStatus, LazyListState listState, boolean isLoadingVideos,
                                 boolean canLoadMore, boolean forwardOrder, String startKey, int pageSize,
                                 boolean withDescription, String cmdChannelVideos, String cmdChannelInfo,
                                 LiveData<ChannelInfo> channelInfo) {
        // Every reference parameter is checked here and throws, naming the parameter, when null;
        // the remaining parameters are primitives.
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(fetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(listState, "listState");
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        Intrinsics.checkNotNullParameter(cmdChannelVideos, "cmdChannelVideos");
        Intrinsics.checkNotNullParameter(cmdChannelInfo, "cmdChannelInfo");
        Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
        this.videos = videos;
        this.channelId = channelId;
        this.isLoadingChannelDetails = isLoadingChannelDetails;
        this.fetchStatus = fetchStatus;
        this.listState = listState;
        this.isLoadingVideos = isLoadingVideos;
        this.canLoadMore = canLoadMore;
        this.forwardOrder = forwardOrder;
        this.startKey = startKey;
        this.pageSize = pageSize;
        this.withDescription = withDescription;
        this.cmdChannelVideos = cmdChannelVideos;
        this.cmdChannelInfo = cmdChannelInfo;
        this.channelInfo = channelInfo;
    }

    public ChannelViewModelState() {
        // Initial state: no videos, empty channel id and start key, both loading flags true with
        // LOADING status, no further pages, page size 20 and no descriptions. The LiveData is
        // seeded with a placeholder ChannelInfo. Each call builds its own LazyListState and
        // LiveData, so default instances share no mutable objects.
        this(EmptyList.INSTANCE, "", true, FetchStatus.LOADING, new LazyListState(0, 0), true, false, false,
                "", 20, false, "get-videos-of-channel", "get-channel-details",
                new MutableLiveData<ChannelInfo>(new ChannelInfo(null, null, false, 0, null, null, null, 0, null, 0, 0, 2047)));
    }

    /**
     * Bit values 1, 2, 4 up to 8192 map to the fields in constructor order. A set bit takes that
     * field from state and ignores the argument; a clear bit uses the argument. Example: to change
     * only isLoadingVideos, pass mask 16383 - 32 = 16351, and the other thirteen fields come from
     * state.
     */
    public static ChannelViewModelState copy(ChannelViewModelState state, List<VideoItem> videos, String channelId,
                                             boolean isLoadingChannelDetails, FetchStatus fetchStatus, LazyListState listState,
                                             boolean isLoadingVideos, boolean canLoadMore, boolean forwardOrder,
                                             String startKey, int pageSize, boolean withDescription,
                                             String cmdChannelVideos, String cmdChannelInfo,
                                             LiveData<ChannelInfo> channelInfo, int mask) {
        if ((mask & 1) != 0) videos = state.videos;
        if ((mask & 2) != 0) channelId = state.channelId;
        if ((mask & 4) != 0) isLoadingChannelDetails = state.isLoadingChannelDetails;
        if ((mask & 8) != 0) fetchStatus = state.fetchStatus;
        if ((mask & 16) != 0) listState = state.listState;
        if ((mask & 32) != 0) isLoadingVideos = state.isLoadingVideos;
        if ((mask & 64) != 0) canLoadMore = state.canLoadMore;
        if ((mask & 128) != 0) forwardOrder = state.forwardOrder;
        if ((mask & 256) != 0) startKey = state.startKey;
        if ((mask & 512) != 0) pageSize = state.pageSize;
        if ((mask & 1024) != 0) withDescription = state.withDescription;
        if ((mask & 2048) != 0) cmdChannelVideos = state.cmdChannelVideos;
        if ((mask & 4096) != 0) cmdChannelInfo = state.cmdChannelInfo;
        if ((mask & 8192) != 0) channelInfo = state.channelInfo;
        Objects.requireNonNull(state);
        // These checks run on the merged values, so a null argument is accepted whenever its mask
        // bit takes that field from state.
        Intrinsics.checkNotNullParameter(videos, "videos");
        Intrinsics.checkNotNullParameter(channelId, "channelId");
        Intrinsics.checkNotNullParameter(fetchStatus, "fetchStatus");
        Intrinsics.checkNotNullParameter(listState, "listState");
        Intrinsics.checkNotNullParameter(startKey, "startKey");
        Intrinsics.checkNotNullParameter(cmdChannelVideos, "cmdChannelVideos");
        Intrinsics.checkNotNullParameter(cmdChannelInfo, "cmdChannelInfo");
        Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
        return new ChannelViewModelState(videos, channelId, isLoadingChannelDetails, fetchStatus, listState,
                isLoadingVideos, canLoadMore, forwardOrder, startKey, pageSize, withDescription, cmdChannelVideos,
                cmdChannelInfo, channelInfo);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ChannelViewModelState)) return false;
        ChannelViewModelState that = (ChannelViewModelState) obj;
        if (!Intrinsics.areEqual(videos, that.videos)) return false;
        if (!Intrinsics.areEqual(channelId, that.channelId)) return false;
        if (isLoadingChannelDetails != that.isLoadingChannelDetails) return false;
        // Reference comparison, matching how the field is hashed through its own hashCode below.
        if (fetchStatus != that.fetchStatus) return false;
        if (!Intrinsics.areEqual(listState, that.listState)) return false;
        if (isLoadingVideos != that.isLoadingVideos) return false;
        if (canLoadMore != that.canLoadMore) return false;
        if (forwardOrder != that.forwardOrder) return false;
        if (!Intrinsics.areEqual(startKey, that.startKey)) return false;
        if (pageSize != that.pageSize) return false;
        if (withDescription != that.withDescription) return false;
        if (!Intrinsics.areEqual(cmdChannelVideos, that.cmdChannelVideos)) return false;
        if (!Intrinsics.areEqual(cmdChannelInfo, that.cmdChannelInfo)) return false;
        return Intrinsics.areEqual(channelInfo, that.channelInfo);
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, booleans as 1 or 0, so equal
        // states give equal hashes. Example: states differing only in canLoadMore differ by 31^7
        // in int arithmetic, because seven more fields are folded after it.
        int hash = videos.hashCode();
        hash = 31 * hash + channelId.hashCode();
        hash = 31 * hash + (isLoadingChannelDetails ? 1 : 0);
        hash = 31 * hash + fetchStatus.hashCode();
        hash = 31 * hash + listState.hashCode();
        hash = 31 * hash + (isLoadingVideos ? 1 : 0);
        hash = 31 * hash + (canLoadMore ? 1 : 0);
        hash = 31 * hash + (forwardOrder ? 1 : 0);
        hash = 31 * hash + startKey.hashCode();
        hash = 31 * hash + Integer.hashCode(pageSize);
        hash = 31 * hash + (withDescription ? 1 : 0);
        hash = 31 * hash + cmdChannelVideos.hashCode();
        hash = 31 * hash + cmdChannelInfo.hashCode();
        return hash * 31 + channelInfo.hashCode();
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; videos and channelInfo appear through their own
        // toString.
        return "ChannelViewModelState(videos=" + videos + ", channelId=" + channelId +
                ", isLoadingChannelDetails=" + isLoadingChannelDetails +
                ", fetchStatus=" + fetchStatus + ", listState=" + listState +
                ", isLoadingVideos=" + isLoadingVideos +
                ", canLoadMore=" + canLoadMore +
                ", forwardOrder=" + forwardOrder +
                ", startKey=" + startKey +
                ", pageSize=" + pageSize +
                ", withDescription=" + withDescription +
                ", cmdChannelVideos=" + cmdChannelVideos +
                ", cmdChannelInfo=" + cmdChannelInfo +
                ", channelInfo=" + channelInfo +
                ')';
    }
}
