/*
 * Holds every button setting, fixed at construction, and passes them unchanged to Btn when invoked
 * during composition.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class BtnContent(
    private val text: String,
    private val containerColor: Color,
    private val contentColor: Color,
    private val disabledColor: Color,
    private val enabled: Boolean,
    private val loading: Boolean,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // Values cannot change after construction, so a new label, color or enabled flag needs a
        // new BtnContent.
        Btn(
            text = text,
            containerColor = containerColor,
            contentColor = contentColor,
            disabledColor = disabledColor,
            enabled = enabled,
            loading = loading,
            onClick = onClick,
        )
    }
}
