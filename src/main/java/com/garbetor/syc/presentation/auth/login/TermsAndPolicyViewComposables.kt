/*
 * Provides slot lambdas for the terms and policy screen: an empty placeholder that draws nothing,
 * and a filled back-arrow icon described as "Back".
 */
package com.garbetor.syc.presentation.auth.login

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object TermsAndPolicyViewComposables {
    val emptyContent: @Composable () -> Unit = {}
    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
