@file:JvmName("ColorAlpha")

package app.flow

import androidx.compose.ui.graphics.Color

/**
 * The packed Compose colour [color] with its alpha multiplied by [factor], red, green and blue kept
 * (Java cannot call Color.copy, whose JVM name is mangled).
 */
fun scaleAlpha(color: Long, factor: Float): Long {
    val c = Color(color.toULong())
    return c.copy(alpha = c.alpha * factor).value.toLong()
}
