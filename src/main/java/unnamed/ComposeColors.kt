package unnamed

import androidx.compose.ui.graphics.Color

/** Compose colours from packed colour values (as ColorKt.Color gives them), held as Color objects. */
object ComposeColors {
    @JvmStatic
    fun listOf(vararg values: Long): List<Color> = values.map { Color(it.toULong()) }
}
