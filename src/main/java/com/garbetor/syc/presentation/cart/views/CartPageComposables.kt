/*
 * Holds reusable composable lambdas for the cart page: one that draws the cart app bar and one
 * lazy-list item that only adds vertical space.
 */
package com.garbetor.syc.presentation.cart.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.garbetor.syc.R

object CartPageComposables {
    val cartAppBarComposable = @Composable {
        CartAppBar()
    }

    /**
     * The bottom-bar dimension is read in pixels, divided by density to get dp and then tripled;
     * for example 168px at density 3 gives 56dp, so the spacer is 168dp tall.
     */
    val cartPageItemComposable: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(
                (LocalContext.current.resources.getDimension(R.dimen.bottom_navigation_bar_height) / LocalDensity.current.density * 3).dp
            )
        )
    }
}
