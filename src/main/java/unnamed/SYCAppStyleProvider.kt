package unnamed

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import com.garbetor.syc.presentation.common.theme.LocalSYColors

/** The app's shared pieces of style for views outside the screens (the markdown view). */
object SYCAppStyleProvider {
    /** The progress indicator shown while content loads, in the theme's primary colour. */
    @Composable
    fun progressIndicatorSlot() {
        CircularProgressIndicator(color = LocalSYColors.current.primary)
    }
}
