/*
 * Shows a language picker with one tappable row per supported UI language, highlighting the one
 * matching value, and sends back presses to onBack. No selection is stored here: tapping a row
 * only calls onSelect with that Localization. The caller must pass the new value back in for the
 * highlight to move.
 */
package com.garbetor.syc.presentation.me.views.modal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garbetor.syc.presentation.common.theme.LocalSYColors
import com.garbetor.syc.presentation.common.theme.LocalSYTypography
import com.garbetor.syc.presentation.common.views.BackHandler
import com.garbetor.syc.presentation.shared.language.Localization

@Composable
fun LanguageItem(
    language: Localization,
    onClick: (Localization) -> Unit,
    selected: Boolean = false
) {
    // The whole full-width row is clickable, not just the text. It hands its own language to
    // onClick, so one shared callback can serve every row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(language) },
        horizontalArrangement = Arrangement.Center,
    ) {
        Text(
            text = language.displayName,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = if (selected) LocalSYColors.current.primary else LocalSYColors.current.secondary,
            fontSize = 14.sp,
            style = LocalSYTypography.current.body,
        )
    }
}


@Composable
fun SelectLanguageModal(
    value: Localization,
    onSelect: (Localization) -> Unit,
    onBack: () -> Unit
) {
    // enabled is fixed to true, so back presses go to onBack for as long as this modal is
    // composed.
    BackHandler(
        enabled = true,
    ) {
        onBack()
    }
    Surface(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp)),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Rows appear in the order getSupportedUILanguages returns them.
            for (localization in Localization.getSupportedUILanguages()) {
                LanguageItem(
                    language = localization,
                    onClick = onSelect,
                    selected = value.tag == localization.tag
                )
            }
        }
    }


}
