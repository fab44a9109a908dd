package com.garbetor.syc.presentation.shared.video_post_detail.views

import app.model.VideoItem
import app.video.state.VideoDetailState

/** The clips listed under the open clip (the related clips; null before they load). */
internal val VideoDetailState.clips: List<VideoItem>? get() = relatedClips
