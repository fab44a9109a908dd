package fonts

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/** The body font of the current theme. */
val bodyFontFamily: FontFamily
    @Composable get() = LocalSYFonts.current.body

/** The title font of the current theme. */
val titleFontFamily: FontFamily
    @Composable get() = LocalSYFonts.current.titleFont
