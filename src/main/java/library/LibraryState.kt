package library

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import app.model.VideoItem

/** The library hub's state: the recently watched videos, newest first. */
data class LibraryState(
    val videos: SnapshotStateList<VideoItem> = mutableStateListOf(),
)
