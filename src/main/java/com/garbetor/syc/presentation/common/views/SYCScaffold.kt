/*
 * Builds the app's root screen: a white surface filling the window that stacks a content area, an
 * audio player, a video layer and a bottom bar. On first composition it measures the whole window,
 * stores its size in dp in ScreenLayout, and locks phones to portrait if no width was stored
 * before. Each time the layout constraints change, it writes panel size, scale, drawer width and
 * column count to ScreenLayout, then calls onSizeChanged. The caller owns both MutableState
 * parameters: the scaffold reads bottomBarOffset when placing the bar and hands
 * contentBottomPadding to the content unchanged.
 */
package com.garbetor.syc.presentation.common.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.format.AppLogger
import app.format.ScreenLayout
import com.garbetor.syc.utils.DeviceOrientation
import kotlin.math.min

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun SYCScaffold(
    bottomBarOffset: MutableState<Float>,
    contentBottomPadding: MutableState<Float>,
    bottomBar: @Composable () -> Unit,
    videoPlayerView: @Composable () -> Unit,
    audioPlayerView: @Composable () -> Unit,
    onSizeChanged: ((Dp, Dp, Dp) -> Unit)? = null,
    content: @Composable (height: MutableState<Float>) -> Unit,
) {
    AppLogger.logVerbose("Recomposition", "SYCScaffold")
    val context = LocalContext.current
    val screenDensity = LocalDensity.current.density

    LaunchedEffect(Unit) {
        if (context is Activity) {
            // Read before the size writes below, so this is true only while the stored width is
            // still zero, which is the first measurement.
            val anyStateBeforeChange = ScreenLayout.screenWidthState.value.value == 0f

            var width: Int = 0
            var height: Int = 0
            // Both branches yield the full display or window size in pixels, not the smaller area
            // that the BoxWithConstraints below receives.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                val metrics = DisplayMetrics()
                context.windowManager.defaultDisplay.getRealMetrics(metrics)
                width = metrics.widthPixels
                height = metrics.heightPixels
            } else {
                val windowMetrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics

                width = windowMetrics.bounds.width()
                height = windowMetrics.bounds.height()
            }
            val size = Point(width, height)
            // Pixels divided by density give dp; for example, 1080 px at density 2.75 becomes
            // about 392.7 dp.
            ScreenLayout.screenWidthState.value = (size.x / screenDensity).dp
            ScreenLayout.screenHeightState.value = (size.y / screenDensity).dp
            // Lock phones to portrait the first time the screen size is measured
            if (ScreenLayout.isPhone() && anyStateBeforeChange) {
                context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                ScreenLayout.orientationState.value = DeviceOrientation.Portrait
            }
        }
    }
    Surface(
        color = Color.White
    ) {
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            val density = LocalDensity.current
            val toolbarHeight = ScreenLayout.toolbarHeight
            // Max height is converted from pixels to dp, and the toolbar height is then taken off;
            // for example, an 800 dp panel with a 56 dp toolbar gives 744.
            val contentHeight = with(density) { constraints.maxHeight.toDp() }.value - toolbarHeight

            // Keyed on both max dimensions, so this runs again on rotation or window resize, not
            // on every recomposition.
            LaunchedEffect(constraints.maxHeight, constraints.maxWidth) {
                ScreenLayout.panelWidthState.value = this@BoxWithConstraints.maxWidth
                ScreenLayout.panelHeightState.value = this@BoxWithConstraints.maxHeight
                ScreenLayout.scaleState.value = density.density
                // Uses the shorter side, so an 1000 x 500 dp panel gives 500 and a 140 dp drawer.
                ScreenLayout.drawerWidthState.value = min(this@BoxWithConstraints.maxWidth.value, this@BoxWithConstraints.maxHeight.value).let {
                    if (it >= 600f) 180.dp else 140.dp
                }
                when {
                    (this@BoxWithConstraints.maxWidth.value >= 1200f) -> {
                        // Branches are checked from the widest down, so 1000 dp gives 3. Below 600
                        // dp a single column is used.
                        ScreenLayout.columnCount.value = 4
                    }

                    this@BoxWithConstraints.maxWidth.value >= 900f -> {
                        ScreenLayout.columnCount.value = 3
                    }

                    this@BoxWithConstraints.maxWidth.value >= 600f -> {
                        ScreenLayout.columnCount.value = 2
                    }

                    else -> {
                        ScreenLayout.columnCount.value = 1
                    }
                }
                // Called after every state above is written, so the callback receives the new
                // panel size.
                onSizeChanged?.invoke(ScreenLayout.panelWidthState.value, ScreenLayout.panelHeightState.value, ScreenLayout.toolbarHeight.dp)
            }
            // Children of the Box are drawn in order, so the bottom bar is drawn over the video,
            // which is drawn over the audio player and the content.
            ContentView(
                contentHeight,
                contentBottomPadding,
                content
            )
            AudioPlayerView(
                audioPlayerView
            )
            VideoView(
                videoPlayerView
            )
            BottomBar(
                toolbarHeight,
                bottomBarOffset,
                Modifier.align(Alignment.BottomCenter),
                bottomBar
            )
        }
    }
}

@Composable
fun AudioPlayerView(
    content: @Composable () -> Unit,
) {
    // Bottom padding equal to the toolbar height keeps the player's bottom-start corner just above
    // the bottom bar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = ScreenLayout.toolbarHeight.dp
            ),
        contentAlignment = Alignment.BottomStart
    ) {
        content()
    }
}

@Composable
fun BottomBar(
    height: Float,
    offset: MutableState<Float>,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    AppLogger.logVerbose("Recomposition", "SYCScaffold.BottomBar")
    Box(
        modifier = Modifier
            .height(height.dp)
            .offset {
                // The lambda runs during placement, so changing offset moves the bar without
                // recomposing. The value is in pixels and is cut toward zero, and positive values
                // push the bar down.
                IntOffset(0, offset.value.toInt())
            }.then(modifier)
    ) {
        content()
    }
}

@Composable
fun ContentView(
    height: Float,
    offset: MutableState<Float>,
    content: @Composable (height: MutableState<Float>) -> Unit,
) {
    AppLogger.logVerbose("Recomposition", "SYCScaffold.ContentView")
    Box(
        modifier = Modifier
            .height(height.dp)
    ) {
        // The padding state is handed to the content under the parameter name height, so the
        // content can read or change it.
        content(
            offset
        )
    }
}

@Composable
fun VideoView(
    content: @Composable () -> Unit,
) {
    AppLogger.logVerbose("Recomposition", "SYCScaffold.VideoView")
    // The box has no size of its own, so it wraps the video content at the parent's top-start
    // corner.
    Box(
        modifier = Modifier.then(
            Modifier
        )
    ) {
        content()
    }
}
