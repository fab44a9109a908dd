package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by ObdaTixView.
 */
object ComposableSingletonsObdaTixView {
    /** Empty composable content. */
    val obdaTixEmptyPanel: @Composable () -> Unit = { }

    /** Empty composable content. */
    val obdaTixEmptySlot: @Composable () -> Unit = { }

    /** Button content labelled "Copy from Dev". */
    val copyFromDevButton: @Composable RowScope.() -> Unit = { Text("Copy from Dev") }

    /** Text "Select environment". */
    val selectEnvironmentLabel: @Composable () -> Unit = { Text("Select environment") }

    /** Text "Select Log level". */
    val selectLogLevelLabel: @Composable () -> Unit = { Text("Select Log level") }

    /** Text asking for the expire time in minutes. */
    val expireMinutesLabel: @Composable () -> Unit = { Text("Set expire time in minutes") }

    /** Button content labelled "OK". */
    val okButton: @Composable RowScope.() -> Unit = { Text("OK") }
}
