/*
 * Lets MonthlySubscriptionBox be rendered through an object's invoke call, with no inputs.
 */
package com.garbetor.syc.presentation.landing_page

import androidx.compose.runtime.Composable

internal class MonthlySubscriptionBoxContent {

    @Composable
    operator fun invoke() {
        MonthlySubscriptionBox()
    }
}
