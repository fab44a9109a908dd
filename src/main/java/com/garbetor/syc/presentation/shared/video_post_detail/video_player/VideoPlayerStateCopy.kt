package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.model.VideoItem
import app.player.VideoPlayerState
import app.player.VideoQuality
import app.playlist.Subtitle

/**
 * The copy the player files call on the player state (a Java class): every field not named keeps
 * its current value.
 */
fun VideoPlayerState.copy(
    videoItem: VideoItem = this.videoItem,
    clip: VideoItem? = this.clip,
    videoUrl: String = this.videoUrl,
    videoDuration: Long = this.videoDuration,
    isInitializing: Boolean = this.isInitializing,
    isLoading: Boolean = this.isLoading,
    isJumpLoading: Boolean = this.isJumpLoading,
    isFastForwarding: Boolean = this.isFastForwarding,
    isFullscreen: Boolean = this.isFullscreen,
    isControllerVisible: Boolean = this.isControllerVisible,
    isPlaying: Boolean = this.isPlaying,
    isFinished: Boolean = this.isFinished,
    isControllerDisabled: Boolean = this.isControllerDisabled,
    stepAmount: Long = this.stepAmount,
    stepDirection: TapPosition = this.stepDirection,
    isProgressBarDragging: Boolean = this.isProgressBarDragging,
    isClosed: Boolean = this.isClosed,
    errorGettingVideoUrl: Int? = this.errorGettingVideoUrl,
    isTogglingFloatingMode: Boolean = this.isTogglingFloatingMode,
    isFloatingModeEnabled: Boolean = this.isFloatingModeEnabled,
    isFloatingVideoPlayerEnabled: Boolean = this.isFloatingVideoPlayerEnabled,
    isMuted: Boolean = this.isMuted,
    subtitles: List<Subtitle> = this.subtitles,
    currentSubtitle: Subtitle? = this.currentSubtitle,
    drmToken: String? = this.drmToken,
    videoProcessingStatus: String? = this.videoProcessingStatus,
    currentPlaybackSpeed: Float = this.currentPlaybackSpeed,
    currentVideoQuality: VideoQuality = this.currentVideoQuality,
    playingSessionId: String? = this.playingSessionId,
    shouldShowSessionsLimitationReachedDialog: Boolean = this.shouldShowSessionsLimitationReachedDialog,
    isAutoPlayEnabled: Boolean = this.isAutoPlayEnabled,
): VideoPlayerState = VideoPlayerState(
    videoItem, clip, videoUrl, videoDuration, isInitializing, isLoading, isJumpLoading,
    isFastForwarding, isFullscreen, isControllerVisible, isPlaying, isFinished,
    isControllerDisabled, stepAmount, stepDirection, isProgressBarDragging, isClosed,
    errorGettingVideoUrl, isTogglingFloatingMode, isFloatingModeEnabled,
    isFloatingVideoPlayerEnabled, isMuted, subtitles, currentSubtitle, drmToken,
    videoProcessingStatus, currentPlaybackSpeed, currentVideoQuality, playingSessionId,
    shouldShowSessionsLimitationReachedDialog, isAutoPlayEnabled,
)
