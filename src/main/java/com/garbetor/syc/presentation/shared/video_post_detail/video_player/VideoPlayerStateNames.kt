package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import app.player.VideoPlayerState

/** Whether the next video starts by itself when this one ends, as the player controls name it. */
internal val VideoPlayerState.isAutoPlay: Boolean
    get() = isAutoPlayEnabled
