package com.garbetor.syc.domain.usecase.channel

import app.channel.ChannelGetVideosDataDto
import app.model.Channel
import app.model.VideosResult

/**
 * The categories' videos come back as one flat list with one start key: they make one result,
 * with no channel of its own (an empty one), the videos in the list's order and that key.
 */
internal fun ChannelGetVideosDataDto.toVideosResult(): VideosResult {
    val page = toVideoItemList()
    return VideosResult(Channel(null, null, null, null, null, 31), page.list, page.startKey)
}
