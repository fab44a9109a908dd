package com.garbetor.syc.presentation.home.views

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Suppress("FunctionName")
val GJWBannerContent: @Composable BoxWithConstraintsScope.() -> Unit
        get() = {
            //Determine which size of the banner to load based on the Dp width of the container
            when {
                // Upper bounds are inclusive and checked in order: 400dp gives SmallBanner, 401dp
                // gives MediumBanner.
                maxWidth <= 400.dp -> { SmallBanner() }
                maxWidth <= 700.dp -> { MediumBanner() }
                maxWidth <= 867.dp -> { LargeBanner() }
                else -> { ExtraLargeBanner() }
            }
        }
