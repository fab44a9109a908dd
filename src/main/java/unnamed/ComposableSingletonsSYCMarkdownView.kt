package unnamed

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by SYCMarkdownView.
 */
object ComposableSingletonsSYCMarkdownView {
    /** Indeterminate circular progress indicator with default settings. */
    val progressIndicatorSlot: @Composable () -> Unit = { CircularProgressIndicator() }
}
