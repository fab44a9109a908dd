package com.garbetor.syc.presentation.audio

import app.audio2.AudioPageViewState
import app.model.AudioAlbumItem
import app.model.Subscription

/** The copy the audio page calls on its state (a Java class): fields not named keep their value. */
internal fun AudioPageViewState.copy(
    isLoading: Boolean = this.isLoading,
    isLoadingMore: Boolean = this.isLoadingMore,
    hasError: Boolean = this.hasError,
    albums: List<AudioAlbumItem>? = this.albums,
    nextPageStartKey: String? = this.nextPageStartKey,
    subscription: Subscription? = this.subscription,
    canLoadMore: Boolean = this.canLoadMore,
): AudioPageViewState =
    AudioPageViewState(isLoading, isLoadingMore, hasError, albums, nextPageStartKey, subscription, canLoadMore)
