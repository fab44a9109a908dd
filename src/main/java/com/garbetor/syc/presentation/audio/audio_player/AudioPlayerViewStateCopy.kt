package com.garbetor.syc.presentation.audio.audio_player

import app.model.AudioAlbumItem
import app.model.AudioTrackItem
import app.model.Subscription
import app.player2.AudioPlayerViewState

/** The copy the audio player calls on its state (a Java class): fields not named keep their value. */
internal fun AudioPlayerViewState.copy(
    album: AudioAlbumItem? = this.album,
    isLoading: Boolean = this.isLoading,
    error: Boolean = this.error,
    startTrackId: String? = this.startTrackId,
    currentTrack: AudioTrackItem? = this.currentTrack,
    shuffled: Boolean = this.shuffled,
    tracks: List<AudioTrackItem>? = this.tracks,
    isShowing: Boolean = this.isShowing,
    repeatMode: Int = this.repeatMode,
    showTrackList: Boolean = this.showTrackList,
    togglingTrackListDirection: Int = this.togglingTrackListDirection,
    subscription: Subscription? = this.subscription,
): AudioPlayerViewState = AudioPlayerViewState(
    album, isLoading, error, startTrackId, currentTrack, shuffled, tracks, isShowing, repeatMode,
    showTrackList, togglingTrackListDirection, subscription,
)
