package com.garbetor.syc.presentation

import androidx.navigation.PopUpToBuilder

/**
 * Configures popUpTo to save the state of the popped destinations.
 */
internal object PopUpToSaveState : (PopUpToBuilder) -> Unit {
    /**
     * A stateless object, so one instance serves every popUpTo call.
     */
    override fun invoke(options: PopUpToBuilder) {
        options.saveState = true
    }
}
