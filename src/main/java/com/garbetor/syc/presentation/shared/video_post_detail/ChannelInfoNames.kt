package com.garbetor.syc.presentation.shared.video_post_detail

import app.model.ChannelInfo

/** The channel's picture, as the comments' channel owner names it (its icon). */
internal val ChannelInfo.avatar: String?
    get() = icon
