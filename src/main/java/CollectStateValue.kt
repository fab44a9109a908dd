import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import org.orbitmvi.orbit.Container

/**
 * The container's current state, read in composition: the composable recomposes on every new
 * state (orbit-compose's collectAsState().value).
 */
@Composable
fun <STATE : Any, SIDE_EFFECT : Any> Container<STATE, SIDE_EFFECT>.collectStateValue(): STATE =
    stateFlow.collectAsState().value
