package core

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import app.format.ScreenLayout

/** The size of the screen the main sheet lays out on, from ScreenLayout. */
object SheetMetrics {
    /** The screen height in dp. */
    val height: State<Dp> get() = ScreenLayout.screenHeightState

    /** The scale the screen is drawn at. */
    val scale: Float get() = ScreenLayout.scaleState.value
}
