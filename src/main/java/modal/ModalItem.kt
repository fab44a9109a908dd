package modal

import androidx.compose.runtime.Composable

/**
 * One modal: its id and the content the modal host shows. The default uses "" rather than null
 * for the id. Two items with the same id but different composable objects are not equal.
 */
data class ModalItem(
    val id: String = "",
    val modalComposable: @Composable () -> Unit = {},
)
