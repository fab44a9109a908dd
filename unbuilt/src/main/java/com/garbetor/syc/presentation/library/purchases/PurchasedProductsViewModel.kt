package com.garbetor.syc.presentation.library.purchases

import androidx.compose.runtime.compositionLocalOf

/**
 * Reading this without an enclosing provider throws an error.
 */
val LocalPurchasedProductsViewModel =
    compositionLocalOf<PurchasedProductsViewModel> { error("Not provided".toString()) }
