package app.readmore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * What a text with a "read more" button knows about itself: how many lines it shows collapsed
 * ([requestedLines]), whether it is expanded, and what the last measurement found (the line
 * count, the width and text measured, and where the button goes after the last collapsed line).
 * It lives as long as the text it belongs to (remembered per item), so the expanded state and
 * the measurement survive recomposition. Written on the main thread, read by composition.
 */
class ReadMoreState(
    val requestedLines: Int,
    expandedByDefault: Boolean = false,
) {
    val lineCount: MutableState<Int> = mutableStateOf(0)
    var measuredWidth: Int by mutableStateOf(-1)
    var measuredText: String? by mutableStateOf(null)
    var isMeasured: Boolean by mutableStateOf(false)

    /** The button's x offset in pixels from the start of the last collapsed line. */
    val moreOffset: MutableState<Int> = mutableStateOf(0)
    val expanded: MutableState<Boolean> = mutableStateOf(expandedByDefault)
}
