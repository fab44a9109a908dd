/*
 * Holds one immutable snapshot of a video detail view. It carries the video URL and item, an
 * optional clip, load and error flags with paged lists for related videos and related clips, a
 * LiveData of ChannelInfo, layout and promo flags, and a list of SessionItem entries. The
 * 23-argument constructor enforces non-null for five fields. The mask constructor fills chosen
 * fields with defaults, and copy builds a changed snapshot by keeping the fields whose bits are
 * set. equals, hashCode and toString read all 23 fields in declaration order.
 */
package app.video.state;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.model.ChannelInfo;
import app.model.VideoItem;

import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPostDetailState {
    /**
     * Never null after construction; both constructors and copy check it.
     */
    public final String videoURL;
    /**
     * Never null; copy checks it as well as the constructor.
     */
    public final VideoItem videoItem;
    /**
     * May be null, and hashCode treats null as 0.
     */
    public final VideoItem clip;
    public final boolean isShowing;
    public final boolean isLoadingVideoDetails;
    public final boolean isLoadingRelatedVideos;
    public final boolean errorLoadingRelatedVideos;
    /**
     * Never null, unlike relatedClips, which has no null check.
     */
    public final List<VideoItem> relatedVideos;
    /**
     * May be null; no constructor or copy checks it, and hashCode maps null to 0.
     */
    public final String relatedVideosStartKey;
    public final boolean isLoadingMoreRelatedVideos;
    public final boolean isLoadingRelatedClips;
    public final boolean errorLoadingRelatedClips;
    /**
     * May be null and defaults to null in the mask constructor, so readers must handle a missing
     * list here but not in relatedVideos.
     */
    public final List<VideoItem> relatedClips;
    public final String relatedClipsStartKey;
    public final boolean isLoadingMoreRelatedClips;
    /**
     * Never null; the mask default is a new MutableLiveData on each call, so two default-built
     * states hold different LiveData objects.
     */
    public final LiveData<ChannelInfo> channelInfo;
    public final boolean errorLoadingVideoDetails;
    public final boolean isPreview;
    public final boolean isPromoBannerVisible;
    public final boolean isPromoLayerVisible;
    public final boolean isTablet;
    /**
     * Never null; holds SessionItem entries and defaults to EmptyList.
     */
    public final List<SessionItem> playingSession;
    public final boolean isAutoPlayRelatedVideoEnabled;

    /**
     * Each bit in n replaces one parameter with its default, in declaration order from 0x1 for
     * videoURL to 0x400000 for isAutoPlayRelatedVideoEnabled. The defaults are an empty videoURL
     * and a new VideoItem built with mask 33554431, which has the low 25 bits set. relatedVideos
     * and playingSession default to EmptyList and channelInfo to a new MutableLiveData. isLoadingVideoDetails,
     * isLoadingRelatedVideos, isLoadingRelatedClips and isAutoPlayRelatedVideoEnabled default to
     * true, and every other flag to false.
     */
    public VideoPostDetailState(String videoURL, final VideoItem videoItem, final VideoItem clip, final boolean isShowing, final boolean isLoadingVideoDetails, final boolean isLoadingRelatedVideos, final boolean errorLoadingRelatedVideos, final List<VideoItem> relatedVideos, final String relatedVideosStartKey, final boolean isLoadingMoreRelatedVideos, final boolean isLoadingRelatedClips, final boolean errorLoadingRelatedClips, final List<VideoItem> relatedClips, final String relatedClipsStartKey, final boolean isLoadingMoreRelatedClips, final LiveData<ChannelInfo> channelInfo, final boolean errorLoadingVideoDetails, final boolean isPreview, final boolean isPromoBannerVisible, final boolean isPromoLayerVisible, final boolean isTablet, final List<SessionItem> playingSession, final boolean isAutoPlayRelatedVideoEnabled, int n) {
        // A clear bit takes the argument; clip, both start keys and relatedClips default to null.
        this(((n & 0x1) != 0x0) ? "" : videoURL, ((n & 0x2) != 0x0) ? new VideoItem(null, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0.0f, null, null, null, null, null, null, null, null, null, null, null, 33554431) : videoItem, ((n & 0x4) != 0x0) ? null : clip, ((n & 0x8) != 0x0) ? false : isShowing, ((n & 0x10) != 0x0) || isLoadingVideoDetails, ((n & 0x20) != 0x0) || isLoadingRelatedVideos, ((n & 0x40) == 0x0) && errorLoadingRelatedVideos,  ((n & 0x80) != 0x0) ? EmptyList.INSTANCE : relatedVideos, ((n & 0x100) != 0x0) ? null : relatedVideosStartKey, (n & 0x200) == 0 && isLoadingMoreRelatedVideos, ((n & 0x400) != 0x0) || isLoadingRelatedClips, ((n & 0x800) == 0x0) && errorLoadingRelatedClips, ((n & 0x1000) != 0x0) ? null : relatedClips, ((n & 0x2000) != 0x0) ? null : relatedClipsStartKey, (n & 0x4000) == 0 && isLoadingMoreRelatedClips, ((n & 0x8000) != 0x0) ? new MutableLiveData() : channelInfo, (n & 0x10000) == 0 && errorLoadingVideoDetails, (n & 0x20000) == 0 && isPreview, (n & 0x40000) == 0 && isPromoBannerVisible, (n & 0x80000) == 0 && isPromoLayerVisible, (n & 0x100000) == 0 && isTablet, (n & 0x200000) != 0 ? EmptyList.INSTANCE : playingSession,  (n & 0x400000) != 0 || isAutoPlayRelatedVideoEnabled);
    }

    /**
     * A set bit keeps the field from state, and a clear bit takes the argument, with the same bit
     * order as the mask constructor. To change only isShowing, pass 0x7FFFFF with bit 0x8 cleared,
     * which is 0x7FFFF7 (8388599).
     */
    public static VideoPostDetailState copy(VideoPostDetailState state, String videoURL, VideoItem videoItem, VideoItem clip, boolean isShowing, boolean isLoadingVideoDetails, boolean isLoadingRelatedVideos, boolean errorLoadingRelatedVideos, List<VideoItem> relatedVideos, String relatedVideosStartKey, boolean isLoadingMoreRelatedVideos, boolean isLoadingRelatedClips, boolean errorLoadingRelatedClips, List<VideoItem> relatedClips, String relatedClipsStartKey, boolean isLoadingMoreRelatedClips, LiveData<ChannelInfo> channelInfo, boolean errorLoadingVideoDetails, boolean isPreview, boolean isPromoBannerVisible, boolean isPromoLayerVisible, boolean isTablet, List<SessionItem> playingSession, boolean isAutoPlayRelatedVideoEnabled, int n) {
        // A field of state is read only when its bit is set, so with mask 0 the result is built
        // entirely from the arguments.
        final String newVideoURL = (n & 0x1) != 0x0 ? state.videoURL : videoURL;
        final VideoItem newVideoItem = (n & 0x2) != 0x0 ? state.videoItem : videoItem;
        final VideoItem newClip = (n & 0x4) != 0x0 ? state.clip : clip;
        final boolean newIsShowing = (n & 0x8) != 0x0 ? state.isShowing : isShowing;
        final boolean newIsLoadingVideoDetails = (n & 0x10) != 0x0 ? state.isLoadingVideoDetails : isLoadingVideoDetails;
        final boolean newIsLoadingRelatedVideos = (n & 0x20) != 0x0 ? state.isLoadingRelatedVideos : isLoadingRelatedVideos;
        final boolean newErrorLoadingRelatedVideos = (n & 0x40) != 0x0 ? state.errorLoadingRelatedVideos : errorLoadingRelatedVideos;
        final List<VideoItem> newRelatedVideos = (n & 0x80) != 0x0 ? state.relatedVideos : relatedVideos;
        final String newRelatedVideosStartKey = (n & 0x100) != 0x0 ? state.relatedVideosStartKey : relatedVideosStartKey;
        final boolean newIsLoadingMoreRelatedVideos = (n & 0x200) != 0x0 ? state.isLoadingMoreRelatedVideos : isLoadingMoreRelatedVideos;
        final boolean newIsLoadingRelatedClips = (n & 0x400) != 0x0 ? state.isLoadingRelatedClips : isLoadingRelatedClips;
        final boolean newErrorLoadingRelatedClips = (n & 0x800) != 0x0 ? state.errorLoadingRelatedClips : errorLoadingRelatedClips;
        // With bit 0x1000 clear, a null relatedClips argument passes through, since relatedClips
        // is never null-checked.
        final List<VideoItem> newRelatedClips = (n & 0x1000) != 0x0 ? state.relatedClips : relatedClips;
        final String newRelatedClipsStartKey = (n & 0x2000) != 0x0 ? state.relatedClipsStartKey : relatedClipsStartKey;
        final boolean newIsLoadingMoreRelatedClips = (n & 0x4000) != 0x0 ? state.isLoadingMoreRelatedClips : isLoadingMoreRelatedClips;
        // With bit 0x8000 clear, the argument is used, so a caller changing channelInfo must pass
        // a non-null LiveData or the check below throws.
        final LiveData<ChannelInfo> newChannelInfo = (n & 0x8000) != 0x0 ? state.channelInfo : channelInfo;
        final boolean newErrorLoadingVideoDetails = (n & 0x10000) != 0x0 ? state.errorLoadingVideoDetails : errorLoadingVideoDetails;
        final boolean newIsPreview = (n & 0x20000) != 0x0 ? state.isPreview : isPreview;
        final boolean newIsPromoBannerVisible = (n & 0x40000) != 0x0 ? state.isPromoBannerVisible : isPromoBannerVisible;
        final boolean newIsPromoLayerVisible = (n & 0x80000) != 0x0 ? state.isPromoLayerVisible : isPromoLayerVisible;
        final boolean newIsTablet = (n & 0x100000) != 0x0 ? state.isTablet : isTablet;
        final List<SessionItem> newPlayingSession = (n & 0x200000) != 0x0 ? state.playingSession : playingSession;
        final boolean newIsAutoPlayRelatedVideoEnabled = (n & 0x400000) != 0x0 ? state.isAutoPlayRelatedVideoEnabled : isAutoPlayRelatedVideoEnabled;
        // Throws on a null state even when the mask read none of its fields.
        Objects.requireNonNull(state);
        // These are the same five checks the 23-argument constructor makes, so a null chosen value
        // for videoURL, videoItem, relatedVideos, channelInfo or playingSession throws here. clip,
        // both start keys and relatedClips may be null.
        Intrinsics.checkNotNullParameter(newVideoURL, "videoURL");
        Intrinsics.checkNotNullParameter(newVideoItem, "videoItem");
        Intrinsics.checkNotNullParameter(newRelatedVideos, "relatedVideos");
        Intrinsics.checkNotNullParameter(newChannelInfo, "channelInfo");
        Intrinsics.checkNotNullParameter(newPlayingSession, "playingSession");
        // Arguments go in declaration order; swapping two neighbours of the same type, such as the
        // boolean flags, would still compile and would silently move values.
        return new VideoPostDetailState(
                newVideoURL,
                newVideoItem,
                newClip,
                newIsShowing,
                newIsLoadingVideoDetails,
                newIsLoadingRelatedVideos,
                newErrorLoadingRelatedVideos,
                newRelatedVideos,
                newRelatedVideosStartKey,
                newIsLoadingMoreRelatedVideos,
                newIsLoadingRelatedClips,
                newErrorLoadingRelatedClips,
                newRelatedClips,
                newRelatedClipsStartKey,
                newIsLoadingMoreRelatedClips,
                newChannelInfo,
                newErrorLoadingVideoDetails,
                newIsPreview,
                newIsPromoBannerVisible,
                newIsPromoLayerVisible,
                newIsTablet,
                newPlayingSession,
                newIsAutoPlayRelatedVideoEnabled
        );
    }

    /**
     * 0x7FFFFF sets all 23 bits, so every field takes its mask default and none of these null or
     * false arguments is kept, which is why the nulls pass the non-null checks.
     */
    public VideoPostDetailState() {
        this(null, null, null, false, false, false, false, null, null, false, false, false, null, null, false, null, false, false, false, false, false, null, false, 8388607);
    }

    /**
     * The checks run before any assignment, so a null in one of the five checked fields throws
     * without building an object. Lists and the LiveData are stored as given, not copied.
     */
    public VideoPostDetailState(final String videoURL, final VideoItem videoItem, final VideoItem clip, final boolean isShowing, final boolean isLoadingVideoDetails, final boolean isLoadingRelatedVideos, final boolean errorLoadingRelatedVideos, final List<VideoItem> relatedVideos, final String relatedVideosStartKey, final boolean isLoadingMoreRelatedVideos, final boolean isLoadingRelatedClips, final boolean errorLoadingRelatedClips, final List<VideoItem> relatedClips, final String relatedClipsStartKey, final boolean isLoadingMoreRelatedClips, final LiveData<ChannelInfo> channelInfo, final boolean errorLoadingVideoDetails, final boolean isPreview, final boolean isPromoBannerVisible, final boolean isPromoLayerVisible, final boolean isTablet, final List<SessionItem> playingSession, final boolean isAutoPlayRelatedVideoEnabled) {
        Intrinsics.checkNotNullParameter(videoURL, "videoURL");
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        Intrinsics.checkNotNullParameter(relatedVideos, "relatedVideos");
        Intrinsics.checkNotNullParameter(channelInfo, "channelInfo");
        Intrinsics.checkNotNullParameter(playingSession, "playingSession");
        // Every field is assigned straight from its parameter and none is derived from another, so
        // any flag combination, such as loading and error both true, is accepted.
        this.videoURL = videoURL;
        this.videoItem = videoItem;
        this.clip = clip;
        this.isShowing = isShowing;
        this.isLoadingVideoDetails = isLoadingVideoDetails;
        this.isLoadingRelatedVideos = isLoadingRelatedVideos;
        this.errorLoadingRelatedVideos = errorLoadingRelatedVideos;
        this.relatedVideos = relatedVideos;
        this.relatedVideosStartKey = relatedVideosStartKey;
        this.isLoadingMoreRelatedVideos = isLoadingMoreRelatedVideos;
        this.isLoadingRelatedClips = isLoadingRelatedClips;
        this.errorLoadingRelatedClips = errorLoadingRelatedClips;
        this.relatedClips = relatedClips;
        this.relatedClipsStartKey = relatedClipsStartKey;
        this.isLoadingMoreRelatedClips = isLoadingMoreRelatedClips;
        this.channelInfo = channelInfo;
        this.errorLoadingVideoDetails = errorLoadingVideoDetails;
        this.isPreview = isPreview;
        this.isPromoBannerVisible = isPromoBannerVisible;
        this.isPromoLayerVisible = isPromoLayerVisible;
        this.isTablet = isTablet;
        this.playingSession = playingSession;
        this.isAutoPlayRelatedVideoEnabled = isAutoPlayRelatedVideoEnabled;
    }

    @Override
    public boolean equals(final Object o) {
        // The identity check lets a state equal itself without comparing all 23 fields.
        if (this == o) {
            return true;
        }
        // Any other type, including null, is unequal, since instanceof is false for null.
        if (!(o instanceof VideoPostDetailState)) {
            return false;
        }
        final VideoPostDetailState videoPostDetailState = (VideoPostDetailState)o;
        // Object fields go through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals; flags use ==. The chain stops at the first mismatch.
        return Intrinsics.areEqual(this.videoURL, videoPostDetailState.videoURL) && Intrinsics.areEqual(this.videoItem, videoPostDetailState.videoItem) && Intrinsics.areEqual(this.clip, videoPostDetailState.clip) && this.isShowing == videoPostDetailState.isShowing && this.isLoadingVideoDetails == videoPostDetailState.isLoadingVideoDetails && this.isLoadingRelatedVideos == videoPostDetailState.isLoadingRelatedVideos && this.errorLoadingRelatedVideos == videoPostDetailState.errorLoadingRelatedVideos && Intrinsics.areEqual(this.relatedVideos, videoPostDetailState.relatedVideos) && Intrinsics.areEqual(this.relatedVideosStartKey, videoPostDetailState.relatedVideosStartKey) && this.isLoadingMoreRelatedVideos == videoPostDetailState.isLoadingMoreRelatedVideos && this.isLoadingRelatedClips == videoPostDetailState.isLoadingRelatedClips && this.errorLoadingRelatedClips == videoPostDetailState.errorLoadingRelatedClips && Intrinsics.areEqual(this.relatedClips, videoPostDetailState.relatedClips) && Intrinsics.areEqual(this.relatedClipsStartKey, videoPostDetailState.relatedClipsStartKey) && this.isLoadingMoreRelatedClips == videoPostDetailState.isLoadingMoreRelatedClips && Intrinsics.areEqual(this.channelInfo, videoPostDetailState.channelInfo) && this.errorLoadingVideoDetails == videoPostDetailState.errorLoadingVideoDetails && this.isPreview == videoPostDetailState.isPreview && this.isPromoBannerVisible == videoPostDetailState.isPromoBannerVisible && this.isPromoLayerVisible == videoPostDetailState.isPromoLayerVisible && this.isTablet == videoPostDetailState.isTablet && Intrinsics.areEqual(this.playingSession, videoPostDetailState.playingSession) && this.isAutoPlayRelatedVideoEnabled == videoPostDetailState.isAutoPlayRelatedVideoEnabled;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the two fields the constructor guarantees non-null, then multiplies
        // by 31 to make room for clip. A field added here must also be compared in equals, or
        // equal states could hash differently.
        int hashCode = (this.videoURL.hashCode() * 31 + this.videoItem.hashCode()) * 31;
        final VideoItem clip = this.clip;
        int hashCode2;
        if (clip == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = clip.hashCode();
        }
        final boolean isShowing = this.isShowing;
        int n;
        // Each boolean becomes 0 or 1; the inner assignment already yields 1 for true, so the if
        // only reassigns the same value.
        if ((n = (isShowing ? 1 : 0)) != 0) {
            n = 1;
        }
        final boolean isLoadingVideoDetails = this.isLoadingVideoDetails;
        int n2;
        if ((n2 = (isLoadingVideoDetails ? 1 : 0)) != 0) {
            n2 = 1;
        }
        final boolean isLoadingRelatedVideos = this.isLoadingRelatedVideos;
        int n3;
        if ((n3 = (isLoadingRelatedVideos ? 1 : 0)) != 0) {
            n3 = 1;
        }
        final boolean errorLoadingRelatedVideos = this.errorLoadingRelatedVideos;
        int n4;
        if ((n4 = (errorLoadingRelatedVideos ? 1 : 0)) != 0) {
            n4 = 1;
        }
        // Folds clip, the four flags and relatedVideos into the running hash in declaration order,
        // then multiplies by 31 ahead of relatedVideosStartKey.
        hashCode = ((((((hashCode + hashCode2) * 31 + n) * 31 + n2) * 31 + n3) * 31 + n4) * 31 + this.relatedVideos.hashCode()) * 31;
        final String relatedVideosStartKey = this.relatedVideosStartKey;
        int hashCode3;
        // A null start key contributes 0, as do a null relatedClips or relatedClipsStartKey below.
        if (relatedVideosStartKey == null) {
            hashCode3 = 0;
        }
        else {
            hashCode3 = relatedVideosStartKey.hashCode();
        }
        final boolean isLoadingMoreRelatedVideos = this.isLoadingMoreRelatedVideos;
        int n5;
        if ((n5 = (isLoadingMoreRelatedVideos ? 1 : 0)) != 0) {
            n5 = 1;
        }
        final boolean isLoadingRelatedClips = this.isLoadingRelatedClips;
        int n6;
        if ((n6 = (isLoadingRelatedClips ? 1 : 0)) != 0) {
            n6 = 1;
        }
        final boolean errorLoadingRelatedClips = this.errorLoadingRelatedClips;
        int n7;
        if ((n7 = (errorLoadingRelatedClips ? 1 : 0)) != 0) {
            n7 = 1;
        }
        final List<VideoItem> relatedClips = this.relatedClips;
        int hashCode4;
        if (relatedClips == null) {
            hashCode4 = 0;
        }
        else {
            hashCode4 = relatedClips.hashCode();
        }
        final String relatedClipsStartKey = this.relatedClipsStartKey;
        int hashCode5;
        if (relatedClipsStartKey == null) {
            hashCode5 = 0;
        }
        else {
            hashCode5 = relatedClipsStartKey.hashCode();
        }
        final boolean isLoadingMoreRelatedClips = this.isLoadingMoreRelatedClips;
        int n8;
        if ((n8 = (isLoadingMoreRelatedClips ? 1 : 0)) != 0) {
            n8 = 1;
        }
        // channelInfo and playingSession are hashed without null checks because the constructor
        // rejects null for both.
        final int hashCode6 = this.channelInfo.hashCode();
        final boolean errorLoadingVideoDetails = this.errorLoadingVideoDetails;
        int n9;
        if ((n9 = (errorLoadingVideoDetails ? 1 : 0)) != 0) {
            n9 = 1;
        }
        final boolean isPreview = this.isPreview;
        int n10;
        if ((n10 = (isPreview ? 1 : 0)) != 0) {
            n10 = 1;
        }
        final boolean isPromoBannerVisible = this.isPromoBannerVisible;
        int n11;
        if ((n11 = (isPromoBannerVisible ? 1 : 0)) != 0) {
            n11 = 1;
        }
        final boolean isPromoLayerVisible = this.isPromoLayerVisible;
        int n12;
        if ((n12 = (isPromoLayerVisible ? 1 : 0)) != 0) {
            n12 = 1;
        }
        final boolean isTablet = this.isTablet;
        int n13;
        if ((n13 = (isTablet ? 1 : 0)) != 0) {
            n13 = 1;
        }
        final int hashCode7 = this.playingSession.hashCode();
        final boolean isAutoPlayRelatedVideoEnabled = this.isAutoPlayRelatedVideoEnabled;
        // The last flag skips the extra if; true still gives 1.
        final int n14 = isAutoPlayRelatedVideoEnabled ? 1 : 0;
        // Folds the remaining 15 values in declaration order, from relatedVideosStartKey to
        // isAutoPlayRelatedVideoEnabled. Two states that differ only in
        // isAutoPlayRelatedVideoEnabled get results that differ by exactly 1.
        return ((((((((((((((hashCode + hashCode3) * 31 + n5) * 31 + n6) * 31 + n7) * 31 + hashCode4) * 31 + hashCode5) * 31 + n8) * 31 + hashCode6) * 31 + n9) * 31 + n10) * 31 + n11) * 31 + n12) * 31 + n13) * 31 + hashCode7) * 31 + n14;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Produces VideoPostDetailState(name=value, ...) for all 23 fields in declaration order.
        // Nulls print as null, and the lists and the LiveData print through their own toString.
        sb.append("VideoPostDetailState(videoURL=");
        sb.append(this.videoURL);
        sb.append(", videoItem=");
        sb.append(this.videoItem);
        sb.append(", clip=");
        sb.append(this.clip);
        sb.append(", isShowing=");
        sb.append(this.isShowing);
        sb.append(", isLoadingVideoDetails=");
        sb.append(this.isLoadingVideoDetails);
        sb.append(", isLoadingRelatedVideos=");
        sb.append(this.isLoadingRelatedVideos);
        sb.append(", errorLoadingRelatedVideos=");
        sb.append(this.errorLoadingRelatedVideos);
        sb.append(", relatedVideos=");
        sb.append((Object)this.relatedVideos);
        sb.append(", relatedVideosStartKey=");
        sb.append(this.relatedVideosStartKey);
        sb.append(", isLoadingMoreRelatedVideos=");
        sb.append(this.isLoadingMoreRelatedVideos);
        sb.append(", isLoadingRelatedClips=");
        sb.append(this.isLoadingRelatedClips);
        sb.append(", errorLoadingRelatedClips=");
        sb.append(this.errorLoadingRelatedClips);
        sb.append(", relatedClips=");
        sb.append((Object)this.relatedClips);
        sb.append(", relatedClipsStartKey=");
        sb.append(this.relatedClipsStartKey);
        sb.append(", isLoadingMoreRelatedClips=");
        sb.append(this.isLoadingMoreRelatedClips);
        sb.append(", channelInfo=");
        sb.append((Object)this.channelInfo);
        sb.append(", errorLoadingVideoDetails=");
        sb.append(this.errorLoadingVideoDetails);
        sb.append(", isPreview=");
        sb.append(this.isPreview);
        sb.append(", isPromoBannerVisible=");
        sb.append(this.isPromoBannerVisible);
        sb.append(", isPromoLayerVisible=");
        sb.append(this.isPromoLayerVisible);
        sb.append(", isTablet=");
        sb.append(this.isTablet);
        sb.append(", playingSession=");
        sb.append((Object)this.playingSession);
        sb.append(", isAutoPlayRelatedVideoEnabled=");
        sb.append(this.isAutoPlayRelatedVideoEnabled);
        sb.append(')');
        return sb.toString();
    }
}
