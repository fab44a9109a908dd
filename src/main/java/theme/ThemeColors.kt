package theme

import androidx.compose.ui.graphics.Color

/** The raw palette behind the Material colours and SYColors: a light theme with a red brand colour. */
object ThemeColors {
    val Background = Color(0xFFF5F5F5)
    val Surface = Color(0xFFFFFFFF)
    val Red = Color(0xFFC62828)
    val Secondary = Color(0xFF37474F)
    val accentColor = Color(0xFF1565C0)
}
