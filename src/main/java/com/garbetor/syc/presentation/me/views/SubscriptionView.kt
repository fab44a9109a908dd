/*
 * Stacks the two membership plan boxes in a centred column, monthly first and 24 dp apart; the
 * boxes carry their own content, so this composable takes no state or callbacks.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garbetor.syc.presentation.me.subscription.MonthlyBox
import com.garbetor.syc.presentation.me.subscription.YearlyBox

/** The membership plans, monthly above yearly, each with its price and subscribe button. */
@Composable
fun SubscriptionView() {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        MonthlyBox()
        Spacer(Modifier.height(24.dp))
        YearlyBox()
    }
}
