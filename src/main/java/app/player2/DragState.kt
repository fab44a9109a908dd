package app.player2

/**
 * Where the audio player sits between full screen and its mini bar: progress 0 is maximized, 1 is
 * minimized; offset is the drag in pixels. The widths (pixels) size the thumbnail along the way:
 * the full player's width and the thumbnail's width when maximized, and the current one.
 */
data class DragState(
    val progress: Float = 0.0f,
    val offset: Float = 0.0f,
    val playerWidthInPx: Float = 0.0f,
    val fullThumbWidthInPx: Float = 0.0f,
    val thumbWidthInPx: Float = 0.0f,
)
