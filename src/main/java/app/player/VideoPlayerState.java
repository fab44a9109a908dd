/*
 * Holds one immutable snapshot of a video player's screen state: the video and clip, URL and DRM
 * token, duration and seek step, loading, controller, floating-mode and mute flags, subtitles,
 * speed, quality and session details. No field changes after construction. A new state comes
 * either from the mask constructor, which swaps chosen arguments for fixed defaults, or from the
 * static copy, whose mask picks the fields to keep from an existing state. equals and hashCode
 * both cover all 31 fields in the same order, and toString prints them all.
 */
package app.player;

import com.garbetor.syc.presentation.shared.video_post_detail.video_player.TapPosition;

import java.util.List;

import kotlin.collections.EmptyList;

import kotlin.jvm.internal.Intrinsics;
import app.model.VideoItem;
import app.playlist.Subtitle;
import unnamed.StringConcatUtils;

/**
 * The class and every field are final, so callers read fields directly and build a new instance
 * instead of changing one.
 */
public final class VideoPlayerState {
    /**
     * Nullable; the mask default is null, and equals and hashCode treat null as a value of its
     * own.
     */
    public final VideoItem clip;
    /**
     * Mask default is 1.0f; equals compares it with Float.compare, not ==.
     */
    public final float currentPlaybackSpeed;
    public final Subtitle currentSubtitle;
    /**
     * Hashed without a null check; the mask default is VideoQuality.Auto.INSTANCE.
     */
    public final VideoQuality currentVideoQuality;
    public final String drmToken;
    /**
     * Nullable Integer; null by mask default, and a null value hashes to 0.
     */
    public final Integer errorGettingVideoUrl;
    /**
     * The only flag whose mask default is true; every other boolean defaults to false.
     */
    public final boolean isAutoPlayEnabled;
    public final boolean isClosed;
    public final boolean isControllerDisabled;
    public final boolean isControllerVisible;
    public final boolean isFastForwarding;
    public final boolean isFinished;
    public final boolean isFloatingModeEnabled;
    public final boolean isFloatingVideoPlayerEnabled;
    public final boolean isFullscreen;
    public final boolean isInitializing;
    public final boolean isJumpLoading;
    public final boolean isLoading;
    public final boolean isMuted;
    public final boolean isPlaying;
    public final boolean isProgressBarDragging;
    public final boolean isTogglingFloatingMode;
    public final String playingSessionId;
    public final boolean shouldShowSessionsLimitationReachedDialog;
    /**
     * Its mask default is 0, while stepDirection defaults to TapPosition.CENTER.
     */
    public final long stepAmount;
    /**
     * Hashed without a null check and compared by reference in equals.
     */
    public final TapPosition stepDirection;
    /**
     * Hashed without a null check; the mask default is the shared EmptyList.INSTANCE.
     */
    public final List<Subtitle> subtitles;
    /**
     * Its mask default is 1, not 0.
     */
    public final long videoDuration;
    /**
     * Hashed without a null check; the mask default builds a VideoItem with mask 33554431, whose
     * low 25 bits are set, one for each of the 25 arguments before it.
     */
    public final VideoItem videoItem;
    public final String videoProcessingStatus;
    /**
     * Hashed without a null check; the mask default is the empty string.
     */
    public final String videoUrl;

    /**
     * Integer.MAX_VALUE is 0x7FFFFFFF, whose bits 0 to 30 cover all 31 fields, so every argument
     * here is discarded in favour of its default; for example bit 27 turns the null quality into
     * VideoQuality.Auto.INSTANCE.
     */
    public VideoPlayerState() {
        this((VideoItem) null, (VideoItem) null, (String) null, 0L, false, false, false, false, false, false, false, false, false, 0L, (TapPosition) null, false, false, (Integer) null, false, false, false, false, (List) null, (Subtitle) null, (String) null, (String) null, 0.0f, (VideoQuality) null, (String) null, false, false, Integer.MAX_VALUE);
    }

    /**
     * Stores each argument unchanged, with no checks or defaults; videoItem, videoUrl,
     * stepDirection, subtitles and currentVideoQuality need to be non-null because hashCode calls
     * methods on them directly.
     */
    public VideoPlayerState(VideoItem videoItem, VideoItem clip, String videoUrl, long videoDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isFullscreen, boolean isControllerVisible, boolean isPlaying, boolean isFinished, boolean isControllerDisabled, long stepAmount, TapPosition stepDirection, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingVideoUrl, boolean isTogglingFloatingMode, boolean isFloatingModeEnabled, boolean isFloatingVideoPlayerEnabled, boolean isMuted, List<Subtitle> subtitles, Subtitle currentSubtitle, String drmToken, String videoProcessingStatus, float currentPlaybackSpeed, VideoQuality currentVideoQuality, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog, boolean isAutoPlayEnabled) {
        this.videoItem = videoItem;
        this.clip = clip;
        this.videoUrl = videoUrl;
        this.videoDuration = videoDuration;
        this.isInitializing = isInitializing;
        this.isLoading = isLoading;
        this.isJumpLoading = isJumpLoading;
        this.isFastForwarding = isFastForwarding;
        this.isFullscreen = isFullscreen;
        this.isControllerVisible = isControllerVisible;
        this.isPlaying = isPlaying;
        this.isFinished = isFinished;
        this.isControllerDisabled = isControllerDisabled;
        this.stepAmount = stepAmount;
        this.stepDirection = stepDirection;
        this.isProgressBarDragging = isProgressBarDragging;
        this.isClosed = isClosed;
        this.errorGettingVideoUrl = errorGettingVideoUrl;
        this.isTogglingFloatingMode = isTogglingFloatingMode;
        this.isFloatingModeEnabled = isFloatingModeEnabled;
        this.isFloatingVideoPlayerEnabled = isFloatingVideoPlayerEnabled;
        this.isMuted = isMuted;
        this.subtitles = subtitles;
        this.currentSubtitle = currentSubtitle;
        this.drmToken = drmToken;
        this.videoProcessingStatus = videoProcessingStatus;
        this.currentPlaybackSpeed = currentPlaybackSpeed;
        this.currentVideoQuality = currentVideoQuality;
        this.playingSessionId = playingSessionId;
        this.shouldShowSessionsLimitationReachedDialog = shouldShowSessionsLimitationReachedDialog;
        this.isAutoPlayEnabled = isAutoPlayEnabled;
    }

    /**
     * Bit i of mask matches the i-th parameter counted from 0, so 16384 (1 << 14) selects
     * stepDirection; bit 31 is never tested. For example mask 12 (bits 2 and 3) keeps every
     * argument except videoUrl, which becomes the empty string, and videoDuration, which becomes
     * 1.
     */
    public VideoPlayerState(VideoItem videoItem, VideoItem clip, String videoUrl, long videoDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isFullscreen, boolean isControllerVisible, boolean isPlaying, boolean isFinished, boolean isControllerDisabled, long stepAmount, TapPosition stepDirection, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingVideoUrl, boolean isTogglingFloatingMode, boolean isFloatingModeEnabled, boolean isFloatingVideoPlayerEnabled, boolean isMuted, List subtitles, Subtitle currentSubtitle, String drmToken, String videoProcessingStatus, float currentPlaybackSpeed, VideoQuality currentVideoQuality, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog, boolean isAutoPlayEnabled, int mask) {
        // A set bit gives: a default VideoItem (bit 0), empty videoUrl (bit 2), duration 1 (bit
        // 3), step amount 0, direction CENTER (bit 14), an empty subtitle list (bit 22), speed
        // 1.0, Auto quality and autoplay on (bit 30). Every other flag becomes false. Clip, the
        // URL error, current subtitle, DRM token, processing status and session id become
        // null. A clear bit takes the argument.
        this((mask & 1) != 0 ? new VideoItem(null, null, null, null, null, 0L, 0L, null, null, null, null, 0L, 0L, 0.0f, null, null, null, null, null, null, null, null, null, null, null, 33554431) : videoItem, (mask & 2) != 0 ? null : clip, (mask & 4) != 0 ? "" : videoUrl, (mask & 8) != 0 ? 1L : videoDuration, (mask & 16) != 0 ? false : isInitializing, (mask & 32) != 0 ? false : isLoading, (mask & 64) != 0 ? false : isJumpLoading, (mask & 128) != 0 ? false : isFastForwarding, (mask & 256) != 0 ? false : isFullscreen, (mask & 512) != 0 ? false : isControllerVisible, (mask & 1024) != 0 ? false : isPlaying, (mask & 2048) != 0 ? false : isFinished, (mask & 4096) != 0 ? false : isControllerDisabled, (mask & 8192) != 0 ? 0L : stepAmount, (mask & 16384) != 0 ? TapPosition.CENTER : stepDirection, (mask & 32768) != 0 ? false : isProgressBarDragging, (mask & 65536) != 0 ? false : isClosed, (mask & 131072) != 0 ? null : errorGettingVideoUrl, (mask & 262144) != 0 ? false : isTogglingFloatingMode, (mask & 524288) != 0 ? false : isFloatingModeEnabled, (mask & 1048576) != 0 ? false : isFloatingVideoPlayerEnabled, (mask & 2097152) != 0 ? false : isMuted, (mask & 4194304) != 0 ? EmptyList.INSTANCE : subtitles, (mask & 8388608) != 0 ? null : currentSubtitle, (mask & 16777216) != 0 ? null : drmToken, (mask & 33554432) != 0 ? null : videoProcessingStatus, (mask & 67108864) != 0 ? 1.0f : currentPlaybackSpeed, (mask & 134217728) != 0 ? VideoQuality.Auto.INSTANCE : currentVideoQuality, (mask & 268435456) != 0 ? null : playingSessionId, (mask & 536870912) != 0 ? false : shouldShowSessionsLimitationReachedDialog, (mask & 1073741824) != 0 ? true : isAutoPlayEnabled);
    }

    /**
     * A set mask bit keeps that field from state and a clear bit takes the argument, the reverse
     * of the mask constructor, where a set bit means a default. Bits follow the same parameter
     * order. For example Integer.MAX_VALUE & ~1024 (2147482623) copies every field except
     * isPlaying, so only the isPlaying argument counts, while mask 0 ignores state entirely. state
     * is dereferenced only for set bits, so it may be null only when mask is 0.
     */
    public static VideoPlayerState copy(VideoPlayerState state, VideoItem videoItem, VideoItem clip, String videoUrl, long videoDuration, boolean isInitializing, boolean isLoading, boolean isJumpLoading, boolean isFastForwarding, boolean isFullscreen, boolean isControllerVisible, boolean isPlaying, boolean isFinished, boolean isControllerDisabled, long stepAmount, TapPosition stepDirection, boolean isProgressBarDragging, boolean isClosed, Integer errorGettingVideoUrl, boolean isTogglingFloatingMode, boolean isFloatingModeEnabled, boolean isFloatingVideoPlayerEnabled, boolean isMuted, List subtitles, Subtitle currentSubtitle, String drmToken, String videoProcessingStatus, float currentPlaybackSpeed, VideoQuality currentVideoQuality, String playingSessionId, boolean shouldShowSessionsLimitationReachedDialog, boolean isAutoPlayEnabled, int mask) {
        // state itself is left as it was; the references it holds, such as the subtitle list, are
        // shared with the result, not duplicated.
        return new VideoPlayerState((mask & 1) != 0 ? state.videoItem : videoItem, (mask & 2) != 0 ? state.clip : clip, (mask & 4) != 0 ? state.videoUrl : videoUrl, (mask & 8) != 0 ? state.videoDuration : videoDuration, (mask & 16) != 0 ? state.isInitializing : isInitializing, (mask & 32) != 0 ? state.isLoading : isLoading, (mask & 64) != 0 ? state.isJumpLoading : isJumpLoading, (mask & 128) != 0 ? state.isFastForwarding : isFastForwarding, (mask & 256) != 0 ? state.isFullscreen : isFullscreen, (mask & 512) != 0 ? state.isControllerVisible : isControllerVisible, (mask & 1024) != 0 ? state.isPlaying : isPlaying, (mask & 2048) != 0 ? state.isFinished : isFinished, (mask & 4096) != 0 ? state.isControllerDisabled : isControllerDisabled, (mask & 8192) != 0 ? state.stepAmount : stepAmount, (mask & 16384) != 0 ? state.stepDirection : stepDirection, (mask & 32768) != 0 ? state.isProgressBarDragging : isProgressBarDragging, (mask & 65536) != 0 ? state.isClosed : isClosed, (mask & 131072) != 0 ? state.errorGettingVideoUrl : errorGettingVideoUrl, (mask & 262144) != 0 ? state.isTogglingFloatingMode : isTogglingFloatingMode, (mask & 524288) != 0 ? state.isFloatingModeEnabled : isFloatingModeEnabled, (mask & 1048576) != 0 ? state.isFloatingVideoPlayerEnabled : isFloatingVideoPlayerEnabled, (mask & 2097152) != 0 ? state.isMuted : isMuted, (mask & 4194304) != 0 ? state.subtitles : subtitles, (mask & 8388608) != 0 ? state.currentSubtitle : currentSubtitle, (mask & 16777216) != 0 ? state.drmToken : drmToken, (mask & 33554432) != 0 ? state.videoProcessingStatus : videoProcessingStatus, (mask & 67108864) != 0 ? state.currentPlaybackSpeed : currentPlaybackSpeed, (mask & 134217728) != 0 ? state.currentVideoQuality : currentVideoQuality, (mask & 268435456) != 0 ? state.playingSessionId : playingSessionId, (mask & 536870912) != 0 ? state.shouldShowSessionsLimitationReachedDialog : shouldShowSessionsLimitationReachedDialog, (mask & 1073741824) != 0 ? state.isAutoPlayEnabled : isAutoPlayEnabled);
    }

    /**
     * These getters return the stored fields as they are, with no defaults applied.
     */
    public final VideoItem getClip() {
        return this.clip;
    }

    public final long getVideoDuration() {
        return this.videoDuration;
    }

    public final VideoItem getVideoItem() {
        return this.videoItem;
    }

    public final boolean isFinished() {
        return this.isFinished;
    }

    /**
     * Folds the fields in constructor order with the multiply-by-31 scheme, wrapping silently on
     * int overflow. Nullable fields add 0 when null, and booleans add 1 or 0.
     */
    @Override
    public int hashCode() {
        int hashCode = ((this.videoItem.hashCode() * 31) + (this.clip == null ? 0 : this.clip.hashCode())) * 31;
        hashCode = (hashCode + this.videoUrl.hashCode()) * 31;
        // A long is folded as its high 32 bits XOR its low 32 bits, the same as Long.hashCode; for
        // example a videoDuration of 1 adds 1.
        hashCode = (((hashCode + (int) (this.videoDuration ^ (this.videoDuration >>> 32))) * 31) + (this.isInitializing ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isLoading ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isJumpLoading ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFastForwarding ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFullscreen ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isControllerVisible ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isPlaying ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFinished ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isControllerDisabled ? 1 : 0)) * 31;
        // stepAmount is folded in before stepDirection, so the order still matches the constructor
        // even though the expression is written the other way round.
        hashCode = (this.stepDirection.hashCode() + ((hashCode + (int) (this.stepAmount ^ (this.stepAmount >>> 32))) * 31)) * 31;
        hashCode = (hashCode + (this.isProgressBarDragging ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isClosed ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.errorGettingVideoUrl == null ? 0 : this.errorGettingVideoUrl.hashCode())) * 31;
        hashCode = (hashCode + (this.isTogglingFloatingMode ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFloatingModeEnabled ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isFloatingVideoPlayerEnabled ? 1 : 0)) * 31;
        hashCode = (hashCode + (this.isMuted ? 1 : 0)) * 31;
        hashCode = (hashCode + this.subtitles.hashCode()) * 31;
        hashCode = (hashCode + (this.currentSubtitle == null ? 0 : this.currentSubtitle.hashCode())) * 31;
        hashCode = (hashCode + (this.drmToken == null ? 0 : this.drmToken.hashCode())) * 31;
        hashCode = (hashCode + (this.videoProcessingStatus == null ? 0 : this.videoProcessingStatus.hashCode())) * 31;
        // floatToIntBits agrees with the Float.compare test in equals: NaN matches NaN, while 0.0f
        // and -0.0f differ in both methods.
        hashCode = (hashCode + Float.floatToIntBits(this.currentPlaybackSpeed)) * 31;
        hashCode = (this.currentVideoQuality.hashCode() + hashCode) * 31;
        hashCode = (hashCode + (this.playingSessionId == null ? 0 : this.playingSessionId.hashCode())) * 31;
        hashCode = (hashCode + (this.shouldShowSessionsLimitationReachedDialog ? 1 : 0)) * 31;
        // The last field is added with no further multiply.
        return hashCode + (this.isAutoPlayEnabled ? 1 : 0);
    }

    public final boolean isJumpLoading() {
        return this.isJumpLoading;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isPlaying() {
        return this.isPlaying;
    }

    public final boolean isFullscreen() {
        return this.isFullscreen;
    }

    public final boolean isFloatingModeEnabled() {
        return this.isFloatingModeEnabled;
    }

    public final boolean isFloatingVideoPlayerEnabled() {
        return this.isFloatingVideoPlayerEnabled;
    }

    /**
     * Two states are equal only when all 31 fields match. References go through
     * Intrinsics.areEqual, which treats two nulls as equal and otherwise calls equals. Primitives
     * use ==, stepDirection is compared by reference, and the speed uses Float.compare, so the
     * result agrees with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and other types; because the class is final, no subclass can
        // make this comparison one-sided.
        if (!(obj instanceof VideoPlayerState)) {
            return false;
        }
        VideoPlayerState videoPlayerState = (VideoPlayerState) obj;
        // The chain stops at the first differing field, checked in constructor order.
        if (!Intrinsics.areEqual(this.videoItem, videoPlayerState.videoItem) || !Intrinsics.areEqual(this.clip, videoPlayerState.clip) || !Intrinsics.areEqual(this.videoUrl, videoPlayerState.videoUrl) || this.videoDuration != videoPlayerState.videoDuration || this.isInitializing != videoPlayerState.isInitializing || this.isLoading != videoPlayerState.isLoading || this.isJumpLoading != videoPlayerState.isJumpLoading || this.isFastForwarding != videoPlayerState.isFastForwarding || this.isFullscreen != videoPlayerState.isFullscreen || this.isControllerVisible != videoPlayerState.isControllerVisible || this.isPlaying != videoPlayerState.isPlaying || this.isFinished != videoPlayerState.isFinished || this.isControllerDisabled != videoPlayerState.isControllerDisabled || this.stepAmount != videoPlayerState.stepAmount || this.stepDirection != videoPlayerState.stepDirection || this.isProgressBarDragging != videoPlayerState.isProgressBarDragging || this.isClosed != videoPlayerState.isClosed || !Intrinsics.areEqual(this.errorGettingVideoUrl, videoPlayerState.errorGettingVideoUrl) || this.isTogglingFloatingMode != videoPlayerState.isTogglingFloatingMode || this.isFloatingModeEnabled != videoPlayerState.isFloatingModeEnabled || this.isFloatingVideoPlayerEnabled != videoPlayerState.isFloatingVideoPlayerEnabled || this.isMuted != videoPlayerState.isMuted || !Intrinsics.areEqual(this.subtitles, videoPlayerState.subtitles) || !Intrinsics.areEqual(this.currentSubtitle, videoPlayerState.currentSubtitle) || !Intrinsics.areEqual(this.drmToken, videoPlayerState.drmToken) || !Intrinsics.areEqual(this.videoProcessingStatus, videoPlayerState.videoProcessingStatus) || Float.compare(this.currentPlaybackSpeed, videoPlayerState.currentPlaybackSpeed) != 0 || !Intrinsics.areEqual(this.currentVideoQuality, videoPlayerState.currentVideoQuality) || !Intrinsics.areEqual(this.playingSessionId, videoPlayerState.playingSessionId) || this.shouldShowSessionsLimitationReachedDialog != videoPlayerState.shouldShowSessionsLimitationReachedDialog || this.isAutoPlayEnabled != videoPlayerState.isAutoPlayEnabled) {
            return false;
        }
        return true;
    }

    /**
     * Prints every field as name=value, in constructor order, inside "VideoPlayerState(" and ")";
     * null values appear as the text null.
     */
    @Override
    public String toString() {
        StringBuilder builder = StringConcatUtils.newStringBuilder("VideoPlayerState(videoItem=").append(this.videoItem).append(", clip=").append(this.clip).append(", videoUrl=").append(this.videoUrl).append(", videoDuration=").append(this.videoDuration).append(", isInitializing=").append(this.isInitializing).append(", isLoading=").append(this.isLoading).append(", isJumpLoading=").append(this.isJumpLoading).append(", isFastForwarding=").append(this.isFastForwarding).append(", isFullscreen=").append(this.isFullscreen).append(", isControllerVisible=").append(this.isControllerVisible).append(", isPlaying=").append(this.isPlaying).append(", isFinished=").append(this.isFinished).append(", isControllerDisabled=").append(this.isControllerDisabled).append(", stepAmount=").append(this.stepAmount).append(", stepDirection=").append(this.stepDirection).append(", isProgressBarDragging=");
        // The output is one continuous string even though it is built across several append
        // chains.
        builder.append(this.isProgressBarDragging).append(", isClosed=").append(this.isClosed).append(", errorGettingVideoUrl=").append(this.errorGettingVideoUrl).append(", isTogglingFloatingMode=").append(this.isTogglingFloatingMode).append(", isFloatingModeEnabled=").append(this.isFloatingModeEnabled).append(", isFloatingVideoPlayerEnabled=").append(this.isFloatingVideoPlayerEnabled).append(", isMuted=").append(this.isMuted).append(", subtitles=").append(this.subtitles).append(", currentSubtitle=").append(this.currentSubtitle).append(", drmToken=").append(this.drmToken).append(", videoProcessingStatus=");
        builder.append(this.videoProcessingStatus).append(", currentPlaybackSpeed=").append(this.currentPlaybackSpeed).append(", currentVideoQuality=").append(this.currentVideoQuality).append(", playingSessionId=").append(this.playingSessionId).append(", shouldShowSessionsLimitationReachedDialog=").append(this.shouldShowSessionsLimitationReachedDialog).append(", isAutoPlayEnabled=").append(this.isAutoPlayEnabled).append(')');
        return builder.toString();
    }
}
