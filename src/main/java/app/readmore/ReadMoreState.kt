package app.readmore

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State of a text shown collapsed to requestedLines lines with a "read more" label: what the
 * measurement found (line count, the width and text it measured, where the label goes) and
 * whether the reader expanded it. The measurement writes it on the main thread.
 */
class ReadMoreState(val requestedLines: Int) {
    val lineCount: MutableState<Int> = mutableStateOf(0)
    var measuredWidth: Int = 0
    var measuredText: String? = null
    var isMeasured: Boolean = false
    val moreOffset: MutableState<Int> = mutableStateOf(0)
    val isExpanded: MutableState<Boolean> = mutableStateOf(false)

    /** More lines than requestedLines were measured, so the text can be expanded. */
    fun canExpand(): Boolean = lineCount.value > requestedLines
}
