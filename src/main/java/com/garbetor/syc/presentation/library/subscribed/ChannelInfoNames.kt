package com.garbetor.syc.presentation.library.subscribed

import app.model.ChannelInfo

// The names the followed-channels rows read on ChannelInfo (Java).

/** The channel's avatar. */
internal val ChannelInfo.thumbnailUrl: String? get() = icon

/** How many videos the channel has. */
internal val ChannelInfo.videoCount: Int get() = totalVideoCount

/** Whether the user follows the channel. */
internal val ChannelInfo.isSubscribed: Boolean get() = isFollow
