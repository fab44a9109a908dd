package com.garbetor.syc.utils

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Padding of padding on the start and the end side. */
fun Modifier.horizontalPadding(padding: Dp): Modifier = this.padding(horizontal = padding)

/** Padding of padding dp on the start and the end side. */
fun Modifier.horizontalPadding(padding: Int): Modifier = this.padding(horizontal = padding.dp)
