package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** The shapes of the app's own buttons. */
object AppShapes {
    /** Text and cart buttons: fully rounded ends. */
    val button: Shape = RoundedCornerShape(percent = 50)

    /** Subscribe button: the same pill as the other buttons. */
    val rounded: Shape = RoundedCornerShape(percent = 50)
}

/**
 * A label badge: rounded corners on the start side and a notch cut into the end side, as on a
 * tag; content keeps [notch] of end padding clear of it.
 */
class BadgeShape(private val corner: Float = 4f, private val notch: Float = 8f) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val r = with(density) { corner.dp.toPx() }.coerceAtMost(size.height / 2)
        val n = with(density) { notch.dp.toPx() }.coerceAtMost(size.width / 2)
        // x measured from the start edge, mirrored for right-to-left layouts
        val x: (Float) -> Float = if (layoutDirection == LayoutDirection.Rtl) { v -> size.width - v } else { v -> v }
        val path = Path().apply {
            moveTo(x(r), 0f)
            lineTo(x(size.width), 0f)
            lineTo(x(size.width - n), size.height / 2)
            lineTo(x(size.width), size.height)
            lineTo(x(r), size.height)
            quadraticTo(x(0f), size.height, x(0f), size.height - r)
            lineTo(x(0f), r)
            quadraticTo(x(0f), 0f, x(r), 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
