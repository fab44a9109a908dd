package toast

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** The look of a toast of one type: its background colour and its icon. */
data class ToastIcon(
    val color: Color,
    val icon: ImageVector,
)
