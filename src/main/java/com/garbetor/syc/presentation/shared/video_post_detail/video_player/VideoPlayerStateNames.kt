package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.intents.ViewIntent
import app.model.VideoItem
import app.player.VideoPlayerState

/** Whether the next video starts by itself when this one ends, as the player controls name it. */
internal val VideoPlayerState.isAutoPlay: Boolean
    get() = isAutoPlayEnabled

/** The video that plays (the clip, when one of the full video plays), as the player view and the progress tick name it. */
internal val VideoPlayerState.videoPost: VideoItem
    get() = clip ?: videoItem

/** The details of what plays when it is a clip (its own poster comes first). */
internal val VideoPlayerState.videoDetail: VideoItem?
    get() = clip

/** The player takes no touches and shows no controls (a locked video, or the device limit reached). */
internal val VideoPlayerState.isLocked: Boolean
    get() = isControllerDisabled

/** A source is set and its first frame is ready. */
internal val VideoPlayerState.isPlayerReady: Boolean
    get() = videoUrl.isNotBlank() && !isInitializing && !isLoading

/** The poster stands in for the picture until the first frame is ready (or when nothing plays). */
internal val VideoPlayerState.showThumbnail: Boolean
    get() = isClosed || isInitializing

/** The poster of a video, as the player view names it: the small one first, then the HD one. */
internal val VideoItem.thumbnailUrl: String?
    get() = posterUrl
internal val VideoItem.imageUrl: String?
    get() = hdPosterUrl

/** A clip's window in its original video (s), as the controls name it; null for a full video. */
internal val VideoItem.range: ClipTime?
    get() = clip?.let { ClipTime(it.originalClipTimeStart, it.originalClipTimeEnd) }

/** The auto-play setting was turned on, as the controls name it. */
internal val ViewIntent.OnAutoPlayRelatedVideosSettingChanged.isEnable: Boolean
    get() = isOn
