/*
 * Supplies fixed composable pieces for a playlist detail screen: a loading spinner, a sort icon,
 * two list spacers of fixed height and an empty slot. The loading content in lambda-2 nests
 * lambda-1 and centers it in an area that takes the column's leftover height. The sort icon is
 * drawn from vector paths by a private getter that reads a cache field first, builds the vector
 * only when the field is null, and then stores the result, so later recompositions reuse the same
 * ImageVector. lambda-3 is the only code that reads that getter.
 */
package com.garbetor.syc.presentation.shared.playlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.common.views.Center

@Suppress("ktlint:standard:function-naming")
internal object `ComposableSingletons$PlayListDetailViewKt` {
    val `lambda-1`: @Composable () -> Unit = {
        CircularProgressIndicator()
    }

    /**
     * weight(1f) exists only in ColumnScope, which is why this lambda needs that receiver; the
     * spinner area grows to fill whatever height the unweighted siblings leave.
     */
    val `lambda-2`: @Composable ColumnScope.() -> Unit = {
        Center(
            Modifier.fillMaxWidth().weight(1f),
            `lambda-1`,
        )
    }

    // "Filled.Sort" vector, built on first use and cached afterwards.
    private var sortIconCache: ImageVector? = null

    private val sortIcon: ImageVector
        get() {
            // The cached vector is returned as soon as it is set, which skips the whole path build
            // below.
            sortIconCache?.let { return it }
            val builder = ImageVector.Builder(
                name = "Filled.Sort",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24.0f,
                viewportHeight = 24.0f,
            )
            // All three bars start at x=3. The first spans x 3 to 9 and y 16 to 18 (width 6), the
            // second x 3 to 21 and y 6 to 8 (width 18), and the third x 3 to 15 and y 11 to 13
            // (width 12).
            val path = PathBuilder()
                .moveTo(3.0f, 18.0f)
                .horizontalLineToRelative(6.0f)
                .verticalLineToRelative(-2.0f)
                .lineTo(3.0f, 16.0f)
                .verticalLineToRelative(2.0f)
                .close()
                .moveTo(3.0f, 6.0f)
                .verticalLineToRelative(2.0f)
                .horizontalLineToRelative(18.0f)
                .lineTo(21.0f, 6.0f)
                .lineTo(3.0f, 6.0f)
                .close()
                .moveTo(3.0f, 13.0f)
                .horizontalLineToRelative(12.0f)
                .verticalLineToRelative(-2.0f)
                .lineTo(3.0f, 11.0f)
                .verticalLineToRelative(2.0f)
                .close()
            // The stroke is null, so only the solid black NonZero fill draws, and the stroke
            // width, cap, join and miter values have no visible effect.
            builder.addPath(
                pathData = path.nodes,
                pathFillType = PathFillType.NonZero,
                name = "",
                fill = SolidColor(Color.Black),
                fillAlpha = 1.0f,
                stroke = null,
                strokeAlpha = 1.0f,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1.0f,
            )
            val icon = builder.build()
            // The instance is stored before it is returned, so every later access goes through the
            // early return above.
            sortIconCache = icon
            return icon
        }

    /**
     * Padding comes before size, so the icon takes 24dp of width (22dp of drawing plus 2dp of
     * trailing space); the black tint recolors the vector whatever its fill, and "Sort" is the
     * accessibility label.
     */
    val `lambda-3`: @Composable () -> Unit = {
        Image(
            sortIcon,
            "Sort",
            Modifier.padding(end = 2.dp).size(22.dp),
            colorFilter = ColorFilter.tint(Color.Black),
        )
    }

    /**
     * Lazy-list item content that adds 8dp of vertical gap.
     */
    val `lambda-4`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }

    val `lambda-5`: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }

    /**
     * An empty composable for a slot that must take content but should render nothing.
     */
    val `lambda-6`: @Composable () -> Unit = {}
}
