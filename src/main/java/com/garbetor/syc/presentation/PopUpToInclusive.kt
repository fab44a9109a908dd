package com.garbetor.syc.presentation

import androidx.navigation.PopUpToBuilder

/** Makes a popUpTo call also remove the destination it pops up to. */
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpToBuilder: PopUpToBuilder) {
        // Without this, popUpTo keeps its target destination on the back stack.
        popUpToBuilder.inclusive = true
    }
}
