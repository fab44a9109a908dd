/*
 * Holds three shared composable lambdas whose bodies are empty, so calling any of them draws
 * nothing.
 */
package com.garbetor.syc.presentation.me.views

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$PreferencesViewKt` {
    val `lambda-1`: @Composable () -> Unit = {}

    val `lambda-2`: @Composable () -> Unit = {}

    val `lambda-3`: @Composable () -> Unit = {}
}
