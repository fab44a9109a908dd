package com.garbetor.syc.presentation.common.views

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState

/** The scroll state of a scrollable tab row, which ScrollableTabDataOnLaidOut scrolls to the selected tab. */
class ScrollableTabData(val scrollState: ScrollState)

/** The animation that scrolls a tab row to its selected tab: 250 ms, fast out and slow in. */
val TabScrollAnimationSpec: AnimationSpec<Float> = tween(durationMillis = 250, easing = FastOutSlowInEasing)
