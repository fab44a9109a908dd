/*
 * PopUpTo option that marks the pop as inclusive, so the target entry is removed too.
 */
package com.garbetor.syc.presentation

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override operator fun invoke(options: PopUpToBuilder) {
        options.inclusive = true
    }
}
