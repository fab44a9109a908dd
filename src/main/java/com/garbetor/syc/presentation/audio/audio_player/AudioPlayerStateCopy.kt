package com.garbetor.syc.presentation.audio.audio_player

import app.model.AudioAlbumItem
import app.model.AudioTrackItem
import app.player2.AudioPlayerState

/** The copy the audio player controller calls on its playback state (a Java class): fields not named keep their value. */
internal fun AudioPlayerState.copy(
    album: AudioAlbumItem? = this.album,
    currentTrack: AudioTrackItem? = this.currentTrack,
    trackUrl: String? = this.trackUrl,
    trackDuration: Long = this.trackDuration,
    isInitializing: Boolean = this.isInitializing,
    isLoading: Boolean = this.isLoading,
    isJumpLoading: Boolean = this.isJumpLoading,
    isFastForwarding: Boolean = this.isFastForwarding,
    isPlaying: Boolean = this.isPlaying,
    isFinished: Boolean = this.isFinished,
    isProgressBarDragging: Boolean = this.isProgressBarDragging,
    isClosed: Boolean = this.isClosed,
    errorGettingTrackUrl: Int? = this.errorGettingTrackUrl,
    drmToken: String? = this.drmToken,
    playingSessionId: String? = this.playingSessionId,
    shouldShowSessionsLimitationReachedDialog: Boolean = this.shouldShowSessionsLimitationReachedDialog,
): AudioPlayerState = AudioPlayerState(
    album, currentTrack, trackUrl, trackDuration, isInitializing, isLoading, isJumpLoading,
    isFastForwarding, isPlaying, isFinished, isProgressBarDragging, isClosed, errorGettingTrackUrl,
    drmToken, playingSessionId, shouldShowSessionsLimitationReachedDialog,
)
