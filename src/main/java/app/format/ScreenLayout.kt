package app.format

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.garbetor.syc.utils.DeviceOrientation

/** The window and content-panel metrics as Compose states, written by SYCScaffold and read by layouts. */
object ScreenLayout {
    /** A screen whose shorter side is at least this many dp is a tablet. */
    const val TABLET_MIN_SIDE_DP: Float = 600f

    /** Height in dp of the toolbar and of the bottom navigation bar. */
    const val toolbarHeight: Float = 56f

    /** toolbarHeight as Dp: the height of the bottom navigation bar. */
    @JvmStatic
    val bottomBarHeight: Dp
        get() = toolbarHeight.dp

    /** Width of the whole window in dp; 0 until SYCScaffold has measured it. */
    @JvmField
    val screenWidthState: MutableState<Dp> = mutableStateOf(0.dp)

    /** Height of the whole window in dp; 0 until SYCScaffold has measured it. */
    @JvmField
    val screenHeightState: MutableState<Dp> = mutableStateOf(0.dp)

    /** Same state as screenWidthState. */
    @JvmField
    val screenWidth: MutableState<Dp> = screenWidthState

    /** Same state as screenHeightState. */
    @JvmField
    val screenHeight: MutableState<Dp> = screenHeightState

    /** Width in dp of the content panel (the scaffold's constraints). */
    @JvmField
    val panelWidthState: MutableState<Dp> = mutableStateOf(0.dp)

    /** Height in dp of the content panel (the scaffold's constraints). */
    @JvmField
    val panelHeightState: MutableState<Dp> = mutableStateOf(0.dp)

    /** The display density: pixels per dp. */
    @JvmField
    val scaleState: MutableState<Float> = mutableStateOf(1f)

    /** Width of the side drawer: 180 dp when the panel's shorter side is at least 600 dp, else 140 dp. */
    @JvmField
    val drawerWidthState: MutableState<Dp> = mutableStateOf(140.dp)

    /**
     * Number of grid columns of tablet layouts: 2 from 600 dp of panel width, 3 from 900 dp, 4
     * from 1200 dp; 1 until a tablet width has been measured.
     */
    @JvmField
    val columnCount: MutableState<Int> = mutableStateOf(1)

    /** Same state as columnCount. */
    @JvmField
    val gridColumns: MutableState<Int> = columnCount

    /** Same state as columnCount. */
    @JvmField
    val catalogColumns: MutableState<Int> = columnCount

    /** The orientation the app has locked the screen to. */
    @JvmField
    val orientationState: MutableState<DeviceOrientation> = mutableStateOf(DeviceOrientation.Unspecified)

    /** Same state as orientationState. */
    @JvmField
    val orientation: MutableState<DeviceOrientation> = orientationState

    /** Same state as screenWidthState: the window width. */
    @JvmField
    val windowWidth: MutableState<Dp> = screenWidthState

    /** Same state as screenHeightState: the window height. */
    @JvmField
    val windowHeight: MutableState<Dp> = screenHeightState

    /** Same state as orientationState: the orientation the app starts the player in. */
    @JvmField
    val defaultDeviceOrientation: MutableState<DeviceOrientation> = orientationState

    /** Width of the minimized video player: 160 dp, so 90 dp high at videoAspectRatio. */
    @JvmField
    val miniPlayerWidth: MutableState<Dp> = mutableStateOf(160.dp)

    /** Width over height of the video player: 16:9. */
    const val videoAspectRatio: Float = 16f / 9f

    /** System bar and cut-out insets in dp. */
    @JvmField
    val topInset: MutableState<Dp> = mutableStateOf(0.dp)

    @JvmField
    val bottomInset: MutableState<Dp> = mutableStateOf(0.dp)

    @JvmField
    val startInset: MutableState<Dp> = mutableStateOf(0.dp)

    @JvmField
    val endInset: MutableState<Dp> = mutableStateOf(0.dp)

    /** Height in dp of the on-screen keyboard; 0 while it is hidden. */
    @JvmField
    val imeHeight: MutableState<Dp> = mutableStateOf(0.dp)

    /**
     * True when the window's shorter side is at least 600 dp (a 600 x 960 dp tablet in either
     * orientation); false for phones and while the window is not measured yet.
     */
    @JvmStatic
    fun isTablet(): Boolean =
        minOf(screenWidthState.value.value, screenHeightState.value.value) >= TABLET_MIN_SIDE_DP

    /** The opposite of isTablet(). */
    @JvmStatic
    fun isPhone(): Boolean = !isTablet()
}
