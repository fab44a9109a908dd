package com.garbetor.syc.presentation.me.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.garbetor.syc.R
import androidx.compose.ui.res.stringResource

/**
 * Renewal and billing notice shown with the subscription options.
 */

val renewalNoticeContent: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both lines share 12.5sp light styling so the notice reads as one block; restyle them
        // together.
        Text(
            text = stringResource(R.string.automatically_renews),
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Light,
        )
        Text(
            text = stringResource(R.string.billed_monthly_cancel_anytime),
            fontSize = 12.5.sp,
            fontWeight = FontWeight.Light,
        )
    }
}
