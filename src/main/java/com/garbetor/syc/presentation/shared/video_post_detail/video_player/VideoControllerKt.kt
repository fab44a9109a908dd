/*
 * Supplies three composable lambdas that draw white 48 dp player-control icons. Play and pause
 * come from the Material filled icon set, and the replay arrow's vector path is built in code. The
 * replay lambda builds its ImageVector only while the file-level cache is null, stores the result
 * and reuses it on later compositions. Each lambda tints its icon with a white ColorFilter, so the
 * black fill declared in the path never shows.
 */
package com.garbetor.syc.presentation.shared.video_post_detail.video_player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

// Built on first use and reused afterwards
private var replayImageVector: ImageVector? = null

val playIcon: @Composable () -> Unit = {
    val colorFilter = ColorFilter.tint(Color.White)
    Image(
        modifier = Modifier.size(48.dp),
        imageVector = Icons.Filled.PlayArrow,
        contentDescription = "Play",
        colorFilter = colorFilter
    )
}

val pauseIcon: @Composable () -> Unit = {
    val colorFilter = ColorFilter.tint(Color.White)
    Image(
        modifier = Modifier.size(48.dp),
        imageVector = Icons.Filled.Pause,
        contentDescription = "Pause",
        colorFilter = colorFilter
    )
}

/**
 * On the first call the cache is null, so the builder runs and also() stores the vector; later
 * calls skip rebuilding the path. Path coordinates use the 24 by 24 viewport and are scaled to the
 * 48 dp modifier.
 */
val replayIcon: @Composable () -> Unit = {
    val icon = replayImageVector ?: ImageVector.Builder(
        name = "Filled.Replay",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).path(
        fill = SolidColor(Color.Black),
        fillAlpha = 1.0f,
        stroke = null,
        strokeAlpha = 1.0f,
        strokeLineWidth = 1.0f,
        strokeLineCap = StrokeCap.Butt,
        strokeLineJoin = StrokeJoin.Bevel,
        strokeLineMiter = 1.0f,
        pathFillType = PathFillType.NonZero
    ) {
        // Arrowhead: from (12,5) up to (12,1), diagonally to (7,6), then relative (+5,+5) to
        // (12,11) and up to (12,7).
        moveTo(x = 12.0f, y = 5.0f)
        verticalLineTo(y = 1.0f)
        lineTo(x = 7.0f, y = 6.0f)
        lineToRelative(dx = 5.0f, dy = 5.0f)
        verticalLineTo(y = 7.0f)
        // Inner arc of radius 6 around (12,13): this curve ends at (18,13), and the two reflective
        // curves reach (12,19) and then (6,13).
        curveToRelative(
            dx1 = 3.31f,
            dy1 = 0.0f,
            dx2 = 6.0f,
            dy2 = 2.69f,
            dx3 = 6.0f,
            dy3 = 6.0f
        )
        reflectiveCurveToRelative(
            dx1 = -2.69f,
            dy1 = 6.0f,
            dx2 = -6.0f,
            dy2 = 6.0f
        )
        reflectiveCurveToRelative(
            dx1 = -6.0f,
            dy1 = -2.69f,
            dx2 = -6.0f,
            dy2 = -6.0f
        )
        // Outer arc of radius 8: from (4,13) the curves pass through (12,21) and (20,13) and
        // return to (12,5), where the path closes.
        horizontalLineTo(x = 4.0f)
        curveToRelative(dx1 = 0.0f, dy1 = 4.42f, dx2 = 3.58f, dy2 = 8.0f, dx3 = 8.0f, dy3 = 8.0f)
        reflectiveCurveToRelative(dx1 = 8.0f, dy1 = -3.58f, dx2 = 8.0f, dy2 = -8.0f)
        reflectiveCurveToRelative(dx1 = -3.58f, dy1 = -8.0f, dx2 = -8.0f, dy2 = -8.0f)
        close()
    }.build().also { replayImageVector = it }

    val colorFilter = ColorFilter.tint(Color.White)

    Image(
        modifier = Modifier.size(48.dp),
        imageVector = icon,
        contentDescription = "Replay",
        colorFilter = colorFilter
    )
}
