package dimens

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** A text size in sp that ignores the system font scale, so tight layouts keep their size. */
@Composable
fun textSize(value: Int): TextUnit = (value / LocalDensity.current.fontScale).sp
