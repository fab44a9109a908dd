package com.garbetor.syc.presentation.common.views.video_item

import app.category.Category
import app.format.CompactNumberFormat
import app.model.VideoItem
import app.playlist.PlaylistDto
import state.VideoPostDetailUiState
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

// The names the video item views, their controller and menu read on the model classes (Java) and
// on the video detail state.

/** The picture of a category: its image, else its icon. */
fun Category.thumbnailUrl(): String? = imageUrl ?: icon

/** The line under a video's title that names its category. */
fun Category.subtitle(): String? = name

/** Whether the category stands for the video's channel (built from it when the video has none). */
fun Category.isChannel(): Boolean? = fromChannel

/** Whether the item is a clip cut from another video. */
fun VideoItem.hasClipName(): Boolean = hasClip()

/** The video the detail sheet holds. */
internal val VideoPostDetailUiState.currentVideo: VideoItem get() = videoItem

/** Whether the detail sheet is open on a video, so that a queue can be built around it. */
internal val VideoPostDetailUiState.isInPlaylist: Boolean get() = isOpen

/** A playlist built here (the playing queue): its sort order is the custom (id) one. */
internal fun PlaylistDto(
    id: String,
    name: String,
    videoIds: List<String>,
    thumbnailUrl: Any?,
    createdAt: Long,
    updatedAt: Long,
    visibility: String,
    videos: List<VideoItem>,
): PlaylistDto = PlaylistDto(id, name, videoIds, thumbnailUrl, createdAt, updatedAt, visibility, null, videos, null, 0x80)

/**
 * A count as the lists show it: scaled to the unit level it falls in ("1.5K", "12M"), with one
 * decimal at most, cut (not rounded up) so that 999,999 stays "999.9K".
 */
fun Long.toCompactCount(format: CompactNumberFormat = CompactNumberFormat.DEFAULT): String {
    val level = format.unitLevels.firstOrNull { this >= it.from && this <= it.to } ?: return toString()
    val symbols = DecimalFormatSymbols().apply {
        decimalSeparator = format.decimalSeparator
        groupingSeparator = format.groupingSeparator
    }
    val decimal = DecimalFormat(format.pattern, symbols).apply {
        roundingMode = RoundingMode.DOWN
        isGroupingUsed = format.isGroupingEnabled
        groupingSize = format.groupingSize
    }
    return decimal.format(toDouble() / level.divisor) + level.unit
}

/** The same for an Int count (likes). */
fun Int.toCompactCount(format: CompactNumberFormat = CompactNumberFormat.DEFAULT): String = toLong().toCompactCount(format)
