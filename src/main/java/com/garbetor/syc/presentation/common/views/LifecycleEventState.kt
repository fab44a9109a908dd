package com.garbetor.syc.presentation.common.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle

/** The last lifecycle event of lifecycle, as state: the player's name for Lifecycle.observeAsSate(). */
@Composable
fun observeAsState(lifecycle: Lifecycle): State<Lifecycle.Event> = lifecycle.observeAsSate()
