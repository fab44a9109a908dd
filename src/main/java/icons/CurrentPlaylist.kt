package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.PlaylistPlay
import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of the playlist that is playing now. */
val Icons.Filled.CurrentPlaylist: ImageVector
    get() = Icons.AutoMirrored.Filled.PlaylistPlay
