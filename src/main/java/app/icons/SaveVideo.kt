package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistAdd
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the video detail's Save button (save the video to a playlist). */
val Icons.Filled.SaveVideo: ImageVector
    get() = Icons.AutoMirrored.Filled.PlaylistAdd
