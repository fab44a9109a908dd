@file:JvmName("ColorStrings")

package unnamed

import androidx.compose.ui.graphics.Color

/** The text of a packed Compose colour, as Color.toString writes it (Java cannot box a Color). */
fun colorToString(color: Long): String = Color(color.toULong()).toString()
