/*
 * Draws one validation line: a small red close icon followed by red 12 sp text in the theme's
 * regular font, with 4 dp of space below.
 */
package com.garbetor.syc.presentation.common.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYFonts

/** One rule a value does not meet yet, shown in red under a text field. */
@Composable
fun validationCell(text: String) {
    Row(
        modifier = Modifier.padding(bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the text. The
        // red is fixed rather than taken from the theme, so it does not follow theme colours.
        Icon(Icons.Filled.Close, contentDescription = null, tint = Color.Red, modifier = Modifier.size(12.dp))
        Spacer(Modifier.width(4.dp))
        Text(text = text, color = Color.Red, fontSize = 12.sp, fontFamily = LocalSYFonts.current.regular)
    }
}
