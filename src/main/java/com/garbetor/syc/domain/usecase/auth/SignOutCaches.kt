package com.garbetor.syc.domain.usecase.auth

import android.util.LruCache
import com.garbetor.syc.domain.usecase.stats.SetUserActivityUseCase
import com.garbetor.syc.domain.usecase.video.VideoLikeUseCase

/** The guest video-like cache, under the name sign-out reaches it by. */
internal val VideoLikeUseCase.Companion.likeCache: LruCache<String, Long>
    get() = VideoLikeUseCase.likedVideoCache

/** The guest activity cooldown cache, under the name sign-out reaches it by. */
internal val SetUserActivityUseCase.Companion.activityCache: LruCache<String, Long>
    get() = SetUserActivityUseCase.recentActivityCache
